// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap. There are no Google map tiles here:
// the map keeps what it is given (markers, ground overlays, map type, listeners, camera), works out
// its projection and visible region from the camera and the size of its view, draws the overlays and
// markers on a plain background, tells the camera change/idle listeners after each camera move,
// passes marker, info-window and map taps to their listeners and snapshots its drawing.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Markers cannot be dragged on the stand-in map; maps-utils implements this interface. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /** maps-utils implements this interface; the stand-in map draws its own plain info windows. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /**
     * Only onFinish exists here. The Maps API's callback also has onCancel, for an interrupted
     * animation, which this map never calls because it does not animate.
     */
    public interface CancelableCallback {
        void onFinish();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    private final Context context;
    private final float density;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final Map<GroundOverlay, GroundOverlayOptions> groundOverlays = new LinkedHashMap<>();
    private final List<CancelableCallback> cameraCallbacks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private volatile int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean indoorEnabled = true;
    private boolean buildingsEnabled = true;
    private volatile boolean myLocationEnabled;
    private boolean cameraNotificationPending;
    private volatile View view;

    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    void setView(View view) {
        this.view = view;
        redraw();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera), null);
    }

    /** The stand-in does not animate: the camera moves at once and the listeners are told afterwards. */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera), null);
    }

    /**
     * durationMs is ignored. onFinish runs only when the posted camera notification runs on the
     * main looper, not when an animation ends as in the Maps API.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        setCamera(update.change.apply(camera), callback);
    }

    public Projection getProjection() {
        int[] size = viewSize();
        return new Projection(camera, size[0], size[1], density);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    private void setCamera(CameraPosition position, CancelableCallback callback) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        LatLng target = position.target;
        if (Math.abs(target.latitude) > MAX_LATITUDE) {
            target = new LatLng(Math.signum(target.latitude) * MAX_LATITUDE, target.longitude);
        }
        camera = new CameraPosition(target, zoom, position.tilt, position.bearing);
        redraw();
        synchronized (this) {
            if (callback != null) {
                cameraCallbacks.add(callback);
            }
        }
        notifyCameraMoved();
    }

    /**
     * Moves made one after another are told once, with the final camera, after the caller returns to
     * the main looper (as the real map tells them once the camera settles).
     */
    private void notifyCameraMoved() {
        synchronized (this) {
            if (cameraNotificationPending) {
                return;
            }
            cameraNotificationPending = true;
        }
        mainHandler.post(() -> {
            List<CancelableCallback> callbacks;
            synchronized (this) {
                cameraNotificationPending = false;
                callbacks = new ArrayList<>(cameraCallbacks);
                cameraCallbacks.clear();
            }
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
            for (CancelableCallback callback : callbacks) {
                callback.onFinish();
            }
        });
    }

    // ---- markers and overlays

    public Marker addMarker(MarkerOptions options) {
        // Only position, title, snippet and icon are copied, so other MarkerOptions settings have
        // no effect. The image is always anchored at its bottom centre, which is the Maps API's
        // default anchor.
        MarkerOptions state = new MarkerOptions().position(options.getPosition()).title(options.getTitle())
                .snippet(options.getSnippet()).icon(options.getIcon());
        final Marker[] created = new Marker[1];
        Marker marker = new Marker(state, () -> markerChanged(created[0]), () -> removeMarker(created[0]));
        created[0] = marker;
        synchronized (this) {
            markers.put(marker, state);
        }
        redraw();
        return marker;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        // Only image, bounds, transparency and visibility are copied. The image is stretched over
        // its bounds with no bearing or z-index, and an overlay without bounds is not drawn.
        GroundOverlayOptions state = new GroundOverlayOptions().image(options.getImage())
                .positionFromBounds(options.getBounds()).transparency(options.getTransparency()).visible(options.isVisible());
        final GroundOverlay[] created = new GroundOverlay[1];
        GroundOverlay overlay = new GroundOverlay(state, this::redraw, () -> removeGroundOverlay(created[0]));
        created[0] = overlay;
        synchronized (this) {
            groundOverlays.put(overlay, state);
        }
        redraw();
        return overlay;
    }

    public void clear() {
        synchronized (this) {
            markers.clear();
            groundOverlays.clear();
        }
        redraw();
    }

    /** Only one info window is open at a time. */
    private void markerChanged(Marker marker) {
        if (marker.isInfoWindowShown()) {
            for (Marker other : markerList()) {
                if (other != marker && other.isInfoWindowShown()) {
                    other.hideInfoWindow();
                }
            }
        }
        redraw();
    }

    private void removeMarker(Marker marker) {
        synchronized (this) {
            markers.remove(marker);
        }
        redraw();
    }

    private void removeGroundOverlay(GroundOverlay overlay) {
        synchronized (this) {
            groundOverlays.remove(overlay);
        }
        redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    // ---- map settings and layers

    public int getMapType() {
        return mapType;
    }

    /**
     * Any value is stored, but only MAP_TYPE_SATELLITE changes the drawing, to a dark background.
     * Every other type, including the Maps API's none, terrain and hybrid, gets the light plain
     * background.
     */
    public void setMapType(int type) {
        this.mapType = type;
        redraw();
    }

    /**
     * The value is only stored: no traffic layer is drawn, unlike in the Maps API.
     */
    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    /**
     * Always returns true, whereas in the Maps API the result tells whether indoor maps could be
     * turned on. Indoor maps are never drawn here.
     */
    public boolean setIndoorEnabled(boolean enabled) {
        this.indoorEnabled = enabled;
        return true;
    }

    /**
     * The value is only stored: no 3D buildings are drawn.
     */
    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    /** As on the real map, turning the my-location layer on needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        this.myLocationEnabled = enabled;
        redraw();
    }

    /** The my-location layer's location: the device's newest last-known location, or null when the layer is off. */
    public Location getMyLocation() {
        if (!myLocationEnabled || !hasLocationPermission()) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // Picks the newest last-known fix of any enabled provider. The Maps API's layer uses its
        // own location source, so the two can differ.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The bitmap is the map drawn at the size of its view, handed over on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mainHandler.post(() -> {
            int[] size = viewSize();
            Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap), size[0], size[1]);
            callback.onSnapshotReady(bitmap);
        });
    }

    private boolean hasLocationPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- drawing and touches (called by the view of SupportMapFragment)

    /** The view's size once it is laid out; before that, the screen's. */
    private int[] viewSize() {
        View current = view;
        if (current != null && current.getWidth() > 0 && current.getHeight() > 0) {
            return new int[]{current.getWidth(), current.getHeight()};
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels)};
    }

    private void redraw() {
        View current = view;
        if (current != null) {
            current.postInvalidate();
        }
    }

    private synchronized List<Marker> markerList() {
        return new ArrayList<>(markers.keySet());
    }

    void draw(Canvas canvas, int width, int height) {
        Projection projection = new Projection(camera, width, height, density);
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? Color.rgb(0x3c, 0x4a, 0x3a) : Color.rgb(0xea, 0xe6, 0xdc));

        List<GroundOverlayOptions> overlays;
        List<Map.Entry<Marker, MarkerOptions>> markerEntries;
        synchronized (this) {
            overlays = new ArrayList<>(groundOverlays.values());
            markerEntries = new ArrayList<>(markers.entrySet());
        }
        for (GroundOverlayOptions overlay : overlays) {
            Bitmap image = overlay.isVisible() && overlay.getImage() != null && overlay.getBounds() != null
                    ? overlay.getImage().getBitmap(context) : null;
            if (image != null && !image.isRecycled()) {
                LatLngBounds bounds = overlay.getBounds();
                Point southwest = projection.toScreenLocation(bounds.southwest);
                Point northeast = projection.toScreenLocation(bounds.northeast);
                paint.setAlpha(Math.round((1f - overlay.getTransparency()) * 255));
                canvas.drawBitmap(image, null, new RectF(southwest.x, northeast.y, northeast.x, southwest.y), paint);
            }
        }
        paint.setAlpha(255);

        Location myLocation = getMyLocation();
        if (myLocation != null) {
            Point point = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, 8 * density, paint);
            paint.setColor(Color.rgb(0x42, 0x85, 0xf4));
            canvas.drawCircle(point.x, point.y, 6 * density, paint);
        }

        // Markers are drawn in the order they were added, with later ones on top. There is no
        // z-index ordering as in the Maps API.
        for (Map.Entry<Marker, MarkerOptions> entry : markerEntries) {
            Rect rect = iconRect(entry.getValue(), projection);
            BitmapDescriptor icon = entry.getValue().getIcon();
            if (icon != null) {
                canvas.drawBitmap(icon.getBitmap(context), null, rect, paint);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, paint);
                paint.setColor(Color.rgb(0xea, 0x43, 0x35));
                canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f - 2 * density, paint);
            }
        }
        for (Map.Entry<Marker, MarkerOptions> entry : markerEntries) {
            if (entry.getKey().isInfoWindowShown()) {
                drawInfoWindow(canvas, entry.getValue(), projection);
            }
        }
    }

    /** A marker's image stands with its bottom centre on the marker's position. */
    private Rect iconRect(MarkerOptions marker, Projection projection) {
        Point point = projection.toScreenLocation(marker.getPosition());
        int width;
        int height;
        if (marker.getIcon() != null) {
            Bitmap bitmap = marker.getIcon().getBitmap(context);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            width = Math.round(20 * density);
            height = width;
        }
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    /** A marker with no title has no info window. */
    private RectF infoWindowRect(MarkerOptions marker, Projection projection) {
        if (marker.getTitle() == null) {
            return null;
        }
        paint.setTextSize(14 * density);
        float padding = 8 * density;
        float width = paint.measureText(marker.getTitle());
        int lines = 1;
        if (marker.getSnippet() != null) {
            width = Math.max(width, paint.measureText(marker.getSnippet()));
            lines = 2;
        }
        Rect icon = iconRect(marker, projection);
        float height = lines * paint.getFontSpacing() + 2 * padding;
        float left = icon.exactCenterX() - width / 2 - padding;
        return new RectF(left, icon.top - height, left + width + 2 * padding, icon.top);
    }

    private void drawInfoWindow(Canvas canvas, MarkerOptions marker, Projection projection) {
        RectF rect = infoWindowRect(marker, projection);
        if (rect == null) {
            return;
        }
        float padding = 8 * density;
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
        paint.setColor(Color.BLACK);
        float baseline = rect.top + padding - paint.ascent();
        canvas.drawText(marker.getTitle(), rect.left + padding, baseline, paint);
        if (marker.getSnippet() != null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(marker.getSnippet(), rect.left + padding, baseline + paint.getFontSpacing(), paint);
        }
    }

    /**
     * A tap on an open info window goes to the info-window listener; on a marker (topmost first) to
     * the marker listener, and when that does not consume it the marker's info window opens and the
     * camera centres on it; anywhere else the info windows close and the map listener gets the point.
     */
    void onTap(float x, float y, int width, int height) {
        Projection projection = new Projection(camera, width, height, density);
        List<Map.Entry<Marker, MarkerOptions>> entries;
        synchronized (this) {
            entries = new ArrayList<>(markers.entrySet());
        }
        for (Map.Entry<Marker, MarkerOptions> entry : entries) {
            RectF infoWindow = entry.getKey().isInfoWindowShown() ? infoWindowRect(entry.getValue(), projection) : null;
            if (infoWindow != null && infoWindow.contains(x, y)) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(entry.getKey());
                }
                return;
            }
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            Marker marker = entries.get(i).getKey();
            if (iconRect(entries.get(i).getValue(), projection).contains(Math.round(x), Math.round(y))) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    marker.showInfoWindow();
                    CameraPosition current = camera;
                    setCamera(new CameraPosition(marker.getPosition(), current.zoom, current.tilt, current.bearing), null);
                }
                return;
            }
        }
        for (Map.Entry<Marker, MarkerOptions> entry : entries) {
            if (entry.getKey().isInfoWindowShown()) {
                entry.getKey().hideInfoWindow();
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreen(x, y));
        }
    }

    /** A drag moves the camera with the finger; the listeners are told when the finger lifts. */
    void onDrag(float dx, float dy, int width, int height, boolean finished) {
        if (dx != 0 || dy != 0) {
            CameraPosition current = camera;
            LatLng target = new Projection(current, width, height, density).fromScreen(width / 2.0 - dx, height / 2.0 - dy);
            camera = new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            redraw();
        }
        if (finished) {
            notifyCameraMoved();
        }
    }
}
