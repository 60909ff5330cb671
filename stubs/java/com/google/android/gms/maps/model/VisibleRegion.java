// Stand-in for Google Maps' com.google.android.gms.maps.model.VisibleRegion: the part of the map on
// screen, as the box that holds it (the only part the code and maps-utils read).
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
