// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a fragment (inflatable from
// a layout's <fragment> tag or made in code) whose view draws the stand-in GoogleMap and passes taps and
// drags to it. getMapAsync hands the map to the callback on the main thread once the view exists.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        if (map == null) {
            map = new GoogleMap(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        MapSurface surface = new MapSurface(context, map);
        map.setView(surface);
        for (OnMapReadyCallback callback : waitingCallbacks) {
            deliver(callback);
        }
        waitingCallbacks.clear();
        return surface;
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.setView(null);
        }
        super.onDestroyView();
    }

    /**
     * The real getMapAsync requires the main thread and throws if called from another one; this
     * stub does not check which thread it is called on.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            deliver(callback);
        } else {
            waitingCallbacks.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap ready = map;
        mainHandler.post(() -> callback.onMapReady(ready));
    }

    /** The view the map is drawn in: a tap or a drag beyond the touch slop goes to the map. */
    private static final class MapSurface extends View {

        private final GoogleMap map;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas, getWidth(), getHeight());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only single-finger taps and drags reach the map here; a second finger falls to the
            // default case, so unlike the real map there is no pinch zoom, rotation or tilt
            // gesture.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        map.onDrag(event.getX() - lastX, event.getY() - lastY, getWidth(), getHeight(), false);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        map.onDrag(event.getX() - lastX, event.getY() - lastY, getWidth(), getHeight(), true);
                    } else {
                        performClick();
                        map.onTap(event.getX(), event.getY(), getWidth(), getHeight());
                    }
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        map.onDrag(0, 0, getWidth(), getHeight(), true);
                    }
                    dragging = false;
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
