/*
 * Decides whether a widget offer is due and shows a bundled HTML page in a dialog fragment when
 * told to. Users whose widgetConfigured count is above zero never get it, and show records the
 * offer so the waiting period starts again.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;

public class WidgetOffer implements Offer {

    /**
     * The key which identifies the offer in the offer statistics.
     */
    @SuppressWarnings("WeakerAccess")
    public static String offerKey = "widget_offer";

    Context context;
    OfferManagerStats stats;

    @Override
    public boolean shouldShow() {
        // A false value under this key in the "main" preferences disables the offer; a missing key
        // counts as true.
        if (!context.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("show_offer_widget", true)) {
            return false;
        }
        int uses = ApplicationStats.getPageUses(context, "application_uses");
        int daysSinceOffered = stats.getDaysSinceOffered(offerKey);
        // The widgetConfigured value comes from the same page-use counters as the application
        // uses.
        int widgetConfigured = ApplicationStats.getPageUses(context, "widgetConfigured");
        // All three conditions must hold: 3 uses, 15 days and widgetConfigured at 0. For example,
        // 3 uses at day 20 with widgetConfigured at 1 returns false.
        return uses >= 3 && daysSinceOffered >= 15 && widgetConfigured == 0;
    }

    @Override
    public void show() {
        // Recording before the dialog is built restarts the 15-day interval from this call.
        stats.recordOffered(offerKey);

        WebViewDisplayFragment fragment = WebViewDisplayFragment.newInstance(
                "file:///android_asset/offer_widget/offer_widget.html",
                "show_offer_widget",
                "offerWidget");
        // context must be an AppCompatActivity, or this cast throws ClassCastException.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "offerWidget");
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "widgetOffer";
    }

}
