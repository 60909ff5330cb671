package cat.joanpujol.eltemps.android.cat.util;

/**
 * Catalan names of days and months.
 */
public class CatDateUtils {

    private static final String[] DAYS = {"diumenge", "dilluns", "dimarts", "dimecres", "dijous", "divendres", "dissabte"};

    private static final String[] MONTHS = {"gener", "febrer", "març", "abril", "maig", "juny", "juliol", "agost",
            "setembre", "octubre", "novembre", "desembre"};

    /**
     * @param dayOfWeek a Calendar.DAY_OF_WEEK value (Calendar.SUNDAY is 1)
     */
    public static String getDayOfWeekName(int dayOfWeek) {
        return DAYS[dayOfWeek - 1];
    }

    /**
     * @param month a zero-based Calendar.MONTH value
     */
    public static String getMonthName(int month) {
        return MONTHS[month];
    }
}
