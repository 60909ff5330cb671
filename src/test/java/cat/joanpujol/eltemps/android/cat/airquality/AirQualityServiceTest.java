/*
 * Wires an AirQualityService by hand with an observable, an HTTP client and a Realm provider, then
 * follows a station's readings across calls. The map refresh saves stations without readings, and
 * saveQuality fills them on the same stored object. The next map refresh clears them again.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import com.squareup.okhttp.OkHttpClient;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirQualityServiceTest extends DataServerTest {

    @Test
    public void theStationReadingsLastUntilTheNextMapRefresh() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().name("air.realm").build();
        AirQualityService service = new AirQualityService();
        service.observable = new AirQualityObservable();
        service.observable.client = new OkHttpClient();
        // Each call to the provider opens a Realm on the same configuration the test reads
        // through.
        service.realmProvider = () -> Realm.getInstance(configuration);
        Realm realm = Realm.getInstance(configuration);

        service.saveObservations().await();
        int stations = realm.where(MSAirObservation.class).findAll().size();
        MSAirObservation stored = realm.where(MSAirObservation.class).equalTo("code", "08019043#icqa").findFirst();
        assertTrue(stored.fetchLectures().isEmpty());

        // The request names the station without its #icqa suffix, while the stored code carries
        // it.
        MSAirQualityType quality = service.saveQuality(new String[]{"08019043"}).toBlocking().value();

        assertSame(stored, realm.where(MSAirObservation.class).equalTo("code", "08019043#icqa").findFirst());
        assertEquals(stations, realm.where(MSAirObservation.class).findAll().size());
        assertEquals(quality.name(), stored.fetchQuality());
        // No new station may be created; the stored one takes the returned quality and three
        // readings.
        assertEquals(3, stored.fetchLectures().size());

        service.saveObservations().await();
        assertTrue(stored.fetchLectures().isEmpty());
        realm.close();
    }
}
