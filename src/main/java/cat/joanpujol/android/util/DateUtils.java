package cat.joanpujol.android.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Utility class to work with Date objects
 *
 */
public class DateUtils {
    /**
     * One formatter per thread because SimpleDateFormat keeps mutable state and is not
     * thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormatter = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("EEEE");
        }
    };

    /**
     * Return the time elapsed since specified date
     *
     * @param date Base date to check
     * @param millis Time to compare in milliseconds
     * @return true if the last update is older than specified milliseconds or false otherwise
     */
    public static boolean isOlderThan(Date date, long millis) {
        // The gap is absolute, so a date more than millis in the future also counts as older; a
        // gap exactly equal to millis does not.
        Date now = new Date();
        long milliseconds = millisBetween(date, now);
        return milliseconds > millis;
    }

    /**
     * The number of milliseconds between two dates
     *
     * @param date1 First date
     * @param date2 Second date
     * @return Number of milliseconds between two dates
     */
    public static long millisBetween(Date date1, Date date2) {
        // Argument order doesn't matter: 10:01:00 and 10:00:00 give 60000 either way.
        long date1Millis = date1.getTime();
        long date2Millis = date2.getTime();
        return Math.abs(date1Millis - date2Millis);

    }

    /**
     * Return Date instance representing tomorrow at 00:00:00
     */
    public static Date getTomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        // The day is added first and the time cleared after, giving midnight at the start of the
        // next day in the default time zone.
        tomorrow.add(Calendar.DATE, 1);
        CalendarUtils.clearTime(tomorrow);
        return tomorrow.getTime();
    }

    /**
     * Convert Date to Calendar object
     */
    public static Calendar toCalendar(Date date) {
        // Uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getDayName(Date date) {
        return CalendarUtils.formatTime(toCalendar(date));
    }

    public static String formatDate(Date date, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CalendarUtils.formatRelative(calendar, context);
    }

    public static boolean isToday(Date date) {
        return CalendarUtils.isToday(toCalendar(date));
    }

    /**
     * Return a Date instance with current day at 00:00:00
     */
    public static Date getToday() {
        Calendar today = Calendar.getInstance();
        CalendarUtils.clearTime(today);
        return today.getTime();
    }

    public static boolean isSameDay(Date a, Date b) {
        return CalendarUtils.isSameDay(toCalendar(a), toCalendar(b));
    }

    /**
     * Return a Date instance representing next day at 00:00:00 to date parameter
     */
    public static Date getNextDay(Date date) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(date);
        nextDay.add(Calendar.DATE, 1);
        CalendarUtils.clearTime(nextDay);
        return nextDay.getTime();
    }

    public static boolean isTomorrow(Date date) {
        return CalendarUtils.isTomorrow(toCalendar(date));
    }

    /**
     * Return a Date instance representing day after tomorrow at 00:00:00
     */
    public static Date getDayAfterTomorrow() {
        Calendar dayAfterTommorow = Calendar.getInstance();
        dayAfterTommorow.add(Calendar.DATE, 2);
        CalendarUtils.clearTime(dayAfterTommorow);
        return dayAfterTommorow.getTime();
    }

    /**
     * field is a Calendar constant and a negative delta moves back, e.g. (Calendar.HOUR, -3) gives
     * three hours earlier.
     */
    public static Date addToDate(Date date, int field, int delta) {
        Calendar calendar = toCalendar(date);
        calendar.add(field, delta);
        return calendar.getTime();
    }
}
