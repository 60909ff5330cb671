/*
 * Decides whether a settings offer is due and, when shown, records the offer in the statistics and
 * opens a bundled HTML page in a dialog fragment. Callers are expected to check shouldShow before
 * show, and both need context and stats already injected.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;

public class SettingsOffer implements Offer {

    /**
     * The key which identifies the offer in the offer statistics.
     */
    @SuppressWarnings("WeakerAccess")
    public static String offerKey = "settings_offer";

    Context context;
    OfferManagerStats stats;

    @Override
    public boolean shouldShow() {
        // A false value under this key in the "main" preferences turns the offer off; when nothing
        // is stored, the default of true keeps it eligible.
        if (!context.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("show_offer_settings", true)) {
            return false;
        }
        int uses = ApplicationStats.getPageUses(context, "application_uses");
        int daysSinceOffered = stats.getDaysSinceOffered(offerKey);
        // Needs at least 4 recorded uses and at least 12 days since the last offer: 4 uses at day
        // 11 returns false, and at day 12 it returns true.
        return uses >= 4 && daysSinceOffered >= 12;
    }

    @Override
    public void show() {
        // Record that the offer has been displayed
        stats.recordOffered(offerKey);

        WebViewDisplayFragment fragment = WebViewDisplayFragment.newInstance(
                "file:///android_asset/offer_settings/offer_settings.html",
                "show_offer_settings",
                "offerSettings");
        // context must be an AppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "offerSettings");
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "settingsOffer";
    }

}
