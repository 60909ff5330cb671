/*
 * Keeps per-key usage counters in the private "local_stats" preferences: a total count, a count of
 * distinct days used, and the last day used as formatted text. increment raises the total on each
 * call. It raises the day count only when the stored last day is not today, and then records
 * today.
 */
package cat.joanpujol.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.util.Calendar;

import timber.log.Timber;

class LocalStats {

    private SharedPreferences prefs;

    public LocalStats(Context context) {
        prefs = context.getSharedPreferences("local_stats", Context.MODE_PRIVATE);
    }

    private Calendar getLastDay(String key) {
        try {
            // A missing key, a null value or an unparseable date all give null, which isUsedToday
            // treats as not used today, so the next increment counts a new day.
            if (prefs.contains(key + "_last_day")) {
                String lastDayString = prefs.getString(key + "_last_day", null);
                if (lastDayString != null) {
                    Calendar lastDay = Calendar.getInstance();
                    CalendarUtils.setDatePreservingTime(CalendarUtils.getDateFormat().parse(lastDayString), lastDay);
                    return lastDay;
                }
            }
        } catch (ParseException e) {
            Timber.e(e, "Error parsing last day used");
        }

        return null;
    }

    private boolean isUsedToday(String key) {
        Calendar lastDay = getLastDay(key);
        if (lastDay != null) {
            return CalendarUtils.isSameDay(lastDay, Calendar.getInstance());
        } else {
            return false;
        }
    }

    public int getDayCount(String key) {
        return prefs.getInt(key + "_day_count", 0);
    }

    /**
     * Reads the current values before editing and saves both changes with one apply. Starting from
     * nothing, two calls on the same day leave count 2 and day count 1.
     */
    public void increment(String key) {
        SharedPreferences.Editor editor = prefs.edit();

        int count = getCount(key);
        editor.putInt(key + "_count", count + 1);

        if (!isUsedToday(key)) {
            int dayCount = getDayCount(key);
            editor.putInt(key + "_day_count", dayCount + 1);

            Calendar lastDay = Calendar.getInstance();
            String lastDayString = CalendarUtils.getDateFormat().format(CalendarUtils.asDate(lastDay));
            editor.putString(key + "_last_day", lastDayString);
        }

        editor.apply();
    }

    public int getCount(String key) {
        return prefs.getInt(key + "_count", 0);
    }
}
