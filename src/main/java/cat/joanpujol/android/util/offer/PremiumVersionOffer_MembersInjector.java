/*
 * Sets the four package-visible fields of a PremiumVersionOffer from separate providers: offer
 * stats, context, the activity class and premium status. The factory runs this right after
 * construction.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumVersionOffer_MembersInjector implements MembersInjector<PremiumVersionOffer> {
  private final Provider<OfferManagerStats> offerManagerStatsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Typed as raw Class, so the binding only needs to supply some Class; show starts whatever
   * activity this yields.
   */
  private final Provider<Class> activityClassProvider;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  /**
   * Stores the providers in the same order as create; nothing is fetched until injectMembers runs.
   */
  public PremiumVersionOffer_MembersInjector(
      Provider<OfferManagerStats> offerManagerStatsProvider,
      Provider<Context> contextProvider,
      Provider<Class> activityClassProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider) {
    this.offerManagerStatsProvider = offerManagerStatsProvider;
    this.contextProvider = contextProvider;
    this.activityClassProvider = activityClassProvider;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
  }

  @Override
  public void injectMembers(PremiumVersionOffer instance) {
    // Throws NullPointerException for a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call fetches each value anew from its provider; shouldShow uses stats, context and
    // premium info, and show additionally needs activityClass.
    instance.offerManagerStats = offerManagerStatsProvider.get();
    instance.context = contextProvider.get();
    instance.activityClass = activityClassProvider.get();
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
  }

  /**
   * Static helper that forwards the four providers to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<PremiumVersionOffer> create(
      Provider<OfferManagerStats> offerManagerStatsProvider,
      Provider<Context> contextProvider,
      Provider<Class> activityClassProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider) {
    return new PremiumVersionOffer_MembersInjector(offerManagerStatsProvider, contextProvider,
        activityClassProvider, premiumVersionInfoProvider);
  }
}
