// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions: what a marker is made with
// (position, title, snippet, icon).
package com.google.android.gms.maps.model;

/**
 * Unlike the real MarkerOptions, this stub is not Parcelable, so it cannot be put into a Bundle or
 * Intent.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latlng) {
        this.position = latlng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        this.icon = iconDescriptor;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Null means the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
