/*
 * An offer that shows a menu page from app assets in a dialog fragment. It appears once the user
 * has at least two page uses and no menu offer has been recorded in the last four days, unless the
 * show_offer_menu flag in the main preferences is false.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;

public class MenuOffer implements Offer {

    /**
     * Key under which OfferManagerStats stores the last offered date; getName returns a different
     * string, which OfferManager only logs.
     */
    public static String offerName = "menu_offer";

    Context context;
    OfferManagerStats offerManagerStats;

    @Override public boolean shouldShow() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean enabled = sharedPreferences.getBoolean("show_offer_menu", true);
        if (!enabled) return false;

        int pageUsages = ApplicationStats.getPageUses(context, "application_uses");

        int daysSinceOffer = offerManagerStats.getDaysSinceOffered(offerName);

        // Example: 3 page uses and last offered 5 days ago gives true. An offer never shown yields
        // Integer.MAX_VALUE days, so only the usage count matters.
        return pageUsages >= 2 && daysSinceOffer >= 4;
    }

    @Override
    public void show() {
        // The date is recorded before the fragment is shown, so the four-day wait starts even if
        // the user dismisses it.
        offerManagerStats.recordOffered(offerName);

        // The injected context must be an AppCompatActivity, otherwise this cast throws.
        WebViewDisplayFragment.newInstance("file:///android_asset/offer_menu/offer_menu.html", "show_offer_menu",
                "offerMenu")
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "offerMenu");
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "menuOffer";
    }
}
