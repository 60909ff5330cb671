/*
 * Renders a GoogleMap in a FragmentActivity under native graphics and checks the colours
 * AirQualityClusterRenderer paints. Five nearby Barcelona items, one of them POOR, are expected to
 * draw as a single cluster in the POOR colour. A stale Lleida item is expected to draw in the
 * UNKNOWN colour, and no GOOD pixels may remain visible. The map is read back by polling snapshots
 * and counting the pixels of each resource colour.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirQualityClusterRendererTest {

    @Test
    public void aClusterTakesTheColourOfItsWorstStation() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportMapFragment fragment = new SupportMapFragment();
        // commitNow attaches the map fragment at once, so getMapAsync can be called on it straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(ready -> map[0] = ready);
        // The map callback runs on the main looper, so idling it fills map[0] before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.5, 1.4), 7));

        ClusterManager<AirObservationMapItem> clusterManager = new ClusterManager<>(activity, map[0]);
        clusterManager.setAlgorithm(new GridBasedAlgorithm<>());
        clusterManager.setRenderer(new AirQualityClusterRenderer(activity, map[0], clusterManager));
        String[] qualities = {"GOOD", "GOOD", "POOR", "GOOD", "GOOD"};
        for (int i = 0; i < qualities.length; i++) {
            // Each step moves 0.005 degrees, so the five items span 0.02 degrees in each
            // direction.
            clusterManager.addItem(item("0801904" + i, qualities[i], 41.38 + i * 0.005, 2.15 + i * 0.005, 0));
        }
        // Ninety minutes old, beyond the hour after which an item reports UNKNOWN.
        clusterManager.addItem(item("25120001", "POOR", 41.61, 0.62, 90));
        clusterManager.cluster();

        // Colours are taken from the resources, so the counts compare against the same values the
        // renderer is expected to use.
        int poor = activity.getResources().getColor(R.color.airQualityPOOR);
        int good = activity.getResources().getColor(R.color.airQualityGOOD);
        int unknown = activity.getResources().getColor(R.color.airQualityUNKNOWN);
        Bitmap shot = null;
        // Rendering is asynchronous, so snapshots are retaken every 25 ms, up to 200 times (about
        // five seconds), until both the UNKNOWN and the POOR colours appear.
        for (int i = 0; i < 200 && (shot == null || count(shot, unknown) == 0 || count(shot, poor) == 0); i++) {
            Thread.sleep(25);
            Bitmap[] taken = new Bitmap[1];
            map[0].snapshot(bitmap -> taken[0] = bitmap);
            shadowOf(Looper.getMainLooper()).idle();
            shot = taken[0];
        }
        assertTrue(count(shot, poor) > 0);
        assertTrue(count(shot, unknown) > 0);
        assertEquals(0, count(shot, good));
    }

    private static AirObservationMapItem item(String code, String quality, double lat, double lng, int minutesOld) {
        MSAirObservation observation = new MSAirObservation();
        observation.setCodeText(code + "#icqa");
        observation.setQualityText(quality);
        observation.setLatValue(lat);
        observation.setLngValue(lng);
        observation.setDateValue(new Date(System.currentTimeMillis() - minutesOld * 60_000L));
        return new AirObservationMapItem(observation);
    }

    /**
     * Counts pixels that equal the colour exactly, alpha included.
     */
    private static int count(Bitmap bitmap, int colour) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    found++;
                }
            }
        }
        return found;
    }
}
