package cat.joanpujol.eltemps.android.cat.data.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Object containing data about air quality of all stations
 */
public class MSAirQuality {

    /** General level of air quality */
    private MSAirQualityType quality;

    /** All observations of air quality */
    private List<MSAirObservation> observations = new ArrayList<>();

    public MSAirQuality() {
    }

    public void setQuality(MSAirQualityType quality) {
        this.quality = quality;
    }

    public MSAirQualityType getQuality() {
        return quality;
    }

    /**
     * Returns the live list, not a copy. Callers fill it in place.
     */
    public List<MSAirObservation> getObservations() {
        return observations;
    }
}
