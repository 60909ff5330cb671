/*
 * Maps string weather codes to fixed constants, each carrying a Catalan description, four drawable
 * resource ids and a GOOD, REGULAR or BAD WeatherType category. fromCode is the entry point: it
 * strips one trailing "n" from the incoming code and scans every constant for an exact code match,
 * falling back to DESCONOCIDO. Callers then pick an icon with getResource or getSmallResource,
 * passing a day flag that selects between the day and night drawables. All values are fixed in the
 * constant declarations, and no method here changes them.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.services.bean.WeatherType;

/**
 * Possible weather types
 * <p/>
 * Related resources are also available here
 */
public enum MSWeatherType {

    /**
     * Arguments are code, description, large day icon, small day icon, large night icon, small
     * night icon and category, stored by the constructor in that order, so swapping two drawable
     * ids silently swaps the icons shown.
     */
    DESPEJADO("11", "Cel clar", R.drawable.ms_despejado, R.drawable.ms_despejado_s,
              R.drawable.ms_despejado_nit, R.drawable.ms_despejado_nit_s, WeatherType.GOOD),
    POCO_NUBOSO("12", "Poc ennuvolat", R.drawable.ms_poco_nuboso, R.drawable.ms_poco_nuboso_s,
                R.drawable.ms_poco_nuboso_nit, R.drawable.ms_poco_nuboso_nit_s, WeatherType.GOOD),
    INTERVALOS_NUBOSOS("13", "Intervals de núvols", R.drawable.ms_intervalos, R.drawable.ms_intervalos_s,
                       R.drawable.ms_intervalos_nit, R.drawable.ms_intervalos_nit_s, WeatherType.GOOD),
    NUBOSO("14", "Ennuvolat", R.drawable.ms_nuboso, R.drawable.ms_nuboso_s, R.drawable.ms_nuboso_nit,
           R.drawable.ms_nuboso_nit_s, WeatherType.REGULAR),
    /**
     * Entries such as this one pass the same drawables for day and night, so getResource(false)
     * and getSmallResource(false) return the day icons.
     */
    MUY_NUBOSO("15", "Molt ennuvolat", R.drawable.ms_muy_nuboso, R.drawable.ms_muy_nuboso_s,
               R.drawable.ms_muy_nuboso, R.drawable.ms_muy_nuboso_s, WeatherType.REGULAR),
    CUBIERTO("16", "Tapat", R.drawable.ms_cubierto, R.drawable.ms_cubierto_s, R.drawable.ms_cubierto,
             R.drawable.ms_cubierto_s, WeatherType.REGULAR),
    NUBES_ALTAS("17", "Núvols alts", R.drawable.ms_nubes_altas, R.drawable.ms_nubes_altas_s,
                R.drawable.ms_nubes_altas_nit, R.drawable.ms_nubes_altas_nit_s, WeatherType.REGULAR),
    INTERVALOS_LLUVIA("23", "Intervals núvols pluja", R.drawable.ms_intervalos_lluvia,
                      R.drawable.ms_intervalos_lluvia_s, R.drawable.ms_intervalos_lluvia_nit,
                      R.drawable.ms_intervalos_lluvia_nit_s, WeatherType.REGULAR),
    NUBOSO_LLUVIA("24", "Ennuvolat amb pluja", R.drawable.ms_nuboso_lluvia, R.drawable.ms_nuboso_lluvia_s,
                  R.drawable.ms_nuboso_lluvia, R.drawable.ms_nuboso_lluvia_s, WeatherType.BAD),
    MUY_NUBOSO_LLUVIA("25", "Molt ennuvolat amb pluja", R.drawable.ms_muy_nuboso_lluvia,
                      R.drawable.ms_muy_nuboso_lluvia_s, R.drawable.ms_muy_nuboso_lluvia,
                      R.drawable.ms_muy_nuboso_lluvia_s, WeatherType.BAD),
    CUBIERTO_LLUVIA("26", "Tapat amb pluja", R.drawable.ms_cubierto_lluvia, R.drawable.ms_cubierto_lluvia_s,
                    R.drawable.ms_cubierto_lluvia, R.drawable.ms_cubierto_lluvia_s, WeatherType.BAD),
    INTERVALOS_NIEVE("33", "Intervals núvols neu", R.drawable.ms_intervalos_nieve, R.drawable.ms_intervalos_nieve_s,
                     R.drawable.ms_intervalos_nieve_nit, R.drawable.ms_intervalos_nieve_nit_s, WeatherType.REGULAR),
    NUBOSO_NIEVE("34", "Ennuvolat amb neu", R.drawable.ms_nuboso_nieve, R.drawable.ms_nuboso_nieve_s,
                 R.drawable.ms_nuboso_nieve, R.drawable.ms_nuboso_nieve_s, WeatherType.BAD),
    MUY_NUBOSO_NIEVE("35", "Molt ennuvolat amb neu", R.drawable.ms_muy_nuboso_nieve,
                     R.drawable.ms_muy_nuboso_nieve_s, R.drawable.ms_muy_nuboso_nieve,
                     R.drawable.ms_muy_nuboso_nieve_s, WeatherType.BAD),
    CUBIERTO_NIEVE("36", "Tapat amb neu", R.drawable.ms_cubierto_nieve, R.drawable.ms_cubierto_nieve_s,
                   R.drawable.ms_cubierto_nieve, R.drawable.ms_cubierto_nieve_s, WeatherType.BAD),
    INTERVALOS_LLUVIA_ESCASA("43", "Intervals pluja escassa", R.drawable.ms_intervalos_lluvia_escasa,
                             R.drawable.ms_intervalos_lluvia_escasa_s, R.drawable.ms_intervalos_lluvia_escasa_nit,
                             R.drawable.ms_intervalos_lluvia_escasa_nit_s, WeatherType.REGULAR),
    NUBOSO_LLUVIA_ESCASA("44", "Ennuvolat pluja escassa", R.drawable.ms_nuboso_lluvia_escasa,
                         R.drawable.ms_nuboso_lluvia_escasa_s, R.drawable.ms_nuboso_lluvia_escasa_nit,
                         R.drawable.ms_nuboso_lluvia_escasa_nit_s, WeatherType.REGULAR),
    MUY_NUBOSO_LLUVIA_ESCASA("45", "Molt ennuvolat pluja escassa", R.drawable.ms_muy_nuboso_lluvia_escasa,
                             R.drawable.ms_muy_nuboso_lluvia_escasa_s, R.drawable.ms_muy_nuboso_lluvia_escasa,
                             R.drawable.ms_muy_nuboso_lluvia_escasa_s, WeatherType.REGULAR),
    /**
     * Constants are not sorted by code (74 comes before 71). fromCode scans all of them, so
     * declaration order matters only if two constants ever share a code, and then the one declared
     * first wins.
     */
    CUBIERTO_NIEVE_ESCASA("74", "Tapat neu escassa", R.drawable.ms_cubierto_nieve_escasa,
                          R.drawable.ms_cubierto_nieve_escasa_s, R.drawable.ms_cubierto_nieve_escasa,
                          R.drawable.ms_cubierto_nieve_escasa_s, WeatherType.REGULAR),
    INTERVALOS_NIEVE_ESCASA("71", "Intervals neu escassa", R.drawable.ms_intervalos_nieve_escasa,
                            R.drawable.ms_intervalos_nieve_escasa_s, R.drawable.ms_intervalos_nieve_escasa_nit,
                            R.drawable.ms_intervalos_nieve_escasa_nit_s, WeatherType.REGULAR),
    NUBOSO_NIEVE_ESCASA("72", "Ennuvolat neu escassa", R.drawable.ms_nuboso_nieve_escasa,
                        R.drawable.ms_nuboso_nieve_escasa_s, R.drawable.ms_nuboso_nieve_escasa_nit,
                        R.drawable.ms_nuboso_nieve_escasa_nit_s, WeatherType.REGULAR),
    MUY_NUBOSO_NIEVE_ESCASA("73", "Molt ennuvolat neu escassa", R.drawable.ms_muy_nuboso_nieve_escasa,
                            R.drawable.ms_muy_nuboso_nieve_escasa_s, R.drawable.ms_muy_nuboso_nieve_escasa,
                            R.drawable.ms_muy_nuboso_nieve_escasa_s, WeatherType.REGULAR),
    CUBIERTO_LLUVIA_ESCASA("46", "Tapat pluja escassa", R.drawable.ms_cubierto_lluvia_escasa,
                           R.drawable.ms_cubierto_lluvia_escasa_s, R.drawable.ms_cubierto_lluvia_escasa,
                           R.drawable.ms_cubierto_lluvia_escasa_s, WeatherType.REGULAR),
    INTERVALOS_NUBOSOS_TORMENTA("51", "Intervals núvols amb tempesta", R.drawable.ms_intervalos_tormenta_lluvia,
                                R.drawable.ms_intervalos_tormenta_lluvia_s, R.drawable.ms_intervalos_tormenta_lluvia_nit,
                                R.drawable.ms_intervalos_tormenta_lluvia_nit_s, WeatherType.BAD),
    NUBOSO_TORMENTA("52", "Ennuvolat amb tempesta", R.drawable.ms_nuboso_tormenta_lluvia,
                    R.drawable.ms_nuboso_tormenta_lluvia_s, R.drawable.ms_nuboso_tormenta_lluvia_nit,
                    R.drawable.ms_nuboso_tormenta_lluvia_nit_s, WeatherType.BAD),
    MUY_NUBOSO_TORMENTA("53", "Molt ennuvolat amb tempesta", R.drawable.ms_muy_nuboso_tormenta_lluvia,
                        R.drawable.ms_muy_nuboso_tormenta_lluvia_s, R.drawable.ms_muy_nuboso_tormenta_lluvia,
                        R.drawable.ms_muy_nuboso_tormenta_lluvia_s, WeatherType.BAD),
    CUBIERTO_TORMENTA("54", "Tapat amb tempesta", R.drawable.ms_cubierto_tormenta_lluvia,
                      R.drawable.ms_cubierto_tormenta_lluvia_s, R.drawable.ms_cubierto_tormenta_lluvia,
                      R.drawable.ms_cubierto_tormenta_lluvia_s, WeatherType.BAD),
    INTERVALOS_LLUVIA_TORMENTA_ESCASA("61", "Intervals amb pluja/tempesta escassa",
                                      R.drawable.ms_intervalos_tormenta_lluvia_escasa,
                                      R.drawable.ms_intervalos_tormenta_lluvia_escasa_s,
                                      R.drawable.ms_intervalos_tormenta_lluvia_escasa_nit,
                                      R.drawable.ms_intervalos_tormenta_lluvia_escasa_nit_s, WeatherType.BAD),
    NUBOSO_LLUVIA_TORMENTA_ESCASA("62", "Ennuvolat amb pluja/tempesta escassa",
                                  R.drawable.ms_nuboso_tormenta_lluvia_escasa,
                                  R.drawable.ms_nuboso_tormenta_lluvia_escasa_s,
                                  R.drawable.ms_nuboso_tormenta_lluvia_escasa_nit,
                                  R.drawable.ms_nuboso_tormenta_lluvia_escasa_nit_s, WeatherType.BAD),
    MUY_NUBOSO_LLUVIA_TORMENTA_ESCASA("63", "Molt ennuvolat amb pluja/tempesta escassa",
                                      R.drawable.ms_muy_nuboso_tormenta_lluvia_escasa,
                                      R.drawable.ms_muy_nuboso_tormenta_lluvia_escasa_s,
                                      R.drawable.ms_muy_nuboso_tormenta_lluvia_escasa,
                                      R.drawable.ms_muy_nuboso_tormenta_lluvia_escasa_s, WeatherType.BAD),
    CUBIERTO_LLUVIA_TORMENTA_ESCASA("64", "Tapat amb pluja/tempesta escassa",
                                    R.drawable.ms_cubierto_tormenta_lluvia_escasa,
                                    R.drawable.ms_cubierto_tormenta_lluvia_escasa_s,
                                    R.drawable.ms_cubierto_tormenta_lluvia_escasa,
                                    R.drawable.ms_cubierto_tormenta_lluvia_escasa_s, WeatherType.BAD),
    NIEBLA("81", "Boira", R.drawable.ms_niebla, R.drawable.ms_niebla_s, R.drawable.ms_niebla,
           R.drawable.ms_niebla_s, WeatherType.REGULAR),
    BRUMA("82", "Boirina", R.drawable.ms_bruma, R.drawable.ms_bruma_s, R.drawable.ms_bruma,
          R.drawable.ms_bruma_s, WeatherType.REGULAR),
    CALIMA("83", "Calitja", R.drawable.ms_calima, R.drawable.ms_calima_s, R.drawable.ms_calima,
           R.drawable.ms_calima_s, WeatherType.REGULAR),
    /**
     * Fallback that fromCode returns for any code with no match, including the empty string. Its
     * own code "dunno" also matches directly. Its category is GOOD, so an unmatched code is
     * classed as good weather.
     */
    DESCONOCIDO("dunno", "Desconegut", R.drawable.ms_desconocido, R.drawable.ms_desconocido_s, R.drawable.ms_desconocido,
                R.drawable.ms_desconocido_s, WeatherType.GOOD);

    /**
     * Compared with String.equals, so matching is exact and case-sensitive: "011" or " 11" do not
     * match "11".
     */
    private String code;
    private String description;
    /**
     * Android drawable ids: resource and resourceNight back getResource, while resourceSmall and
     * resourceNightSmall back getSmallResource.
     */
    private int resource;
    private int resourceSmall;
    private int resourceNight;
    private int resourceNightSmall;
    private WeatherType weatherType;

    MSWeatherType(String code, String description, int resource, int resourceSmall, int resourceNight, int resourceNightSmall, WeatherType weatherType) {
        this.code = code;
        this.description = description;
        this.resource = resource;
        this.resourceSmall = resourceSmall;
        this.resourceNight = resourceNight;
        this.resourceNightSmall = resourceNightSmall;
        this.weatherType = weatherType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the small day icon when day is true and the small night icon otherwise. For
     * DESPEJADO, false yields ms_despejado_nit_s.
     */
    public int getSmallResource(boolean day) {
        return day ? resourceSmall : resourceNightSmall;
    }

    public WeatherType getWeatherType() {
        return weatherType;
    }

    /**
     * Precondition: value must not be null, because endsWith is called on it directly and would
     * throw NullPointerException. For example, "23n" becomes "23" and returns INTERVALOS_LLUVIA,
     * while "99" matches nothing and returns DESCONOCIDO.
     */
    public static MSWeatherType fromCode(String value) {
        // Only one trailing n is removed, so "11nn" becomes "11n" and falls back to DESCONOCIDO.
        // "n" alone becomes the empty string, which also falls back.
        if (value.endsWith("n")) {
            value = value.substring(0, value.length() -1); // Remove last n part if exists
        }

        // Linear scan in declaration order. values() returns a new array on each call.
        for(MSWeatherType weatherType : MSWeatherType.values()) {
            if (weatherType.code.equals(value)) {
                return weatherType;
            }
        }
        return DESCONOCIDO;
    }

    /**
     * Large counterpart of getSmallResource: day true gives resource, and false gives
     * resourceNight.
     */
    public int getResource(boolean day) {
        return day ? resource : resourceNight;
    }

}
