/*
 * Finds the map tiles that cover a rectangle of the map at a given zoom level. getTileAt projects
 * a LatLng with MercatorProjection, scales it by 2^zoom and divides by a 256-unit tile size to get
 * integer tile indices. getTilesInBounds finds the tiles under the top-right and bottom-left
 * corners and fills in every tile of the rectangle between them.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class TileUtils {

    public static Set<Tile> getTilesInBounds(LatLng boundsTopRight, LatLng boundsBottomLeft, int zoom) {
        Set<Tile> resultSet = new HashSet<>();

        Tile topRightTile = getTileAt(boundsTopRight, zoom);
        Tile bottomLeftTile = getTileAt(boundsBottomLeft, zoom);

        Timber.d("topRight is %s: tile is %s", boundsTopRight.toString(), topRightTile.toString());
        Timber.d("bottomLeft is %s: tile is %s", boundsBottomLeft.toString(), bottomLeftTile.toString());

        // x counts down from the top-right tile and y counts up from it, because the bottom-left
        // corner has a smaller x and a larger y. For example, corners at tiles (5,2) and (3,4)
        // give x 5,4,3 and y 2,3,4, which is 9 tiles. If the top-right x is smaller than the
        // bottom-left x, the loop adds nothing and the set is empty.
        for (int x = topRightTile.getX(); x >= bottomLeftTile.getX(); x--) {
            for (int y = topRightTile.getY(); y <= bottomLeftTile.getY(); y++) {
                resultSet.add(new Tile(x, y, zoom));
            }
        }
        Timber.d("tiles for %s,%s,%d are %s", boundsTopRight, boundsBottomLeft, zoom, resultSet);
        return resultSet;
    }

    public static Tile getTileAt(LatLng latLng, int zoom) {
        PointF pointF = MercatorProjection.latLngToPoint(latLng);

        // scale the projected point by 2^zoom
        pointF.x = (int) (pointF.x * Math.pow(2, zoom));
        pointF.y = (int) (pointF.y * Math.pow(2, zoom));

        // divide by tile size to find tile of projection
        int tileX = (int) Math.floor(pointF.x / 256d);
        int tileY = (int) Math.floor(pointF.y / 256d);
        return new Tile(tileX, tileY, zoom);
    }
}
