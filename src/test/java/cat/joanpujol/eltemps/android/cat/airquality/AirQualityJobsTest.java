/*
 * Drives the air quality screens end to end against the data server from DataServerTest: the
 * station map, its info window, the station card, the main page's air box, and refresh after a
 * failed request. Each launch or action is followed by settle before results are read. Results are
 * checked in the activities' realm, in map snapshots by pixel colour, and in the texts of the card
 * lists. placeDevice sets the device location before an activity starts, so the stations shown as
 * nearby depend on it.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static cat.joanpujol.eltemps.Launch.count;
import static cat.joanpujol.eltemps.Launch.googleMap;
import static cat.joanpujol.eltemps.Launch.settle;
import static cat.joanpujol.eltemps.Launch.snapshot;
import static cat.joanpujol.eltemps.Launch.tap;
import static cat.joanpujol.eltemps.Launch.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.Launch;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.DataServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirQualityJobsTest extends DataServerTest {

    private static final LatLng GIRONA_STATION = new LatLng(41.9712, 2.8237);

    @Test
    public void theMapShowsSavedStationsByQualityAndItsInfoWindowOpensTheStationCard() throws Exception {
        placeDevice(41.98, 2.82);
        AirQualityMapActivity map = Robolectric.buildActivity(AirQualityMapActivity.class,
                new Intent().putExtra(AirQualityMapActivity.EXTRA_CENTER_AT, GIRONA_STATION)).setup().get();
        settle();
        // Five stations are saved from the map request, and Girona's marker must show in its own
        // quality colour with nothing drawn as UNKNOWN.
        assertEquals(5, map.realm.where(MSAirObservation.class).findAll().size());
        MSAirObservation girona = map.realm.where(MSAirObservation.class).equalTo("code", "17079005#icqa").findFirst();
        GoogleMap googleMap = googleMap(map);
        assertTrue(count(snapshot(googleMap), colour(map, "airQuality" + girona.fetchQuality())) > 0);
        assertEquals(0, count(snapshot(googleMap), colour(map, "airQualityUNKNOWN")));

        map.realm.beginTransaction();
        // Pushing the date 61 minutes back makes the station stale, so its marker must switch to
        // the UNKNOWN colour after settling.
        girona.setDateValue(new Date(System.currentTimeMillis() - 61 * 60_000L));
        map.realm.commitTransaction();
        settle();
        assertTrue(count(snapshot(googleMap), colour(map, "airQualityUNKNOWN")) > 0);

        View surface = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // the map is centred on the station, so its marker stands on the middle of the map
        Point marker = new Point(surface.getWidth() / 2, surface.getHeight() / 2);
        // Tapping 4 px above the centre lands on the marker image, which sits above its anchor
        // point.
        tap(surface, marker.x, marker.y - 4);
        settle();
        Bitmap shot = snapshot(googleMap);
        // Walks up from just above the marker to the first white pixel, taken as the lower edge of
        // the info window, then taps 2 px inside it; if no white pixel is found, the walk stops at
        // the top row.
        int y = marker.y - 1;
        while (y > 0 && shot.getPixel(marker.x, y) != Color.WHITE) {
            y--;
        }
        tap(surface, marker.x, y - 2);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(AirQualityActivity.class.getName(), next.getComponent().getClassName());
        // The info window opens the card for that single station only.
        assertArrayEquals(new String[]{"17079005#icqa"}, next.getStringArrayExtra("stationCodes"));

        // the station has no readings yet (the map has none) and is stale: the card fetches them
        AirQualityActivity list = Robolectric.buildActivity(AirQualityActivity.class, next).setup().get();
        settle();
        List<String> texts = texts(list.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Girona (Escola de Música)", "C. Miquel Blay", "NO2 µg/m3", "90.0", "180.0", "O3 µg/m3", "110.0")));
        // Any of the three quality labels is accepted, so the check does not pin the station's
        // level.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.matches("Qualitat aire (BONA|REGULAR|POBRE)")));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Distancia a l'estació: ")));
        assertEquals("90.0", ((TextView) list.recyclerView.findViewById(R.id.airquality_good_box)).getText().toString());
        assertEquals("180.0", ((TextView) list.recyclerView.findViewById(R.id.airquality_poor_box)).getText().toString());
    }

    @Test
    public void theMainPagesAirBoxListsTheNearbyStations() throws Exception {
        // Placing the device in central Barcelona makes the air box list the two nearby stations
        // 08019043 and 08019044, in that order.
        placeDevice(41.3879, 2.16992);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        main.findViewById(R.id.mo_detail_airQualityBox).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertArrayEquals(new String[]{"08019043#icqa", "08019044#icqa"}, next.getStringArrayExtra("stationCodes"));

        AirQualityActivity list = Robolectric.buildActivity(AirQualityActivity.class, next).setup().get();
        settle();
        List<String> texts = texts(list.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Barcelona (Eixample)", "Barcelona (Gràcia)", "PM10 µg/m3")));
    }

    @Test
    public void aFailedRequestChangesNothingAndRefreshLoadsAgain() throws Exception {
        // With the server stopped, the map's first load fails, and the spinner must still be
        // hidden afterwards.
        server.stop();
        AirQualityMapActivity map = Robolectric.buildActivity(AirQualityMapActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, map.findViewById(R.id.progress_spinner).getVisibility());
        MSAirObservation stale = new MSAirObservation();
        stale.setCodeText("25120001#icqa");
        stale.setLatValue(41.6215);
        stale.setLngValue(0.6167);
        // Two hours old, so isUpdatedRecently stays false until a refresh succeeds.
        stale.setDateValue(new Date(System.currentTimeMillis() - 2 * 60 * 60_000L));
        map.realm.beginTransaction();
        new MSAirObservationDAO(map.realm).save(stale);
        map.realm.commitTransaction();

        // A refresh that fails must leave the stored observation as it was.
        shadowOf(map).clickMenuItem(R.id.refresh);
        settle();
        MSAirObservation lleida = map.realm.where(MSAirObservation.class).equalTo("code", "25120001#icqa").findFirst();
        assertFalse(lleida.isUpdatedRecently());

        // The server is started again and handed to DataServer.useAsProxy before the second
        // refresh.
        DataServer.useAsProxy(server.start());
        shadowOf(map).clickMenuItem(R.id.refresh);
        settle();
        // The managed lleida object sees the refreshed date, and the total stays at five, so the
        // Lleida code is updated in place rather than added.
        assertTrue(lleida.isUpdatedRecently());
        assertEquals(5, map.realm.where(MSAirObservation.class).findAll().size());
    }

    private static void placeDevice(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        // Sets the eula.accepted preference and stores the location through Launch as a
        // latitude,longitude string.
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        Launch.setDeviceLocation(application, latitude + "," + longitude);
    }

    private static int colour(Activity activity, String name) {
        // Looks the colour up by resource name, so a quality such as POOR maps to airQualityPOOR.
        return activity.getResources().getColor(activity.getResources().getIdentifier(name, "color", activity.getPackageName()));
    }
}
