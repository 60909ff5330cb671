package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.R;

/**
 * Types of air quality level
 */
public enum MSAirQualityType {
    /**
     * UNKNOWN carries -1, which is not a drawable id. Check for it before using getResource.
     */
    UNKNOWN("Desconeguda", -1),
    GOOD("Bona", R.drawable.air_ok),
    REGULAR("Regular", R.drawable.air_regular),
    POOR("Pobre", R.drawable.air_poor);

    private String description;
    private int resource;

    MSAirQualityType(String description, int resource) {
        this.description = description;
        this.resource = resource;
    }

    public String getDescription() {
        return description;
    }

    public int getResource() {
        return resource;
    }

    /**
     * @param quality Type as String
     * @return Type for given String or {@link #UNKNOWN} if value is null or not known
     */
    public static MSAirQualityType fromName(String quality) {
        try {
            // Matches constant names exactly and case-sensitively, for example "GOOD", not the
            // descriptions such as "Bona".
            return quality != null ? MSAirQualityType.valueOf(quality) : UNKNOWN;
        } catch (IllegalArgumentException e) {
            return  UNKNOWN;
        }
    }
}
