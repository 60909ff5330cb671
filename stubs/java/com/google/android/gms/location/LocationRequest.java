// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: holds what is
// set on it; the fused location API reads it when updates are requested.
package com.google.android.gms.location;

public final class LocationRequest {

    int priority = 102;
    long expirationDurationMillis = Long.MAX_VALUE;
    int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** Updates stop this long after they are requested. */
    public LocationRequest setExpirationDuration(long millis) {
        this.expirationDurationMillis = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
}
