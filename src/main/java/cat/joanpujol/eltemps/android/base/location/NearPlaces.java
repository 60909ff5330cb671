/*
 * Bundles the time a near-places list was calculated, the origin location and the places, exposed
 * only through toString.
 */
package cat.joanpujol.eltemps.android.base.location;

import android.location.Location;

import java.util.List;

public class NearPlaces {
    /**
     * 1000 * 60 * 5 = 300000 milliseconds.
     */
    private static final long MAX_ACCEPTABLE_TIME_NO_LOCATION = 1000 * 60 * 5; // 5 minutes
    private static final long MAX_ACCEPTABLE_DISTANCE = 10000;
    private Long calculated;
    private Location fromLocation;
    private List<Object> nearPlaces;

    @Override
    public String toString() {
        return "NearLocations [calculated=" + calculated + ", fromLocation=" + fromLocation + ", nearPlaces=" + nearPlaces
                + "]";
    }


}
