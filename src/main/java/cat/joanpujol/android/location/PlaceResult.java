/*
 * Pairs a Place with the LocationResult it came from, together with that result's quality and
 * final flag.
 */
package cat.joanpujol.android.location;

import android.location.Location;

import cat.joanpujol.eltemps.android.base.services.bean.Quality;
import cat.joanpujol.eltemps.android.base.view.model.Place;

public class PlaceResult {

    /**
     * Final empty result, built on LocationResult.NO_RESULT so getLocation on it returns null.
     */
    public static final PlaceResult NO_RESULT = new PlaceResult(null, LocationResult.NO_RESULT, Quality.NO_RESULT, true);

    /**
     * Empty counterpart for a non-final empty location result, which may still be followed by a
     * real one.
     */
    public static final PlaceResult NO_FAST_RESULT = new PlaceResult(null, LocationResult.NO_FAST_RESULT, Quality.NO_RESULT, false);

    private final Place place;

    private LocationResult locationResult;

    private final Quality quality;

    private final boolean bestAvailable;

    public PlaceResult(Place place, LocationResult locationResult, Quality quality, boolean bestAvailable) {

        this.place = place;
        this.locationResult = locationResult;
        this.quality = quality;
        this.bestAvailable = bestAvailable;
    }

    /**
     * Null-checked because locationResult is the one field that is not final and may be passed as
     * null.
     */
    public Location getLocation() {
        return locationResult != null ? locationResult.getLocation() : null;
    }

    public LocationResult getLocationResult() {
        return locationResult;
    }

    public Place getPlace() {
        return place;
    }

    public Quality getQuality() {
        return quality;
    }

    /**
     * Only results that carry a Place pass this; both constants carry none.
     */
    public boolean hasPlace() {
        return place != null;
    }

    public boolean isBestAvailable() {
        return bestAvailable;
    }
}
