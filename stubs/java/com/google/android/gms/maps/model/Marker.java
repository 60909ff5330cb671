// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker on the stand-in map. Its
// state lives in the MarkerOptions the map made it from; the map is told of each change and of its
// removal through the two callbacks it passes in.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions state;
    private final Runnable onChange;
    private final Runnable onRemove;
    private volatile Object tag;
    private volatile boolean infoWindowShown;

    /** Stand-in internal: made only by the stand-in map. */
    public Marker(MarkerOptions state, Runnable onChange, Runnable onRemove) {
        this.state = state;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return state.getPosition();
    }

    public void setPosition(LatLng latlng) {
        state.position(latlng);
        onChange.run();
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        state.icon(iconDescriptor);
        onChange.run();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        onRemove.run();
    }
}
