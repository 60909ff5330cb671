/*
 * Checks that a latitude and longitude box maps to the set of map tiles covering it at a zoom
 * level, and that a tile's bounds contain a point inside it. Columns grow eastward from longitude
 * -180, and rows are counted from the north.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TileUtilsTest {

    @Test
    public void theRegionAtZoom7TakesFourTilesWithRowsCountedFromTheNorth() {
        // At zoom 7 there are 128 columns: (0.15 + 180) / 360 × 128 ≈ 64.05 gives 64 and 3.3 gives
        // ≈ 65.2, so 65; latitude 42.9 falls in row 47 and 40.5 in row 48. The sets are compared
        // regardless of order.
        assertEquals(new HashSet<>(Arrays.asList(new Tile(64, 47, 7), new Tile(65, 47, 7), new Tile(64, 48, 7), new Tile(65, 48, 7))),
                TileUtils.getTilesInBounds(new LatLng(42.9, 3.3), new LatLng(40.5, 0.15), 7));
        // The map screen's starting centre lies in the north-western tile of the four.
        assertTrue(new Tile(64, 47, 7).getBounds().contains(new LatLng(41.8292, 1.6828)));
    }
}
