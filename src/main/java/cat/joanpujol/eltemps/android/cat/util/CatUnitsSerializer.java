/*
 * Turns distances and durations into short Catalan labels. Distances under 1000 become whole
 * metres and larger ones become kilometres with one decimal. Durations are cut down to whole
 * minutes, hours or days, and anything under a minute gets a fixed phrase.
 */
package cat.joanpujol.eltemps.android.cat.util;

import cat.joanpujol.android.util.UnitsSerializer;

public class CatUnitsSerializer implements UnitsSerializer {

    /**
     * Rounding happens after the comparison, so 999.6 gives "1000 metres" and 1500 gives "1.5 km".
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    @Override public String format(double metres) {
        if (metres < 1000) {
            return String.format("%.0f metres", metres);
        } else {
            return String.format("%.1f km", metres / 1000);
        }
    }

    /**
     * Integer division truncates, so 7,199,999 ms gives "1 hores". The largest constant,
     * 24*60*60*1000 = 86,400,000, still fits in an int before it is widened for the long
     * comparison.
     */
    @Override public String format(long milliseconds) {
        if (milliseconds < 60 * 1000) { // < 1 minut
            return "menys d'un minut";
        } else if (milliseconds < 60 * 60 * 1000) { // < 1 hora
            return (milliseconds / (60 * 1000)) + " minuts";
        } else if (milliseconds < 24 * 60 * 60 * 1000) { // < 1 dia
            return (milliseconds / (60 * 60 * 1000)) + " hores";
        } else { // >= 1 dia
            return (milliseconds / (24 * 60 * 60 * 1000)) + " dies";
        }
    }

}
