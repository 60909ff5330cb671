// Stand-in for Google Maps' com.google.android.gms.maps.model.GroundOverlay: an image laid over a box of
// the stand-in map. Its state lives in the GroundOverlayOptions the map made it from; the map is told
// of each change and of its removal through the two callbacks it passes in.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private final GroundOverlayOptions state;
    private final Runnable onChange;
    private final Runnable onRemove;

    /** Stand-in internal: made only by the stand-in map. */
    public GroundOverlay(GroundOverlayOptions state, Runnable onChange, Runnable onRemove) {
        this.state = state;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public void setImage(BitmapDescriptor imageDescriptor) {
        state.image(imageDescriptor);
        onChange.run();
    }

    public void setVisible(boolean visible) {
        state.visible(visible);
        onChange.run();
    }

    public void remove() {
        onRemove.run();
    }
}
