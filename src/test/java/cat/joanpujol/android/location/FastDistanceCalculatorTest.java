/*
 * Checks FastDistanceCalculator: exact distances in metres between fixed coordinates, and that its
 * cheaper squared measure orders places correctly and scales longitude by latitude.
 */
package cat.joanpujol.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FastDistanceCalculatorTest {

    @Test
    public void distanceInMetresBetweenTwoTowns() {
        FastDistanceCalculator barcelona = new FastDistanceCalculator(41.3879, 2.16992);
        assertEquals(85100, barcelona.distanceTo(41.9794, 2.8214), 500);
        assertEquals(0, barcelona.distanceTo(41.3879, 2.16992), 1);
    }

    @Test
    public void approximateDistanceRanksNearerPlacesFirstAndScalesLongitude() {
        FastDistanceCalculator barcelona = new FastDistanceCalculator(41.3879, 2.16992);
        assertTrue(barcelona.approximateSquaredDistance(41.4500, 2.2474)
                < barcelona.approximateSquaredDistance(41.9794, 2.8214));

        FastDistanceCalculator north = new FastDistanceCalculator(60, 0);
        // At latitude 60 a degree of longitude spans about half a degree of latitude (cos 60° =
        // 0.5), so 2° east should equal 1° north.
        assertEquals(north.approximateSquaredDistance(61, 0), north.approximateSquaredDistance(60, 2), 1e-3);
    }
}
