/*
 * Static accessors over two stores. The private "main" preferences hold state written by the app:
 * update timestamps, widget flags, per-message visibility and the "pg" flag. The default shared
 * preferences hold settings read through getString and getBoolean. Timestamps are stored as epoch
 * milliseconds, and the getTimeSince methods subtract them from the current time. Setters use
 * commit, so the write finishes before they return.
 */
package cat.joanpujol.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity.OpenAtApplicationStart;

public class Preferences {

    /**
     * Messages are shown by default. A stored false under "show_message_" plus the id hides one,
     * and a null id gives the key "show_message_null".
     */
    public static boolean shouldShowMessage(Long messageId, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getBoolean("show_message_" + messageId, true);
    }

    /**
     * The stored string must be the name of an OpenAtApplicationStart constant, because valueOf
     * throws on any other text. MAIN_TAB is used when nothing is stored.
     */
    public static OpenAtApplicationStart getOpenAtStartWidget(Context context) {
        return OpenAtApplicationStart.valueOf(getString("MS_APPLICATION_START_INFO_WIDGET",
                OpenAtApplicationStart.MAIN_TAB.name(), context));
    }

    public static OpenAtApplicationStart getOpenAtStartNormal(Context context) {
        return OpenAtApplicationStart.valueOf(getString("MS_APPLICATION_START_INFO_NORMAL",
                OpenAtApplicationStart.MAIN_TAB.name(), context));
    }

    public static long getTimeSinceGlobalUpdateStarted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // With no start recorded, lastUpdate is 0 and the result is the whole current epoch time,
        // which reads as very long ago.
        long lastUpdate = prefs.getLong("last_global_update_started", 0);
        return System.currentTimeMillis() - lastUpdate;
    }

    public static long getTimeSinceGlobalUpdate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        long lastUpdate = 0;
        try {
            lastUpdate = prefs.getLong("last_global_update", 0);
        } catch (ClassCastException e) {
            // keeps 0 when the stored value is not a long
        }
        return System.currentTimeMillis() - lastUpdate;
    }

    public static long getUpdateFrequency(Context context) {
        // The frequency is kept as a string of milliseconds and parsed here. The default is
        // 7200000, two hours, and non-numeric text throws NumberFormatException.
        return Long.parseLong(Preferences.getString("MS_UPDATE_FREQUENCY",
                        String.valueOf(2 * 60 * 60 * 1000),
                        context)
        );
    }

    public static String getEmail(Context context) {
        return getString("MS_EMAIL", null, context);
    }

    public static boolean hasFastUpdateWidgets(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getBoolean("has_fast_update_widgets", false);
    }

    public static boolean isPgEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getBoolean("pg", false);
    }

    public static boolean hasWidgets(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getBoolean("has_widgets", false);
    }

    public static void setGlobalUpdateStarted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_global_update_started", System.currentTimeMillis());
        editor.commit();
    }

    public static void setGlobalUpdate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_global_update", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Both flags are set on one editor and committed together.
     */
    public static void setWidgetState(boolean hasWidget, boolean hasUpdateWidgets, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("has_widgets", hasWidget);
        editor.putBoolean("has_fast_update_widgets", hasUpdateWidgets);
        editor.commit();
    }

    /**
     * Boxes the primitive from getBoolean, so the result is never null.
     */
    public static Boolean isExtendedErrorLogEnabled(Context context) {
        return getBoolean("MS_EXTENDED_ERROR_LOG", false, context);
    }

    public static String getString(String key, String defaultValue, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void setPgEnabled(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pg", value);
        editor.commit();
    }
}
