/*
 * Lists sixteen compass points plus calm and variable wind, each with a Catalan description, an
 * observation abbreviation and two drawable ids, one for map wind arrows and one for gust icons.
 * fromDegrees turns a bearing into one of the sixteen points using 22.5-degree sectors centred on
 * each point. A static map, filled once at class initialization, indexes every constant by its
 * observation abbreviation.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Possible wind directions
 * <p/>
 * Related resources are also available here
 */
public enum MSWindDirection {

    /**
     * Constructor arguments take the description first and the observation abbreviation second,
     * the reverse of the field order below. The abbreviations use O where the constant names use
     * W, as in SSO for SSW.
     */
    N("Nord", "N", R.drawable.map_wind_dir_n, R.drawable.wind_gust_dir_n),
    NNE("N-NE", "NNE", R.drawable.map_wind_dir_nne, R.drawable.wind_gust_dir_nne),
    NE("NE", "NE", R.drawable.map_wind_dir_ne, R.drawable.wind_gust_dir_ne),
    ENE("E-NE", "ENE", R.drawable.map_wind_dir_ene, R.drawable.wind_gust_dir_ene),
    E("Est", "E", R.drawable.map_wind_dir_e, R.drawable.wind_gust_dir_e),
    ESE("E-SE", "ESE", R.drawable.map_wind_dir_ese, R.drawable.wind_gust_dir_ese),
    SE("SE", "SE", R.drawable.map_wind_dir_se, R.drawable.wind_gust_dir_se),
    SSE("S-SE", "SSE", R.drawable.map_wind_dir_sse, R.drawable.wind_gust_dir_sse),
    S("Sud", "S", R.drawable.map_wind_dir_s, R.drawable.wind_gust_dir_s),
    SSW("S-SO", "SSO", R.drawable.map_wind_dir_ssw, R.drawable.wind_gust_dir_ssw),
    SW("SO", "SO", R.drawable.map_wind_dir_sw, R.drawable.wind_gust_dir_sw),
    WSW("O-SO", "OSO", R.drawable.map_wind_dir_wsw, R.drawable.wind_gust_dir_wsw),
    W("Oest", "O", R.drawable.map_wind_dir_w, R.drawable.wind_gust_dir_w),
    WNW("O-NO", "ONO", R.drawable.map_wind_dir_wnw, R.drawable.wind_gust_dir_wnw),
    NW("NO", "NO", R.drawable.map_wind_dir_nw, R.drawable.wind_gust_dir_nw),
    NNW("N-NO", "NNO", R.drawable.map_wind_dir_nnw, R.drawable.wind_gust_dir_nnw),
    /**
     * CALM and VARIABLE share the generic direction drawables, and fromDegrees never returns
     * either of them.
     */
    CALM("Calma", "Calm", R.drawable.map_wind_dir, R.drawable.wind_gust_dir),
    VARIABLE("Vrbl", "Vrbl", R.drawable.map_wind_dir, R.drawable.wind_gust_dir);

    /**
     * Keyed by nameInObservations. The abbreviations are all distinct, so each constant gets its
     * own entry, but a duplicate would make the later constant replace the earlier one.
     */
    private static Map<String, MSWindDirection> observationNameMap = new HashMap<>();

    static {
        for (MSWindDirection windDirection : MSWindDirection.values()) {
            observationNameMap.put(windDirection.getNameInObservations(), windDirection);
        }
    }

    private String nameInObservations;
    private String description;
    private int resource;
    private int gustResource;

    MSWindDirection(String description, String nameInObservations, int resource, int gustResource) {
        this.nameInObservations = nameInObservations;
        this.description = description;
        this.resource = resource;
        this.gustResource = gustResource;
    }

    public String getDescription() {
        return description;
    }

    public int getGustResource() {
        return gustResource;
    }

    public String getNameInObservations() {
        return nameInObservations;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Each sector excludes its lower bound and includes its upper one: 11.25 gives N, 11.26 gives
     * NNE and 30 gives NNE. Input is not normalized first, yet the N test catches anything outside
     * (11.25, 348.75], so -5 and 400 both give N.
     */
    public static MSWindDirection fromDegrees(Double degrees) {
        if (degrees == null) {
            return null;
        }
        if (degrees > 348.75 || degrees <= 11.25) {
            return N;
        }
        if (degrees > 11.25 && degrees <= 33.75) {
            return NNE;
        }
        if (degrees > 33.75 && degrees <= 56.25) {
            return NE;
        }
        if (degrees > 56.25 && degrees <= 78.75) {
            return ENE;
        }
        if (degrees > 78.75 && degrees <= 101.25) {
            return E;
        }
        if (degrees > 101.25 && degrees <= 123.75) {
            return ESE;
        }
        if (degrees > 123.75 && degrees <= 146.25) {
            return SE;
        }
        if (degrees > 146.25 && degrees <= 168.75) {
            return SSE;
        }
        if (degrees > 168.75 && degrees <= 191.25) {
            return S;
        }
        if (degrees > 191.25 && degrees <= 213.75) {
            return SSW;
        }
        if (degrees > 213.75 && degrees <= 236.25) {
            return SW;
        }
        if (degrees > 236.25 && degrees <= 258.75) {
            return WSW;
        }
        if (degrees > 258.75 && degrees <= 281.25) {
            return W;
        }
        if (degrees > 281.25 && degrees <= 303.75) {
            return WNW;
        }
        if (degrees > 303.75 && degrees <= 326.25) {
            return NW;
        }
        if (degrees > 326.25 && degrees <= 348.75) {
            return NNW;
        }
        // Reached only for NaN, since every comparison with NaN is false. A null input has already
        // returned above.
        return null;
    }
}
