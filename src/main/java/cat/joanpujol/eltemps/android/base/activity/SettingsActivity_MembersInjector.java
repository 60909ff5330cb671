/*
 * Dagger members injector for SettingsActivity. After the ElTempsBaseActivity injector runs, it
 * takes one value each from the premium-info, application and option-stats providers and writes
 * them into the activity's package-visible fields. A null instance is rejected with
 * NullPointerException before any provider is touched. The static create method builds the same
 * injector as the constructor. The application set here is what onStop calls into, and the other
 * two values feed createDrawerParams.
 */
package cat.joanpujol.eltemps.android.base.activity;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector<ElTempsBaseActivity> baseInjector;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  private final Provider<BaseApplication> applicationProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<BaseApplication> applicationProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    this.baseInjector = baseInjector;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.applicationProvider = applicationProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the base-class state exists before this class's
    // own fields are assigned.
    baseInjector.injectMembers(instance);
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.application = applicationProvider.get();
    instance.newOptionsStats = newOptionsStatsProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<BaseApplication> applicationProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    return new SettingsActivity_MembersInjector(
        baseInjector, premiumVersionInfoProvider, applicationProvider, newOptionsStatsProvider);
  }
}
