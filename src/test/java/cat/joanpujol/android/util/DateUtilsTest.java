/*
 * Robolectric tests of DateUtils, CalendarUtils and LocalStats. They cover relative-day checks
 * against the current date and day counting across a year end and a leap February. They also cover
 * parsing a day into a Calendar whose zone differs from the default, Catalan relative formatting,
 * and per-key use and distinct-day counters kept in the "local_stats" preferences.
 */
package cat.joanpujol.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    @Test
    public void relativeDaysAreToldApart() {
        Date now = new Date();
        Date tomorrow = DateUtils.addToDate(now, Calendar.DATE, 1);
        assertTrue(DateUtils.isToday(now));
        assertFalse(DateUtils.isTomorrow(now));
        assertTrue(DateUtils.isTomorrow(tomorrow));
        assertFalse(DateUtils.isToday(tomorrow));
        assertTrue(CalendarUtils.isYesterday(DateUtils.toCalendar(DateUtils.addToDate(now, Calendar.DATE, -1))));
        assertEquals(DateUtils.getTomorrow(), DateUtils.getNextDay(now));
    }

    @Test
    public void daysBetweenCountsDayBoundariesAcrossYearsBothWays() {
        Calendar start = new GregorianCalendar(2023, Calendar.DECEMBER, 30, 23, 50);
        Calendar end = new GregorianCalendar(2024, Calendar.MARCH, 1, 0, 10);
        // The start is ten minutes before a day ends and the end ten minutes after one begins.
        // Only 61 days and 20 minutes elapse, yet 62 day boundaries lie between: 2 up to the new
        // year, 31 in January and 29 in leap February.
        assertEquals(2 + 31 + 29, CalendarUtils.daysBetween(start, end));
        assertEquals(-(2 + 31 + 29), CalendarUtils.daysBetween(end, start));
        // daysBetween must leave the calendars it is given unchanged.
        assertEquals(23, start.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void parseIntoSetsTheDayInTheCalendarsZoneAndKeepsItsTime() {
        TimeZone previous = TimeZone.getDefault();
        // With a default zone far from UTC, a parse that used the default would shift the day or
        // time; the finally block restores it for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.set(2024, Calendar.MARCH, 5, 15, 30);
            CalendarUtils.parseInto("2024-07-20", utc);
            assertEquals(Calendar.JULY, utc.get(Calendar.MONTH));
            assertEquals(20, utc.get(Calendar.DAY_OF_MONTH));
            // Only the date fields change; the 15:30 time of day set in UTC stays.
            assertEquals(15, utc.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, utc.get(Calendar.MINUTE));
        } finally {
            TimeZone.setDefault(previous);
        }
    }

    @Test
    public void formatRelativeNamesTodayAndCapitalisesOtherDays() {
        Context context = RuntimeEnvironment.getApplication();
        Locale previous = Locale.getDefault();
        // Catalan locale, so today reads as "Avui"; restored in the finally block.
        Locale.setDefault(new Locale("ca"));
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 9);
            today.set(Calendar.MINUTE, 5);
            assertEquals("Avui a les 09:05", CalendarUtils.formatRelative(today, context));

            Calendar later = (Calendar) today.clone();
            // Three days ahead is neither today nor tomorrow, so the text is expected to start
            // with a capital and end with the time after a comma.
            later.add(Calendar.DATE, 3);
            String text = CalendarUtils.formatRelative(later, context);
            assertTrue(text, Character.isUpperCase(text.charAt(0)) && text.endsWith(", 09:05"));
        } finally {
            Locale.setDefault(previous);
        }
    }

    @Test
    public void localStatsCountUsesAndDistinctDays() {
        Context context = RuntimeEnvironment.getApplication();
        LocalStats stats = new LocalStats(context);
        stats.increment("page");
        stats.increment("page");
        assertEquals(2, stats.getCount("page"));
        // Two uses on the same day count as one distinct day.
        assertEquals(1, stats.getDayCount("page"));

        // Backdating the stored last-use day makes the next increment fall on a new day, raising
        // the day count to 2.
        context.getSharedPreferences("local_stats", Context.MODE_PRIVATE).edit()
                .putString("page_last_day", "2000-01-01").apply();
        stats.increment("page");
        assertEquals(2, stats.getDayCount("page"));
    }
}
