/*
 * Sets the stats and context fields of a WidgetOffer from two providers. WidgetOffer_Factory calls
 * it right after construction, and shouldShow and show need both fields in place.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetOffer_MembersInjector implements MembersInjector<WidgetOffer> {
  private final Provider<OfferManagerStats> statsProvider;
  private final Provider<Context> contextProvider;

  public WidgetOffer_MembersInjector(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider) {
    this.statsProvider = statsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(WidgetOffer instance) {
    // A null target throws before either provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on each injection, so objects are shared only if the providers return
    // the same ones.
    instance.stats = statsProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<WidgetOffer> create(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider) {
    return new WidgetOffer_MembersInjector(statsProvider, contextProvider);
  }
}
