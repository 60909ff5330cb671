/*
 * Sets the stats and context fields of a SettingsOffer from their providers. SettingsOffer_Factory
 * calls it right after construction, and shouldShow and show both depend on these fields being
 * set.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsOffer_MembersInjector implements MembersInjector<SettingsOffer> {
  private final Provider<OfferManagerStats> statsProvider;
  private final Provider<Context> contextProvider;

  public SettingsOffer_MembersInjector(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider) {
    this.statsProvider = statsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SettingsOffer instance) {
    // A null target throws NullPointerException before either provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so sharing depends on how they are bound.
    instance.stats = statsProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<SettingsOffer> create(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider) {
    return new SettingsOffer_MembersInjector(statsProvider, contextProvider);
  }
}
