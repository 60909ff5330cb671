/*
 * Dagger members injector for ElTempsSimpleWebViewDisplayActivity. It first runs the injector for
 * ElTempsBaseActivity, then takes one value from each provider and writes it into the activity's
 * package-visible premiumVersionInfo and newOptionsStats fields. The static create method builds
 * the same injector as the constructor. Both fields end up in createDrawerParams, so they have to
 * be set before the drawer is built.
 */
package cat.joanpujol.eltemps.android.base.activity;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElTempsSimpleWebViewDisplayActivity_MembersInjector implements MembersInjector<ElTempsSimpleWebViewDisplayActivity> {
  private final MembersInjector<ElTempsBaseActivity> baseInjector;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  public ElTempsSimpleWebViewDisplayActivity_MembersInjector(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    this.baseInjector = baseInjector;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
  }

  @Override
  public void injectMembers(ElTempsSimpleWebViewDisplayActivity instance) {
    // A null instance is rejected before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the base-class state is in place before this
    // class's own fields are filled.
    baseInjector.injectMembers(instance);
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.newOptionsStats = newOptionsStatsProvider.get();
  }

  public static MembersInjector<ElTempsSimpleWebViewDisplayActivity> create(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    return new ElTempsSimpleWebViewDisplayActivity_MembersInjector(
        baseInjector, premiumVersionInfoProvider, newOptionsStatsProvider);
  }
}
