package cat.joanpujol.android.util.newoptions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps track of new options visualization, which means keeping track of what is new for
 * the user so all new options are visually marker as new until the user uses them
 */
public class NewOptionsStats {

    private Context context;

    public NewOptionsStats(Context context) {
        this.context = context;
    }

    /**
     * Time in milliseconds since the option was marked as new during which it shows as new (14 days)
     */
    private static final long NEW_TIME_MILLIS = 14L * 24L * 60L * 60L * 1000L;

    /**
     * @return true if the option associated with key is marked as new
     */
    public boolean isNew(String key) {
        SharedPreferences preferences = context.getSharedPreferences("newoptions_stats", Context.MODE_PRIVATE);

        // A key never marked reads as 0, so the difference is the whole epoch time and the option
        // is not new.
        long firstTime = preferences.getLong(key + "_new", 0);

        // 14 days is 1,209,600,000 ms. An option marked 13 days ago is new; one marked 15 days ago
        // is not.
        return System.currentTimeMillis() - firstTime < NEW_TIME_MILLIS;
    }

    /**
     * @return true if the option associated with key has been marked in the past as used by user
     * so it is no longer new
     */
    public boolean isUsed(String key) {
        SharedPreferences preferences = context.getSharedPreferences("newoptions_stats", Context.MODE_PRIVATE);

        return preferences.getBoolean(key + "_used", false);
    }

    /**
     * Mark the option to show as new
     */
    public void markNew(String key) {
        // Calling this again restarts the 14-day window.
        SharedPreferences preferences = context.getSharedPreferences("newoptions_stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key + "_new", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Mark the option as used by user
     */
    public void markUsed(String key) {
        SharedPreferences preferences = context.getSharedPreferences("newoptions_stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key + "_used", true);
        // After this, isNew returns false for the key because its timestamp reads as 0 again.
        editor.remove(key + "_new");  // no need to keep this value anymore
        editor.apply();
    }
}
