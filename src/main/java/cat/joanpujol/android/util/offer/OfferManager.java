/*
 * Collects offers and decides which ones to display in a single pass. addAllOffers resolves eight
 * lazily built offers and appends them in a fixed order, and showOffers then walks that list. The
 * first offer whose shouldShow is true is shown; after that, only offers that also report
 * isExclusive are shown.
 */
package cat.joanpujol.android.util.offer;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Manager for all available offers. To make it work, offers must be added using addOffer
 */
public class OfferManager {

    Lazy<NewUserOffer> newUserOffer;
    Lazy<MenuOffer> menuOffer;
    Lazy<PremiumVersionOffer> premiumVersionOffer;
    Lazy<ReleaseNotesOffer> releaseNotesOffer;
    Lazy<VoteOffer> voteOffer;
    Lazy<WidgetOffer> widgetOffer;
    Lazy<SocialOffer> socialOffer;
    Lazy<SettingsOffer> settingsOffer;

    /**
     * Starts empty, so showOffers does nothing until addAllOffers or addOffer has run; calling
     * addAllOffers twice adds every offer twice.
     */
    private List<Offer> offers = new ArrayList<>();

    public void addAllOffers() {
        // Each get() builds the offer on first use, so no offer object exists before this method
        // runs.
        addOffer(newUserOffer.get());
        addOffer(menuOffer.get());
        addOffer(premiumVersionOffer.get());
        addOffer(releaseNotesOffer.get());
        addOffer(voteOffer.get());
        addOffer(widgetOffer.get());
        addOffer(socialOffer.get());
        addOffer(settingsOffer.get());
    }

    public void showOffers() {
        boolean atLeastOne = false;
        for (Offer offer : offers) {
            if (offer.shouldShow()) {
                // Example: if menu and premium offers, both non-exclusive, both qualify, only menu
                // runs; shouldShow is still evaluated for every later offer.
                if (!atLeastOne || offer.isExclusive()) {
                    Timber.d("Show offer %s", offer.getName());
                    offer.show();
                    atLeastOne = true;
                }
            }
        }
    }

    public void addOffer(Offer offer) {
        offers.add(offer);
    }
}
