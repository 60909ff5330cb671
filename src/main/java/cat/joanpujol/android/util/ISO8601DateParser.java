/*
 * Turns an ISO 8601 date-time into a Calendar. The text is first rewritten into the single shape
 * that SimpleDateFormat's pattern accepts, with seconds always present and a four-digit offset.
 * Milliseconds are parsed separately and added to the parsed instant. The returned Calendar uses a
 * GMT zone built from the text's own offset.
 */
package cat.joanpujol.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses ISO 8601 date-times such as "2024-07-15T10:30:00+02:00", "2024-07-15T10:30:00.250Z" or
 * "2024-07-15T09:54Z" into a Calendar in the offset given by the text.
 */
public class ISO8601DateParser {

    public static Calendar parse(String input) throws ParseException {
        String text = input.trim();
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+0000";
        } else if (text.length() > 6 && text.charAt(text.length() - 3) == ':'
                && (text.charAt(text.length() - 6) == '+' || text.charAt(text.length() - 6) == '-')) {
            // Drops the colon from a trailing offset, so "+02:00" becomes "+0200" for the Z
            // pattern letter.
            text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
        }
        int timeStart = text.indexOf('T');
        if (timeStart < 0 || text.length() < timeStart + 6) {
            throw new ParseException("Not an ISO 8601 date-time: " + input, 0);
        }
        String zone = text.substring(text.length() - 5);
        String time = text.substring(timeStart + 1, text.length() - 5);
        int millis = 0;
        int dot = time.indexOf('.');
        if (dot >= 0) {
            // Pads, then truncates, the fraction to three digits: ".5" gives 500 ms and ".123456"
            // gives 123.
            String fraction = (time.substring(dot + 1) + "00").substring(0, 3);
            try {
                millis = Integer.parseInt(fraction);
            } catch (NumberFormatException e) {
                throw new ParseException("Not an ISO 8601 date-time: " + input, timeStart + dot);
            }
            time = time.substring(0, dot);
        }
        if (time.length() == 5) {
            time = time + ":00";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // Non-lenient parsing rejects out-of-range fields, such as month 13, with a ParseException
        // instead of rolling them over.
        format.setLenient(false);
        Date date = format.parse(text.substring(0, timeStart + 1) + time + zone);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + zone));
        calendar.setTimeInMillis(date.getTime() + millis);
        return calendar;
    }
}
