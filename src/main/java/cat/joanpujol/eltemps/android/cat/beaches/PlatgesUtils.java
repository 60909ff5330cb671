/*
 * Turns a Platja's reported state into Android resource ids and display text for the flag, sea
 * state, water transparency and water temperature. Two freshness checks gate every getter: flag
 * and sea state are shown only when isUpToDate holds, while water transparency and temperature use
 * the looser isStale window of 240 hours. When the gate fails or a value does not exactly match a
 * known lowercase string, icon getters fall back to an unknown or gray resource and text getters
 * return null. hasUnknownFlag is derived from getFlagIcon, so both follow the same rules.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Mètodes útils per pintar una platja
 *
 */
public class PlatgesUtils {

    /**
     * For example "verda" updated today gives the green drawable, while "Verda", null, or a date
     * failing isUpToDate gives gray; calling equals on the literal keeps a null flag state from
     * throwing.
     */
    public static int getFlagDrawable(Platja beach) {
        int statusResourceId;
        if (isUpToDate(beach)) {
            if ("verda".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.flag_and_bubble_green;
            } else if ("groga".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.flag_and_bubble_yellow;
            } else if ("vermella".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.flag_and_bubble_red;
            } else {
                statusResourceId = R.drawable.flag_and_bubble_gray;
            }
        } else {
            statusResourceId = R.drawable.flag_and_bubble_gray;
        }
        return statusResourceId;
    }

    /**
     * Same branches as getFlagDrawable, returning a string resource instead; any new flag value
     * has to be added to all three flag methods to keep them consistent.
     */
    public static int getFlagDescription(Platja beach) {
        int statusResourceId;
        if (isUpToDate(beach)) {
            if ("verda".equals(beach.getEstatBandera())) {
                statusResourceId = R.string.beach_flag_green_desc;
            } else if ("groga".equals(beach.getEstatBandera())) {
                statusResourceId = R.string.beach_flag_yellow_desc;
            } else if ("vermella".equals(beach.getEstatBandera())) {
                statusResourceId = R.string.beach_flag_red_desc;
            } else {
                statusResourceId = R.string.beach_flag_unknown_desc;
            }
        } else {
            statusResourceId = R.string.beach_flag_unknown_desc;
        }
        return statusResourceId;
    }

    /**
     * hasUnknownFlag compares against this method's fallback, so every unknown case must keep
     * returning ic_flag_unknown.
     */
    public static int getFlagIcon(Platja beach) {
        int statusResourceId;
        if (isUpToDate(beach)) {
            if ("verda".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.ic_flag_green;
            } else if ("groga".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.ic_flag_yellow;
            } else if ("vermella".equals(beach.getEstatBandera())) {
                statusResourceId = R.drawable.ic_flag_red;
            } else {
                statusResourceId = R.drawable.ic_flag_unknown;
            }
        } else {
            statusResourceId = R.drawable.ic_flag_unknown;
        }
        return statusResourceId;
    }

    /**
     * StringUtils.capitalize only uppercases the first character, so "molt terbola" becomes "Molt
     * terbola"; null is returned outside the 240-hour window or when no value is set.
     */
    public static String getWaterQualityText(Platja beach) {
        String statusText = null;
        if (isStale(beach) && beach.getEstatTransparenciaAigua() != null) {
            statusText = StringUtils.capitalize(beach.getEstatTransparenciaAigua());
        }

        return statusText;
    }

    /**
     * Matches the raw lowercase values, before any capitalization, against the three known
     * transparency states.
     */
    public static int getWaterQualityIcon(Platja beach) {
        int statusResourceId;
        if (isStale(beach)) {
            String waterTransparency = beach.getEstatTransparenciaAigua();
            if ("transparent".equals(waterTransparency)) {
                statusResourceId = R.drawable.ic_aigua_transparent;
            } else if ("terbola".equals(waterTransparency)) {
                statusResourceId = R.drawable.ic_aigua_terbola;
            } else if ("molt terbola".equals(waterTransparency)) {
                statusResourceId = R.drawable.ic_aigua_molt_terbola;
            } else {
                statusResourceId = R.drawable.ic_aigua_desconegut;
            }
        } else {
            statusResourceId = R.drawable.ic_aigua_desconegut;
        }
        return statusResourceId;
    }

    /**
     * Unlike the water text getters, sea state text needs a same-day update, not just the 240-hour
     * window.
     */
    public static String getSeaStateText(Platja beach) {
        String statusText = null;
        if (isUpToDate(beach) && beach.getEstatEstatMar() != null) {
            statusText = StringUtils.capitalize(beach.getEstatEstatMar());
        }

        return statusText;
    }

    /**
     * Ten known sea states map to their own icons; anything else, including null, gives the
     * unknown icon.
     */
    public static int getSeaStateIcon(Platja beach) {
        int statusResourceId;
        if (isUpToDate(beach)) {
            String seaState = beach.getEstatEstatMar();
            if ("plana".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_plana;
            } else if ("arrissada".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_arrissada;
            } else if ("marejol".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_marejol;
            } else if ("maror".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_maror;
            } else if ("forta maror".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_forta_maror;
            } else if ("maregassa".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_maregassa;
            } else if ("brava".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_brava;
            } else if ("desfeta".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_desfeta;
            } else if ("molt alta".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_moltalta;
            } else if ("enorme".equals(seaState)) {
                statusResourceId = R.drawable.ic_mar_enorme;
            } else {
                statusResourceId = R.drawable.ic_mar_desconeguda;
            }
        } else {
            statusResourceId = R.drawable.ic_mar_desconeguda;
        }
        return statusResourceId;
    }

    /**
     * Math.round on the unboxed Double gives a long, so 21.6 shows as "22º" and 21.4 as "21º".
     */
    public static String getWaterTempText(Platja beach) {
        String statusText = null;
        if (isStale(beach) && beach.getEstatTemperatura() != null) {
            statusText = String.valueOf(Math.round(beach.getEstatTemperatura())) + "\u00BA";
        }

        return statusText;
    }

    /**
     * Each band includes its upper bound and the icon suffix names its lower bound: 15.0 gives _0,
     * 18.0 gives _15, 18.1 gives _18, and anything above 27 gives _27.
     */
    public static int getWaterTempIcon(Platja beach) {
        int statusResourceId;
        if (isStale(beach)) {
            Double waterTemperature = beach.getEstatTemperatura();
            if (waterTemperature == null) {
                statusResourceId = R.drawable.ic_temperatura_aigua_desconeguda;
            } else if (waterTemperature <= 15) {
                statusResourceId = R.drawable.ic_temperatura_aigua_0;
            } else if (waterTemperature <= 18) {
                statusResourceId = R.drawable.ic_temperatura_aigua_15;
            } else if (waterTemperature <= 21) {
                statusResourceId = R.drawable.ic_temperatura_aigua_18;
            } else if (waterTemperature <= 24) {
                statusResourceId = R.drawable.ic_temperatura_aigua_21;
            } else if (waterTemperature <= 27) {
                statusResourceId = R.drawable.ic_temperatura_aigua_24;
            } else {
                statusResourceId = R.drawable.ic_temperatura_aigua_27;
            }
        } else {
            statusResourceId = R.drawable.ic_temperatura_aigua_desconeguda;
        }
        return statusResourceId;
    }

    /**
     * Indica si les dades meteo de la platja no tenen més de 10 dies
     */
    public static boolean isStale(Platja beach) {
        boolean isStale = false;
        Date lastUpdateDateTime = beach.getEstatActualitzat();
        if (lastUpdateDateTime != null) {
            // 240 * 60 * 60 * 1000 is 864,000,000 ms, ten days, which still fits in int
            // arithmetic; the result is true when the date is set and not older than that.
            isStale = !cat.joanpujol.android.util.DateUtils.isOlderThan(lastUpdateDateTime, 240 * 60 * 60 * 1000);
        }

        return isStale;
    }

    /**
     * Indica si les dades meteo de la platja son recents
     */
    public static boolean isUpToDate(Platja beach) {
        // False when there is no update date; otherwise the result is whatever
        // DateUtils.isToday returns for that date.
        boolean isUpToDate = false;
        Date lastUpdateDateTime = beach.getEstatActualitzat();
        if (lastUpdateDateTime != null) {
            isUpToDate = cat.joanpujol.android.util.DateUtils.isToday(lastUpdateDateTime);
        }

        return isUpToDate;
    }

    /**
     * Also true whenever the data is not from today, because getFlagIcon returns the unknown icon
     * in that case whatever the flag state.
     */
    public static boolean hasUnknownFlag(Platja beach) {
        return getFlagIcon(beach) == R.drawable.ic_flag_unknown;
    }
}
