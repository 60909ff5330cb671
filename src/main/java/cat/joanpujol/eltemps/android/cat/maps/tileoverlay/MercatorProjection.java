/*
 * Converts between latitude and longitude and a 256 by 256 world plane, with x growing east and y
 * growing south. Longitude 0 maps to x 128 and longitude 180 to x 256; latitude 0 maps to y 128.
 * pointToLatLng is the inverse formula.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

/**
 * Is a projection to convert a latitude, longitude to a point on x,y cartesian axis
 */
public class MercatorProjection {
    public static PointF latLngToPoint(LatLng latLng) {
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        PointF pointF = new PointF();
        pointF.x = (float) (128 + 256.0 / 360 * lng);
        // Clamping keeps the log finite at the poles; 0.9999 caps the projected latitude at about
        // plus or minus 89.19 degrees.
        double siny = clamp(Math.sin(Math.toRadians(lat)), -0.9999, 0.9999);
        pointF.y = (float) (128 + 0.5 * Math.log((1 + siny) / (1 - siny)) * -256 / (2 * Math.PI));
        return pointF;
    }

    private static double clamp(double val, double min, double max) {
        return Math.min(Math.max(val, min), max);
    }

    public static LatLng pointToLatLng(PointF pointF) {
        double x = pointF.x;
        double y = pointF.y;
        // Inverts the y formula; y 128 gives atan(1) times 2 minus pi/2, which is latitude 0.
        double lat = 2 * Math.atan(Math.exp((y - 128) / (-256 / (2 * Math.PI)))) - Math.PI / 2;
        double lon = (x - 128) / (256.0 / 360);
        return new LatLng(Math.toDegrees(lat), lon);
    }
}
