/*
 * Date helpers built on java.util.Calendar: checks against today, yesterday and tomorrow, day
 * counting across years, copying a date onto a calendar while keeping its time of day, and
 * fixed-pattern formatting and parsing. Each SimpleDateFormat is held in a ThreadLocal because the
 * class is not thread-safe. Every formatting call sets the format's zone to the calendar's zone
 * just before use, so the output reflects that calendar rather than the device default.
 * setDatePreservingTime and parseInto both rely on resolveDate for replacing a date.
 */
package cat.joanpujol.android.util;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class CalendarUtils {

	/**
	 * One SimpleDateFormat per thread per pattern: instances are not thread-safe, and their zone
	 * is changed on each use, so sharing one would mix zones between threads.
	 */
	private static ThreadLocal<SimpleDateFormat> timestampFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
		}
	};

    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

    private static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			// Day and month names use the default locale in effect when each thread first creates
			// this format.
			return new SimpleDateFormat("EEEE, dd MMMM HH:mm");
		}
	};

    private static ThreadLocal<SimpleDateFormat> fullDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("dd MMMM yyyy, HH:mm");
		}
	};

    private static ThreadLocal<SimpleDateFormat> weekdayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("EEEE dd, HH:mm");
		}
	};

    private static ThreadLocal<SimpleDateFormat> dateAndTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("dd/MM HH:mm");
		}
	};

	private static SimpleDateFormat getTimestampFormat() {
		return timestampFormat.get();
	}

    private static SimpleDateFormat getWeekdayTimeFormat() {
        return weekdayTimeFormat.get();
    }

    /**
     * Returns this thread's instance. A caller that changes its zone leaves it changed for later
     * calls on the same thread.
     */
    public static SimpleDateFormat getDateFormat() {
        return dateFormat.get();
    }

    /**
	 * Indicate if the given calendar is the date of tomorrow.
	 *
	 * @param calendar The calendar to test
	 * @return True if the calendar contains the date of tomorrow, false otherwise.
	 */
	public static boolean isTomorrow(final Calendar calendar){
		// Today in the calendar's own zone, moved forward one day. Because add rolls the year, the
		// last day of one year still matches the first day of the next.
		final Calendar todayCalendar = Calendar.getInstance(calendar.getTimeZone());

		todayCalendar.add(Calendar.DAY_OF_YEAR, 1);
		return (todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
			&& (todayCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Indicate if the given calendar is the date of yesterday.
	 * Just compare the date with yesterday's date.
	 *
	 * @param calendar The calendar to test
	 * @return True if the calendar contains the date of yesterday.
	 */
	public static boolean isYesterday(final Calendar calendar){
		final Calendar todayCalendar = Calendar.getInstance(calendar.getTimeZone());

		// Same check one day back; on the first day of a year, the shifted date falls in the
		// previous year.
		todayCalendar.add(Calendar.DAY_OF_YEAR, -1);
		return (todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
			&& (todayCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Clear the time of this Calendar instance, setting all time fields
	 * to 0.
	 *
	 * @param calendar
	 * @return the same calendar
	 */
	public static Calendar clearTime(Calendar calendar) {
		// Changes the argument in place; a caller that needs the original must clone it first, as
		// daysBetween does.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	public static String formatTime(Calendar cal) {
		// Pads to two digits on a 24-hour clock, so 9:05 becomes "09:05".
		String hours = "" + cal.get(Calendar.HOUR_OF_DAY);
		if (hours.length() == 1) {
			hours = "0" + hours;
		}

		String minutes = "" + cal.get(Calendar.MINUTE);
		if (minutes.length() == 1) {
			minutes = "0" + minutes;
		}

		return hours + ":" + minutes;
	}

	public static String formatDate(Calendar cal) {
		// A null calendar returns null instead of throwing.
		String formatted = null;

		if (cal != null) {
			SimpleDateFormat format = getDateFormat();
			format.setTimeZone(cal.getTimeZone());
			formatted = format.format(cal.getTime());
		}

		return formatted;
	}

	public static String formatTimestamp(Calendar cal) {
		String formatted = null;

		if (cal != null) {
			SimpleDateFormat format = getTimestampFormat();
			format.setTimeZone(cal.getTimeZone());
			formatted = format.format(cal.getTime());
		}

		return formatted;
	}

	public static Date asDate(Calendar gmtTime) {
		// Copies the calendar's own date fields back onto a copy of itself, so for an unchanged
		// calendar this normally returns the same instant as getTime.
		return resolveDate(gmtTime.getTime(), gmtTime);
	}

	public static boolean isMidnight(Calendar startDate) {
		// True only when hour, minute, second and millisecond are all zero, which is what
		// clearTime produces.
		if (startDate.get(Calendar.HOUR_OF_DAY) == 0
				&& startDate.get(Calendar.MINUTE) == 0
				&& startDate.get(Calendar.SECOND) == 0
				&& startDate.get(Calendar.MILLISECOND) == 0)
			return true;
		return false;
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Compares year, month and day as each calendar reads them in its own zone; no conversion
		// between zones is done.
		if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE))
			return true;
		return false;
	}

	/**
	 * Copy the date fields of a date, read in the given calendar's time zone,
	 * into a copy of the given calendar, keeping its time of day. The given calendar is not changed.
	 *
	 * @param date
	 * @param calendar
	 * @return
	 */
	public static Date resolveDate(Date date, Calendar calendar) {
		if (calendar == null)
			throw new IllegalArgumentException("target is null");

		// copy all fields from calendar
		Calendar newDateCalendar = (Calendar)calendar.clone();

		// The helper calendar uses the target's zone, so the date is split into year, month and
		// day as seen in that zone.
		Calendar auxCalendar = Calendar.getInstance(calendar.getTimeZone());
		synchronized (auxCalendar) {

			// get a calendar for date
			auxCalendar.setTime(date);

			// copy date fields from the aux calendar to the new calendar
			copyDateFields(auxCalendar, newDateCalendar);
		}
		// Only year, month and day of month were replaced, so the input calendar's hour, minute,
		// second, millisecond and zone are kept.
		return newDateCalendar.getTime();

	}

	public static boolean isToday(Calendar calendar) {
		final Calendar todayCalendar = Calendar.getInstance(
				calendar.getTimeZone());
		// Compared in the argument's zone, so the same instant can count as today in one zone and
		// as tomorrow in another.
		return (todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
			&& (todayCalendar.get(Calendar.DAY_OF_YEAR) == calendar
				.get(Calendar.DAY_OF_YEAR));
	}

	public static int daysBetween(Calendar startDate, Calendar endDate) {
		// Works on copies cleared to midnight, so the caller's calendars are untouched and only
		// whole days count: 23:59 to 00:01 the next day gives 1.
		if (!isMidnight(startDate)) {
			startDate = (Calendar)startDate.clone();
			clearTime(startDate);
		}
		if (!isMidnight(endDate)) {
			endDate = (Calendar)endDate.clone();
			clearTime(endDate);
		}

		// Reversed arguments are swapped and the result negated, so daysBetween(b, a) equals
		// -daysBetween(a, b).
		if (startDate.after(endDate))
			return daysBetween(endDate, startDate) * -1;

		// Across years the span splits into three parts: from start to the last day of its year,
		// from the first day of the next year to end, and 1 for the step between them. For
		// example, from day 364 of a 365-day year to day 2 of the next gives 1 + 1 + 1 = 3. Any
		// further years are handled by the recursive call.
		if (startDate.get(Calendar.YEAR) != endDate.get(Calendar.YEAR)) {
			int result = 0;
			Calendar aux = (Calendar)startDate.clone();

			aux.set(Calendar.DAY_OF_YEAR, aux.getActualMaximum(Calendar.DAY_OF_YEAR));
			result += daysBetween(startDate, aux);

			aux.add(Calendar.YEAR, 1);
			aux.set(Calendar.DAY_OF_YEAR, 1);
			result += daysBetween(aux, endDate);

			result++;

			return result;
		} else {
			// Within one year this is a plain difference of day-of-year numbers: day 40 minus day
			// 10 gives 30.
			int dif = endDate.get(Calendar.DAY_OF_YEAR)
					- startDate.get(Calendar.DAY_OF_YEAR);
			return dif;
		}
	}

	//-----internals

	private static void copyDateFields(Calendar srcDate, Calendar targetDate) {

		// Only the date fields are set; the target keeps its time fields and zone.
		targetDate.set(Calendar.YEAR, srcDate.get(Calendar.YEAR));
		targetDate.set(Calendar.MONTH, srcDate.get(Calendar.MONTH));
		targetDate.set(Calendar.DAY_OF_MONTH, srcDate.get(Calendar.DAY_OF_MONTH));
	}

    public static String formatRelative(Calendar cal, Context context) {
        String result = null;

        if (cal != null) {
            // Checked in the order today, yesterday, tomorrow. Any other date uses the weekday
            // pattern with its first letter capitalised.
            if (isToday(cal)) {
                result = context.getString(R.string.today_at) + " " + formatTime(cal);
            } else if (isYesterday(cal)) {
                result = context.getString(R.string.yesterday_at) + " " + formatTime(cal);
            } else if (isTomorrow(cal)) {
                result = context.getString(R.string.tomorrow_at) + " " + formatTime(cal);
            } else {
                SimpleDateFormat format = getWeekdayTimeFormat();
                format.setTimeZone(cal.getTimeZone());
                result = StringUtils.capitalize(format.format(cal.getTime()));
            }
        }

        return result;
    }

    public static void setDatePreservingTime(Date selectedDate, Calendar originDate) {
	    // Keeps originDate's time of day and zone and takes only year, month and day from
	    // selectedDate, read in originDate's zone.
	    originDate.setTime(resolveDate(selectedDate, originDate));
    }

	public static void parseInto(String stringDate, Calendar targetDate) {
		try {
			SimpleDateFormat format = getDateFormat();
			// Parsed in the target's zone so the yyyy-MM-dd string names that day there; only the
			// target's date changes, not its time.
			format.setTimeZone(targetDate.getTimeZone());
			CalendarUtils.setDatePreservingTime(format.parse(stringDate), targetDate);
		} catch (ParseException pe) {
			// A string that does not match is only logged, and the target keeps its previous
			// value.
			Timber.e("Error parsing date", pe);
		}
	}

    public static Calendar parseIso8601(String string) throws ParseException {
        // Unlike parseInto, a parse failure here reaches the caller as a ParseException.
        return ISO8601DateParser.parse(string);
    }
}
