/*
 * Fills the package-visible fields of a MenuOffer from two providers. The MenuOffer factory calls
 * injectMembers right after construction, and every call fetches fresh values from the providers.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuOffer_MembersInjector implements MembersInjector<MenuOffer> {
  private final Provider<OfferManagerStats> offerManagerStatsProvider;

  private final Provider<Context> contextProvider;

  public MenuOffer_MembersInjector(
      Provider<OfferManagerStats> offerManagerStatsProvider,
      Provider<Context> contextProvider) {
    this.offerManagerStatsProvider = offerManagerStatsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(MenuOffer instance) {
    // A null instance is rejected before any provider is called, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before shouldShow or show runs, because those methods dereference
    // them without checks.
    instance.offerManagerStats = offerManagerStatsProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<MenuOffer> create(
      Provider<OfferManagerStats> offerManagerStatsProvider,
      Provider<Context> contextProvider) {
    return new MenuOffer_MembersInjector(offerManagerStatsProvider, contextProvider);
  }
}
