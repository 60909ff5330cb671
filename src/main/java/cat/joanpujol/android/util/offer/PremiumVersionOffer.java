/*
 * A non-exclusive offer that starts a configured activity to promote the premium version. It stays
 * hidden once it has been marked as not to be offered, or while the user is premium. Otherwise it
 * appears after ten page uses and fourteen days since it was last offered.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;
import android.content.Intent;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

public class PremiumVersionOffer implements Offer {

    public static String offerName = "premium_offer";

    Context context;
    OfferManagerStats offerManagerStats;

    /**
     * Activity started by show; it is a raw Class injected from its own provider.
     */
    Class activityClass;
    PremiumVersionInfo premiumVersionInfo;

    @Override
    public boolean shouldShow() {
        boolean dontOffer = offerManagerStats.isDontOffer(offerName);
        if (dontOffer) return false;

        // Checked before reading stats, so premium users never reach the usage count.
        if (premiumVersionInfo.isPremium()) return false;

        int pageUsages = ApplicationStats.getPageUses(context, "application_uses");

        int daysSinceOffer = offerManagerStats.getDaysSinceOffered(offerName);

        // Example: 12 uses and last offered 20 days ago gives true; 12 uses and 7 days gives
        // false. Never offered counts as Integer.MAX_VALUE days.
        return pageUsages >= 10 && daysSinceOffer >= 14;
    }

    @Override public void show() {
        // Recording comes first, so the fourteen-day wait restarts even if the activity fails to
        // open.
        offerManagerStats.recordOffered(offerName);

        Intent intent = new Intent().setClass(context, activityClass);
        intent.putExtra("mode", 2);
        context.startActivity(intent);
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "premiumOffer";
    }
}
