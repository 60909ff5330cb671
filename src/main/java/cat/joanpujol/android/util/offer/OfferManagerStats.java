package cat.joanpujol.android.util.offer;

import android.content.Context;
import android.content.SharedPreferences;

import cat.joanpujol.android.util.CalendarUtils;

import java.util.Calendar;

/**
 * Keep track of offers usages, which means memorizing the last time an offer has been shown,
 * at least for offers that should not be shown always
 */
public class OfferManagerStats {
    /**
     * Must be set before any method runs. All data lives in the offer_stats preferences file,
     * under keys prefixed with the offer name.
     */
    Context context;

    /**
     * See {@link #getLastOffered(String)}
     *
     * @return the number of days since the last offer happened, or Integer.MAX_VALUE if it has never happened
     */
    public int getDaysSinceOffered(String offerName) {
        Calendar lastOffer = getLastOffered(offerName);
        // An offer never made returns Integer.MAX_VALUE, so any minimum-days check passes the
        // first time.
        return lastOffer != null ? CalendarUtils.daysBetween(lastOffer, Calendar.getInstance()) : Integer.MAX_VALUE;
    }

    /**
     * Returns the date when an offer has been shown for the last time to the user (it doesn't mean that
     * the user clicked it or saw the content)
     *
     * @param offerName the name of the offer
     *
     * @return the last time the offer has been shown, or null if it has never been shown
     */
    public Calendar getLastOffered(String offerName) {
        SharedPreferences preferences = context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE);

        // Stored as the text from CalendarUtils.formatDate, written by recordOffered.
        String lastOffered = preferences.getString(offerName + "_last_offered", null);

        if (lastOffered != null) {
            Calendar calendar = Calendar.getInstance();
            CalendarUtils.parseInto(lastOffered, calendar);
            return calendar;
        } else {
            return null;
        }
    }

    /**
     * Returns if an offer has been disabled
     *
     * @param offerName the name of the offer
     *
     * @return true if this offer should not be shown anymore
     */
    public boolean isDontOffer(String offerName) {
        SharedPreferences preferences = context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE);

        // Defaults to false, so an offer stays allowed until setDontOffer is called.
        return preferences.getBoolean(offerName + "_dont_offer", false);
    }

    /**
     * Records that this offer has been shown to the user
     *
     * @param offerName the name of the offer
     */
    public void recordOffered(String offerName) {
        SharedPreferences preferences = context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        editor.putString(offerName + "_last_offered", CalendarUtils.formatDate(Calendar.getInstance()));
        editor.apply();
    }

    /**
     * Disables this offer so it is not offered again
     *
     * @param offerName the name of the offer
     */
    public void setDontOffer(String offerName) {
        SharedPreferences preferences = context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(offerName + "_dont_offer", true);
        editor.apply();
    }
}
