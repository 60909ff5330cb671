/*
 * Works out daylight and moon information for forecasts. Sunrise and sunset calculators from the
 * sunrise-sunset library are cached per location. DayLightCalculator fetches one, falling back to
 * defaultLocation when coordinates are missing, takes the official sunrise and sunset for the
 * calendar's date, and tests times against them by time of day alone. On the moon side,
 * PhaseOfMoon's angle in radians is turned into degrees, then mapped to a named phase or to one of
 * thirty drawable images.
 */
package cat.joanpujol.eltemps.android.base.util;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.error.ErrorUtils;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class ForecastUtils {

    /**
     * Fallback coordinates used when a caller passes null or empty latitude or longitude. It must
     * be set before such a call, or getCalculatorOrDefault throws NullPointerException, which the
     * DayLightCalculator constructor catches and logs.
     */
    static Location defaultLocation;
    /**
     * Keyed by Location alone. The map synchronizes each single call, but the get-then-put in
     * getCalculator is two calls, so two threads may each build a calculator and the later put is
     * the one kept.
     */
    private static Map<Location, SunriseSunsetCalculator> calculatorCache = Collections.synchronizedMap(new HashMap<Location, SunriseSunsetCalculator>());

    /**
     * The time zone only matters on a cache miss: a later call for the same coordinates with
     * another zone gets back the calculator built with the first zone.
     */
    private static SunriseSunsetCalculator getCalculator(final TimeZone timeZone, final String latitude, final String longitude) {
        Location location = new Location(latitude, longitude);
        SunriseSunsetCalculator calculator = calculatorCache.get(location);
        if (calculator == null) {
            calculator = new SunriseSunsetCalculator(location, timeZone);
            calculatorCache.put(location, calculator);
        }
        return calculator;
    }

    private static SunriseSunsetCalculator getCalculatorOrDefault(final TimeZone timeZone, final String latitude, final String longitude) {
        // An empty string counts as missing, so "" falls back just like null; the default is
        // passed on through its string form so it shares the same cache path.
        if (latitude == null || longitude == null ||
                latitude.length() == 0 || longitude.length() == 0) {
            return getCalculator(timeZone, defaultLocation.getLatitude().toString(), defaultLocation.getLongitude().toString());
        } else {
            return getCalculator(timeZone, latitude, longitude);
        }
    }

    /**
     * Holds the sunrise and sunset computed once for one date and location; both stay null if the
     * computation throws.
     */
    public static class DayLightCalculator {
        private Calendar sunrise;
        private Calendar sunset;

        public DayLightCalculator(String latitude, String longitude, Calendar calendar) {
            try {
                SunriseSunsetCalculator calculator = getCalculatorOrDefault(calendar.getTimeZone(), latitude, longitude);
                sunrise = calculator.getOfficialSunriseCalendarForDate(calendar);
                sunset = calculator.getOfficialSunsetCalendarForDate(calendar);
            } catch (Exception e) {
                ErrorUtils.logError(e);
            }
        }

        public boolean isDayLightAt(Calendar time) {
            // Compares time of day only, with strict bounds: with sunrise 07:12:00 and sunset
            // 20:45:30, 12:00 is daylight, while exactly 07:12:00 or 21:00 is not, whatever the
            // dates.
            return sunrise == null || sunset == null || (isAfter(time, sunrise) && isBefore(time, sunset));
        }

        public boolean isDayLightOn(Date time) {
            Calendar timeCalendar = DateUtils.toCalendar(time);
            return sunrise == null || sunset == null || (isAfter(timeCalendar, sunrise) && isBefore(timeCalendar, sunset));
        }

        public Calendar getSunrise() {
            return sunrise;
        }

        public Calendar getSunset() {
            return sunset;
        }
    }

    /**
     * Builds a new DayLightCalculator on each call, so sunrise and sunset are recomputed every
     * time, though the underlying calculator comes from the cache.
     */
    public static boolean isDayLightAt(Calendar time, String latitude, String longitude) {
        return new DayLightCalculator(latitude, longitude, time).isDayLightAt(time);
    }

    /**
     * Takes an angle in degrees, with 0 as new and 180 as full. For example, 90 gives
     * FIRSTQUARTER, and 350 falls between 347 and 359.9 and gives OLD. Negative values also pass
     * the first test and give NEW.
     */
    public static MoonPhase moonPhaseOf(final double moonAngle) {
        if (moonAngle >= 359.9 || moonAngle <= 13)
            return MoonPhase.NEW;
        else if (moonAngle > 13 && moonAngle < 83.5)
            return MoonPhase.WAXINGCRESCENT;
        else if (moonAngle >= 83.5 && moonAngle <= 96.5)
            return MoonPhase.FIRSTQUARTER;
        else if (moonAngle > 96.5 && moonAngle < 167)
            return MoonPhase.WAXINGGIBBOUS;
        else if (moonAngle >= 167 && moonAngle <= 193)
            return MoonPhase.FULL;
        else if (moonAngle > 193 && moonAngle < 263.5)
            return MoonPhase.WANINGGIBBOUS;
        else if (moonAngle >= 263.5 && moonAngle <= 276.5)
            return MoonPhase.LASTQUARTER;
        else if (moonAngle > 276.5 && moonAngle <= 347)
            return MoonPhase.WANINGCRESCENT;
        else
            return MoonPhase.OLD;
    }

    /**
     * Thirty images, each covering 12 degrees of moon angle.
     */
    private static int[] moonImages = {
            R.drawable.moon01, R.drawable.moon02, R.drawable.moon03,
            R.drawable.moon04, R.drawable.moon05, R.drawable.moon06,
            R.drawable.moon07, R.drawable.moon08, R.drawable.moon09,
            R.drawable.moon10, R.drawable.moon11, R.drawable.moon12,
            R.drawable.moon13, R.drawable.moon14, R.drawable.moon15,
            R.drawable.moon16, R.drawable.moon17, R.drawable.moon18,
            R.drawable.moon19, R.drawable.moon20, R.drawable.moon21,
            R.drawable.moon22, R.drawable.moon23, R.drawable.moon24,
            R.drawable.moon25, R.drawable.moon26, R.drawable.moon27,
            R.drawable.moon28, R.drawable.moon29, R.drawable.moon30
    };

    public static int moonImageFor(double angle) {
        // The cast binds before the division, so 185.7 becomes 185 and 185 / 12 gives index 15,
        // image moon16. Exactly 360 gives 30, which is clamped to 29. Inputs of -12 or less give a
        // negative index.
        int index = (int) angle / 12;
        if (index >= 30) {
            index = 29;
        }
        return moonImages[index];
    }

    public static double currentMoonAngle() {
        // moonPhaseAngle returns radians in [0, 2π), so this gives degrees in [0, 360), the range
        // moonPhaseOf and moonImageFor expect.
        return PhaseOfMoon.moonPhaseAngle(System.currentTimeMillis()) * 360 / (2 * Math.PI);
    }

    /**
     * Compares hour, minute and second only, each read in its calendar's own time zone, ignoring
     * date and milliseconds; equal times return false.
     */
    public static boolean isBefore(Calendar time1, Calendar time2) {
        int hour1 = time1.get(Calendar.HOUR_OF_DAY);
        int minute1 = time1.get(Calendar.MINUTE);
        int second1 = time1.get(Calendar.SECOND);
        int hour2 = time2.get(Calendar.HOUR_OF_DAY);
        int minute2 = time2.get(Calendar.MINUTE);
        int second2 = time2.get(Calendar.SECOND);
        if (hour1 != hour2) {
            return hour1 < hour2;
        } else if (minute1 != minute2) {
            return minute1 < minute2;
        } else {
            return second1 < second2;
        }
    }

    /**
     * Mirror of isBefore over the same fields. Equal times also return false here, so a time equal
     * to sunrise is neither after nor before it.
     */
    public static boolean isAfter(Calendar time1, Calendar time2) {
        int hour1 = time1.get(Calendar.HOUR_OF_DAY);
        int minute1 = time1.get(Calendar.MINUTE);
        int second1 = time1.get(Calendar.SECOND);
        int hour2 = time2.get(Calendar.HOUR_OF_DAY);
        int minute2 = time2.get(Calendar.MINUTE);
        int second2 = time2.get(Calendar.SECOND);
        if (hour1 != hour2) {
            return hour1 > hour2;
        } else if (minute1 != minute2) {
            return minute1 > minute2;
        } else {
            return second1 > second2;
        }
    }

    /**
     * Each phase carries the string resource id of its display label.
     */
    public enum MoonPhase {

        NEW(R.string.moon_new),
        WAXINGCRESCENT(R.string.moon_waxing_crescent),
        FIRSTQUARTER(R.string.moon_first_quarter),
        WAXINGGIBBOUS(R.string.moon_waxing_gibbous),
        FULL(R.string.moon_full),
        WANINGGIBBOUS(R.string.moon_waning_gibbous),
        LASTQUARTER(R.string.moon_last_quarter),
        WANINGCRESCENT(R.string.moon_waning_crescent),
        OLD(R.string.moon_old);


        private int labelRes;

        MoonPhase(int labelRes) {
            this.labelRes = labelRes;
        }

        public int getLabelRes() {
            return labelRes;
        }
    }

}
