// Stand-in for Google Maps' com.google.android.gms.maps.Projection: converts between points of the
// earth and pixels of the map view for one camera position and view size, in the Web Mercator
// projection that Google Maps uses (the whole world is 256 dp wide at zoom 0). It is a snapshot, so
// it may be read on any thread.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final int width;
    private final int height;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = worldX(camera.target.longitude) * worldSize;
        this.centerY = worldY(camera.target.latitude) * worldSize;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        LatLng farRight = fromScreen(width, 0);
        double west = nearLeft.longitude;
        double east = nearRight.longitude;
        if (width >= worldSize) {
            west = -180.0;
            east = 179.999999;
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(nearLeft.latitude, west), new LatLng(farRight.latitude, east)));
    }

    /** The pixel of the view at which the point is drawn; of the world's copies, the one nearest the centre. */
    Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) * worldSize - centerX;
        dx = ((dx + worldSize / 2) % worldSize + worldSize) % worldSize - worldSize / 2;
        double dy = worldY(location.latitude) * worldSize - centerY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    LatLng fromScreen(double x, double y) {
        double wx = centerX + x - width / 2.0;
        double wy = Math.max(0.0, Math.min(worldSize, centerY + y - height / 2.0));
        double longitude = wx / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * wy / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }
}
