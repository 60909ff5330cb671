/*
 * Checks the forecast utilities' index lookups and daily temperature range against forecasts built
 * around the real clock. Each test fills only the list it needs (daily, twelve-hour or hourly)
 * with lines placed at fixed offsets from now or from DateUtils' today. The tests therefore give
 * the same answer whatever time they run.
 */
package cat.joanpujol.eltemps.android.cat.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Pair;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSForecastUtilsTest {

    /**
     * One hour in milliseconds, 3,600,000; the long literal keeps multiples such as 24 * HOUR from
     * overflowing int arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * Sets only the start date and temperature, which are the two fields the utilities read in
     * these tests; every other field keeps its default.
     */
    private static MSForecastLine line(Date start, Double temperature) {
        MSForecastLine line = new MSForecastLine();
        line.setStartDate(start);
        line.setTemperature(temperature);
        return line;
    }

    private static Date fromNow(long millis) {
        return new Date(System.currentTimeMillis() + millis);
    }

    @Test
    public void twelveHourIndexesReachPastTheDailyCount() {
        MSForecast forecast = new MSForecast();
        forecast.getDaily().add(line(DateUtils.getToday(), null));
        // i from -3 to 1 gives starts at -37 h, -25 h, -13 h, -1 h and +11 h from now, at indexes
        // 0 to 4.
        for (int i = -3; i <= 1; i++) {
            forecast.getBy12Hours().add(line(fromNow(i * 12 * HOUR - HOUR), null));
        }
        // the fourth line (index 3) starts 1 h ago and covers now; the fifth starts in 11 h
        assertEquals(4, MSForecastUtils.findIndexAfterOffset(forecast, 0));
        // Unlike the offset lookup above, which returns the first line starting after now, this
        // returns the line whose twelve hours contain now.
        assertEquals(3, MSForecastUtils.findIndexAtNow(forecast));
        // 24 * HOUR is 86,400,000 ms, which fits in an int; no line starts that far ahead, so the
        // lookup is expected to give -1.
        assertEquals(-1, MSForecastUtils.findIndexAfterOffset(forecast, (int) (24 * HOUR)));
    }

    @Test
    public void todayIndexPointsAtTodaysDailyLine() {
        MSForecast forecast = new MSForecast();
        Date today = DateUtils.getToday();
        // The lines are yesterday, today and tomorrow in order, so today's line is at index 1.
        forecast.getDaily().add(line(DateUtils.addToDate(today, Calendar.DATE, -1), null));
        forecast.getDaily().add(line(today, null));
        forecast.getDaily().add(line(DateUtils.getTomorrow(), null));
        assertEquals(1, MSForecastUtils.findTodayIndex(forecast));
    }

    @Test
    public void currentHourIsTheLineBeforeTheFirstFutureOne() {
        MSForecast forecast = new MSForecast();
        // Starts at -2 h, -59 min and +30 min; the current line is the last one before the first
        // future start, which is index 1.
        forecast.getHourly().add(line(fromNow(-2 * HOUR), 10.0));
        forecast.getHourly().add(line(fromNow(-HOUR + 60000), 12.0));
        forecast.getHourly().add(line(fromNow(HOUR / 2), 14.0));
        assertEquals(1, MSForecastUtils.findCurrentLineIndex(forecast));
        // Once the only future line is removed, the result is -1 even though index 1 still started
        // in the past.
        forecast.getHourly().remove(2);
        assertEquals(-1, MSForecastUtils.findCurrentLineIndex(forecast));
    }

    @Test
    public void rangeForDateIsMaxThenMinOfThatDaysHours() {
        MSForecast forecast = new MSForecast();
        Date today = DateUtils.getToday();
        // Offsets of +3 h and +15 h fall on today; +27 h falls on the next day, so its 30.0 must
        // not count.
        forecast.getHourly().add(line(DateUtils.addToDate(today, Calendar.HOUR_OF_DAY, 3), 8.5));
        forecast.getHourly().add(line(DateUtils.addToDate(today, Calendar.HOUR_OF_DAY, 15), 19.0));
        forecast.getHourly().add(line(DateUtils.addToDate(today, Calendar.HOUR_OF_DAY, 27), 30.0));
        // The pair holds the maximum first and the minimum second.
        Pair<Double, Double> range = MSForecastUtils.getRangeForDate(forecast, today);
        assertEquals(19.0, range.first, 0);
        assertEquals(8.5, range.second, 0);
        // Three days ahead has no hourly lines, so no range (null) is expected rather than an
        // empty pair.
        assertNull(MSForecastUtils.getRangeForDate(forecast, DateUtils.addToDate(today, Calendar.DATE, 3)));
    }
}
