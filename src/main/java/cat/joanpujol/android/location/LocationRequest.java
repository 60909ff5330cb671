/*
 * Describes what a location lookup accepts and how long it may take: acceptable and good limits on
 * age and accuracy, a forced flag, a timeout and a priority. It also converts into a single-update
 * Google request.
 */
package cat.joanpujol.android.location;

import android.location.Location;

import java.util.concurrent.TimeUnit;

public class LocationRequest {

    private LocationQuality acceptableQuality;

    private LocationQuality goodQuality;

    /**
     * When true, a good last known location does not end the lookup early.
     */
    private boolean forced;

    private long timeoutMillis;

    /**
     * Mutable and static, so changing it affects every later build that leaves the timeout at
     * zero.
     */
    public static long defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

    public static class Builder {

        /**
         * Arguments are accuracy first, then age: acceptable allows accuracy up to 15000 and age
         * up to 30 minutes, while good allows 5000 and 5 minutes.
         */
        public static final LocationQuality DEFAULT_ACCEPTABLE_QUALITY = new LocationQuality( TimeUnit.SECONDS.toMillis(15), TimeUnit.MINUTES.toMillis(30));
        public static final LocationQuality DEFAULT_GOOD_QUALITY = new LocationQuality( TimeUnit.SECONDS.toMillis(5), TimeUnit.MINUTES.toMillis(5));

        private LocationQuality acceptableQuality;
        private LocationQuality goodQuality;
        private boolean forced;
        private long timeoutMillis;

        // Google location request priority, low power
        private int priority = 104;

        public Builder() {
        }

        public LocationRequest build() {

            if (acceptableQuality == null) {
                acceptableQuality = DEFAULT_ACCEPTABLE_QUALITY;
            }

            if (goodQuality == null) {
                goodQuality = DEFAULT_GOOD_QUALITY;
            }

            // Zero means unset here, so a zero timeout can never be requested.
            if (timeoutMillis == 0) {
                timeoutMillis = defaultTimeoutMillis;
            }

            return new LocationRequest(acceptableQuality, goodQuality, priority, forced, timeoutMillis);
        }
    }

    private LocationRequest(LocationQuality acceptableQuality, LocationQuality goodQuality, int priority, boolean forced, long timeoutMillis) {

        this.acceptableQuality = acceptableQuality;
        this.goodQuality = goodQuality;
        this.priority = priority;
        this.forced = forced;
        this.timeoutMillis = timeoutMillis;
        System.currentTimeMillis();
    }

    private int priority;

    /**
     * Needs a non-null location, unlike isGood. Under the defaults, a location 20 minutes old with
     * accuracy 100 passes here but fails isGood's 5 minute age.
     */
    public boolean isAcceptable(Location location) {
        return System.currentTimeMillis() - location.getTime() <= acceptableQuality.getMaxAge()
                && location.getAccuracy() <= acceptableQuality.getMaxAccuracy();
    }

    public boolean isGood(Location location) {
        return location != null && System.currentTimeMillis() - location.getTime() <= goodQuality.getMaxAge()
                && location.getAccuracy() <= goodQuality.getMaxAccuracy();
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isForced() {
        return forced;
    }

    public com.google.android.gms.location.LocationRequest toGoogleRequest() {

        com.google.android.gms.location.LocationRequest googleRequest = new com.google.android.gms.location.LocationRequest();
        googleRequest.setPriority(getPriority());
        googleRequest.setExpirationDuration(getTimeoutMillis());
        // Only one update is requested, and it expires after the request timeout, so the listener
        // is called at most once.
        googleRequest.setNumUpdates(1);

        return googleRequest;
    }
}
