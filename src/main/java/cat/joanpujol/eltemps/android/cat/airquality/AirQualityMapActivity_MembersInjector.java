/*
 * Fills the injectable fields of AirQualityMapActivity from Dagger providers. injectMembers first
 * runs the ElTempsBaseActivity injector, so the base class is populated before this class's own
 * fields. It then takes one value from each provider and writes it straight into the activity's
 * fields. create is a static factory taking the same six arguments. Every injection asks the
 * providers again, so whether instances are shared depends on how those providers are scoped.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class AirQualityMapActivity_MembersInjector
    implements MembersInjector<AirQualityMapActivity> {
  private final MembersInjector<ElTempsBaseActivity> superInjector;

  private final Provider<AirQualityService> airQualityServiceProvider;

  private final Provider<String> adUnitIdProvider;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  public AirQualityMapActivity_MembersInjector(
      MembersInjector<ElTempsBaseActivity> superInjector,
      Provider<AirQualityService> airQualityServiceProvider,
      Provider<String> adUnitIdProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Realm> realmProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    this.superInjector = superInjector;
    this.airQualityServiceProvider = airQualityServiceProvider;
    this.adUnitIdProvider = adUnitIdProvider;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.realmProvider = realmProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
  }

  @Override
  public void injectMembers(AirQualityMapActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Fields are assigned directly, which is why the activity declares them without private.
    instance.airQualityService = airQualityServiceProvider.get();
    instance.adUnitId = adUnitIdProvider.get();
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.realm = realmProvider.get();
    instance.newOptionsStats = newOptionsStatsProvider.get();
  }

  public static MembersInjector<AirQualityMapActivity> create(
      MembersInjector<ElTempsBaseActivity> superInjector,
      Provider<AirQualityService> airQualityServiceProvider,
      Provider<String> adUnitIdProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Realm> realmProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    return new AirQualityMapActivity_MembersInjector(
        superInjector,
        airQualityServiceProvider,
        adUnitIdProvider,
        premiumVersionInfoProvider,
        realmProvider,
        newOptionsStatsProvider);
  }
}
