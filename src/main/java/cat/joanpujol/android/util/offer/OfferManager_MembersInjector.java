/*
 * Installs the eight Lazy offer fields of OfferManager, each wrapped around its own provider. The
 * offers themselves are built only when OfferManager.addAllOffers calls get() on each Lazy.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Each field holds the provider for one offer type and is only read when injectMembers wraps it in
 * a Lazy.
 */
public final class OfferManager_MembersInjector implements MembersInjector<OfferManager> {
  private final Provider<NewUserOffer> newUserOfferProvider;

  private final Provider<MenuOffer> menuOfferProvider;

  private final Provider<PremiumVersionOffer> premiumVersionOfferProvider;

  private final Provider<ReleaseNotesOffer> releaseNotesOfferProvider;

  private final Provider<VoteOffer> voteOfferProvider;

  private final Provider<WidgetOffer> widgetOfferProvider;

  private final Provider<SocialOffer> socialOfferProvider;

  private final Provider<SettingsOffer> settingsOfferProvider;

  /**
   * Parameter order matches create and must stay the same, because all eight are Provider types of
   * different offers and a swap would go unnoticed only if the generic types matched.
   */
  public OfferManager_MembersInjector(
      Provider<NewUserOffer> newUserOfferProvider,
      Provider<MenuOffer> menuOfferProvider,
      Provider<PremiumVersionOffer> premiumVersionOfferProvider,
      Provider<ReleaseNotesOffer> releaseNotesOfferProvider,
      Provider<VoteOffer> voteOfferProvider,
      Provider<WidgetOffer> widgetOfferProvider,
      Provider<SocialOffer> socialOfferProvider,
      Provider<SettingsOffer> settingsOfferProvider) {
    this.newUserOfferProvider = newUserOfferProvider;
    this.menuOfferProvider = menuOfferProvider;
    this.premiumVersionOfferProvider = premiumVersionOfferProvider;
    this.releaseNotesOfferProvider = releaseNotesOfferProvider;
    this.voteOfferProvider = voteOfferProvider;
    this.widgetOfferProvider = widgetOfferProvider;
    this.socialOfferProvider = socialOfferProvider;
    this.settingsOfferProvider = settingsOfferProvider;
  }

  @Override
  public void injectMembers(OfferManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider on the first get() and then returns that same instance on
    // later calls, so repeated addAllOffers calls add the same offer objects again rather than new
    // ones.
    instance.newUserOffer = DoubleCheckLazy.create(newUserOfferProvider);
    instance.menuOffer = DoubleCheckLazy.create(menuOfferProvider);
    instance.premiumVersionOffer = DoubleCheckLazy.create(premiumVersionOfferProvider);
    instance.releaseNotesOffer = DoubleCheckLazy.create(releaseNotesOfferProvider);
    instance.voteOffer = DoubleCheckLazy.create(voteOfferProvider);
    instance.widgetOffer = DoubleCheckLazy.create(widgetOfferProvider);
    instance.socialOffer = DoubleCheckLazy.create(socialOfferProvider);
    instance.settingsOffer = DoubleCheckLazy.create(settingsOfferProvider);
  }

  /**
   * Static helper that passes the eight providers straight to the constructor in the same order.
   */
  public static MembersInjector<OfferManager> create(
      Provider<NewUserOffer> newUserOfferProvider,
      Provider<MenuOffer> menuOfferProvider,
      Provider<PremiumVersionOffer> premiumVersionOfferProvider,
      Provider<ReleaseNotesOffer> releaseNotesOfferProvider,
      Provider<VoteOffer> voteOfferProvider,
      Provider<WidgetOffer> widgetOfferProvider,
      Provider<SocialOffer> socialOfferProvider,
      Provider<SettingsOffer> settingsOfferProvider) {
    return new OfferManager_MembersInjector(newUserOfferProvider, menuOfferProvider,
        premiumVersionOfferProvider, releaseNotesOfferProvider, voteOfferProvider,
        widgetOfferProvider, socialOfferProvider, settingsOfferProvider);
  }
}
