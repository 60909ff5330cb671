/*
 * Immutable result of a location lookup: an optional location, its quality, and whether it is the
 * final answer.
 */
package cat.joanpujol.android.location;

import android.location.Location;

import cat.joanpujol.eltemps.android.base.services.bean.Quality;

public class LocationResult {

    /**
     * Final empty result; other code compares results to it by identity, so it must stay a single
     * shared instance.
     */
    public static final LocationResult NO_RESULT = new LocationResult(null, Quality.NO_RESULT, true);

    /**
     * Non-final empty result, meaning a later emission may still follow.
     */
    public static final LocationResult NO_FAST_RESULT = new LocationResult(null, Quality.NO_RESULT, false);

    private final Location location;

    private final Quality quality;

    /**
     * True when no further result follows for the lookup that produced this one.
     */
    private final boolean bestAvailable;

    public LocationResult(Location location, Quality quality, boolean bestAvailable) {
        this.location = location;
        this.quality = quality;
        this.bestAvailable = bestAvailable;
    }

    public Location getLocation() {
        return location;
    }

    public Quality getQuality() {
        return quality;
    }

    /**
     * This is the check callers use to tell real results from both constants.
     */
    public boolean hasLocation() {
        return location != null;
    }

    public boolean isBestAvailable() {
        return bestAvailable;
    }

    @Override
    public String toString() {
        return "LocationResult{" +
                "location=" + location +
                ", quality=" + quality +
                ", bestAvailable=" + bestAvailable +
                '}';
    }
}
