/*
 * Holds two limits a location must meet, a maximum accuracy and a maximum age in milliseconds; the
 * constructor takes accuracy first.
 */
package cat.joanpujol.android.location;

public class LocationQuality {

    private long maxAge;
    private long maxAccuracy;

    public LocationQuality(long maxAccuracy, long maxAge) {
        this.maxAge = maxAge;
        this.maxAccuracy = maxAccuracy;
    }

    public long getMaxAccuracy() {
        return maxAccuracy;
    }

    public long getMaxAge() {
        return maxAge;
    }
}
