/*
 * Holds a tile's x, y and zoom in a grid of 2^zoom by 2^zoom tiles of 256 units. getBounds
 * computes the tile's latitude and longitude bounds on first use by scaling its corners into the
 * world plane and projecting them back, then caches them. equals and hashCode use only x, y and
 * zoom, never the cached bounds.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import timber.log.Timber;

public class Tile {
    private int x;
    private int y;
    private int zoom;
    private LatLngBounds bounds;

    public Tile(int tileX, int tileY, int tileZoom) {
        this.x = tileX;
        this.y = tileY;
        this.zoom = tileZoom;
    }

    private LatLngBounds computeBounds() {
        PointF pointF = new PointF();
        // For example, zoom 1, x 1, y 0 spans world points (128, 0) to (256, 128), which is
        // longitude 0 to 180 and latitude about 85.05 down to 0.
        int powZoom = 1 << zoom;
        double dTileSize = 256.0;

        pointF.x = (float) (dTileSize * x / powZoom);
        pointF.y = (float) (dTileSize * y / powZoom);

        LatLng latLngIni = MercatorProjection.pointToLatLng(pointF);

        pointF.x = (float) (dTileSize * (x+1) / powZoom);
        pointF.y = (float) (dTileSize * (y+1) / powZoom);

        LatLng latLngFi = MercatorProjection.pointToLatLng(pointF);

        // The builder takes both corners regardless of order, which matters because y grows south,
        // so the first corner is the north-west one.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(latLngIni);
        builder.include(latLngFi);
        LatLngBounds bounds = builder.build();
        Timber.d("getLatLngBounds(%s) is %s.  latLngIni=%s latLngFi=%s", this, bounds, latLngIni, latLngFi);
        return bounds;
    }

    void setX(int tileX) {
        this.x = tileX;
    }

    void setY(int tileY) {
        this.y = tileY;
    }

    void setZoom(int tileZoom) {
        this.zoom = tileZoom;
    }

    public int getZoom() {
        return zoom;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tile)) return false;

        Tile tile = (Tile) o;

        if (x != tile.x) return false;
        if (y != tile.y) return false;
        return zoom == tile.zoom;

    }

    public int hashCode() {
        int result = x;
        result = 31 * result + y;
        result = 31 * result + zoom;
        return result;
    }

    public String toString() {
        return "Tile{" +
                "x=" + x +
                ", y=" + y +
                ", zoom=" + zoom +
                '}';
    }

    /**
     * Computed once and then reused; the setters don't clear it.
     */
    public LatLngBounds getBounds() {
        if (bounds == null) {
            bounds = computeBounds();
        }
        return bounds;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
