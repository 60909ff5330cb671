/*
 * Holds the minute-resolution time of one set of available tile images, as produced by the page
 * parser. toTile stamps it onto tile coordinates, and getDate gives the same fields as a Date.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MeteocatTileTimestep {

    private int day;
    private int year;
    private int month;
    private int hour;
    private int minute;
    private Date cachedDate;

    MeteocatTileTimestep(int day, int month, int year, int hour, int minute) {
        this.day = day;
        this.year = year;
        this.month = month;
        this.hour = hour;
        this.minute = minute;
    }

    public MeteocatTile toTile(int x, int y, int z) {
        return new MeteocatTile(x, y, z, day, month, year, hour, minute);
    }

    @Override
    public String toString() {
        return "MeteocatTileTimestep{" +
                "day=" + day +
                ", year=" + year +
                ", month=" + month +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }

    /**
     * Computed once, then cached. The fields are read as GMT, and seconds and milliseconds are
     * zeroed so that equal fields give equal Dates.
     */
    public Date getDate() {
        if (cachedDate == null) {
            Calendar cal = Calendar.getInstance(gmtZone);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedDate = cal.getTime();
        }
        return cachedDate;
    }

    /**
     * Static, so it is set when the class loads, before any getDate call, even though it is
     * declared last.
     */
    private static TimeZone gmtZone = java.util.TimeZone.getTimeZone("GMT");
}
