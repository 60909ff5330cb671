/*
 * Sets stats and context on a SocialOffer from their providers. Both must be set before shouldShow
 * or show runs, and the share callback later reads the same context.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialOffer_MembersInjector implements MembersInjector<SocialOffer> {
  private final Provider<OfferManagerStats> statsProvider;
  private final Provider<Context> contextProvider;

  public SocialOffer_MembersInjector(Provider<OfferManagerStats> statsProvider, Provider<Context> contextProvider) {
    this.statsProvider = statsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SocialOffer instance) {
    // A null target throws before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called on every injection, so offers share objects only if the providers
    // return the same ones.
    instance.stats = statsProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<SocialOffer> create(Provider<OfferManagerStats> statsProvider, Provider<Context> contextProvider) {
    return new SocialOffer_MembersInjector(statsProvider, contextProvider);
  }
}
