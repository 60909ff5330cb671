package cat.joanpujol.android.location;

import android.graphics.Point;

/**
 * Exposes a toPoint method taking latitude, longitude, width and height and returning an android
 * Point.
 */
public class Projection {

    public Point toPoint(double latitude, double longitude, int width, int height) {
        throw null;
    }
}
