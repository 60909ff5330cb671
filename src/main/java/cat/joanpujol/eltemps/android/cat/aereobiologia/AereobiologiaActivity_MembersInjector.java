/*
 * Fills an AereobiologiaActivity's injected fields from Dagger providers. First the base
 * activity's members are injected, then the ad unit id, the premium info, the Realm, the
 * application and the new-options stats are set on it directly. Each call to injectMembers asks
 * every provider for a value again.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class AereobiologiaActivity_MembersInjector implements MembersInjector<AereobiologiaActivity> {
  private final MembersInjector<ElTempsBaseActivity> activityInjector;

  /**
   * Despite its name, this provider's value is stored in adUnitId.
   */
  private final Provider<String> stationCodeProvider;

  private final Provider<PremiumVersionInfo> premiumInfoProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ElTempsBaseApplication> applicationProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  public AereobiologiaActivity_MembersInjector(
      MembersInjector<ElTempsBaseActivity> activityInjector,
      Provider<String> stationCodeProvider,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<Realm> realmProvider,
      Provider<ElTempsBaseApplication> applicationProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    this.activityInjector = activityInjector;
    this.stationCodeProvider = stationCodeProvider;
    this.premiumInfoProvider = premiumInfoProvider;
    this.realmProvider = realmProvider;
    this.applicationProvider = applicationProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
  }

  @Override
  public void injectMembers(AereobiologiaActivity instance) {
    // Fails at once with a clear message instead of during the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected first, then this class's own fields.
    activityInjector.injectMembers(instance);
    // The value from stationCodeProvider becomes adUnitId, and stationCode is left untouched.
    instance.adUnitId = stationCodeProvider.get();
    instance.premiumInfo = premiumInfoProvider.get();
    instance.realm = realmProvider.get();
    instance.application = applicationProvider.get();
    instance.newOptionsStats = newOptionsStatsProvider.get();
  }

  /**
   * A static factory that keeps the six providers for later calls to injectMembers.
   */
  public static MembersInjector<AereobiologiaActivity> create(
      MembersInjector<ElTempsBaseActivity> activityInjector,
      Provider<String> stationCodeProvider,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<Realm> realmProvider,
      Provider<ElTempsBaseApplication> applicationProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    return new AereobiologiaActivity_MembersInjector(activityInjector, stationCodeProvider, premiumInfoProvider, realmProvider, applicationProvider, newOptionsStatsProvider);
  }
}
