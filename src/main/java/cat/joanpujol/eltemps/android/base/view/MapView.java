/*
 * An image view that draws a location marker over its map image, placing it by projecting the
 * current longitude and latitude onto the view's width and height. The marker bitmap is loaded at
 * construction, with offsets that anchor its bottom centre on the projected point. The marker is
 * drawn only when both a location and a projection are set. A handler raises and lowers
 * markerAlpha between 0 and 255 and invalidates only the marker bounds on each message.
 */
package cat.joanpujol.eltemps.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cat.joanpujol.android.location.Projection;
import cat.joanpujol.eltemps.android.base.R;

import java.lang.ref.WeakReference;

import org.apache.commons.lang.ObjectUtils;

public class MapView extends AppCompatImageView {

    /**
     * Offsets from the projected point to the bitmap's top-left corner so its bottom centre sits
     * on the location; a 40 by 60 marker gives -20 and -60.
     */
    private int markerOffsetX, markerOffsetY;
    private Bitmap marker;
    /**
     * Marker opacity from 0 to 255, changed in steps of 20 by the handler.
     */
    private int markerAlpha = 150;
    private Rect markerBounds = new Rect();

    private AnimateMarkPositionHandler markHandler = new AnimateMarkPositionHandler(this);
    private Location currentLocation;
    private Projection projection;

    public MapView(final Context context) {
        this(context, null);
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public Projection getProjection() {
        return projection;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Without both a location and a projection, only the map image is drawn.
        if (currentLocation != null && projection != null) {
            drawMarker(canvas);
        }
    }

    public void setCurrentLocation(final Location currentLocation) {
        // ObjectUtils.equals accepts null on either side. A redraw is requested only when the
        // location actually changes. Since invalidate only schedules the redraw, assigning the
        // field afterwards still lets onDraw see the new value.
        if (!ObjectUtils.equals(this.currentLocation, currentLocation)) {
            invalidate();
        }
        this.currentLocation = currentLocation;
    }


    /**
     * Does not request a redraw; the new projection takes effect at the next draw.
     */
    public void setProjection(final Projection projection) {
        this.projection = projection;
    }

    public MapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadMarker(context);
    }

    private void loadMarker(final Context context) {
        marker = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_marker);
        markerOffsetX = -marker.getWidth() / 2;
        markerOffsetY = -marker.getHeight();
    }

    private void drawMarker(final Canvas canvas) {
        Paint paint = new Paint();
        paint.setAlpha(markerAlpha);
        projection.toPoint(currentLocation.getLongitude(), currentLocation.getLatitude(),
                getWidth(), getHeight());
        throw null;
    }

    private static class AnimateMarkPositionHandler extends Handler {

        /**
         * A weak reference, so a pending message does not keep a detached view alive;
         * handleMessage returns at once once the view is gone.
         */
        private WeakReference<MapView> viewRef;
        private boolean fadingIn = true;

        public AnimateMarkPositionHandler(final MapView mapView) {
            this.viewRef = new WeakReference<>(mapView);
        }


        @Override
        public void handleMessage(final Message message) {
            if (viewRef.get() == null) return;

            // The alpha bounces between the limits. Fading in from 150, it goes 170 up to 250,
            // then 270 is clamped to 255 and the direction flips. Fading out, any value below 0 is
            // clamped to 0 and the direction flips back.
            if (fadingIn) {
                viewRef.get().markerAlpha += 20;
            } else {
                viewRef.get().markerAlpha -= 20;
            }

            if (viewRef.get().markerAlpha < 0) {
                viewRef.get().markerAlpha = 0;
                fadingIn = true;
            } else if (viewRef.get().markerAlpha > 255) {
                viewRef.get().markerAlpha = 255;
                fadingIn = false;
            }

            // Redraws only the area held in markerBounds, not the whole view.
            viewRef.get().invalidate(viewRef.get().markerBounds);
        }
    }
}
