/*
 * Checks that MSAirObservationDAO.save, called twice for the same code, updates the stored
 * observation instead of adding a second row. It also checks that the second save replaces the
 * readings rather than appending to them.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSAirObservationDAOTest {

    @Test
    public void aKnownCodeIsUpdatedInPlaceAndItsReadingsReplaced() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("air.realm").build());
        MSAirObservationDAO dao = new MSAirObservationDAO(realm);

        // Saves need an open write transaction; the first save stores NO2 and O3 readings.
        realm.beginTransaction();
        dao.save(observation("08019043", "GOOD", "NO2", "O3"));
        realm.commitTransaction();
        // The DAO stores the code exactly as given, here without a type suffix, and the query
        // matches on that.
        MSAirObservation stored = realm.where(MSAirObservation.class).equalTo("code", "08019043").findFirst();

        realm.beginTransaction();
        // The second save for the same code brings a new quality and a single PM10 reading, so the
        // old two readings must be gone.
        dao.save(observation("08019043", "POOR", "PM10"));
        realm.commitTransaction();

        assertSame(stored, realm.where(MSAirObservation.class).equalTo("code", "08019043").findFirst());
        assertEquals(1, realm.where(MSAirObservation.class).findAll().size());
        assertEquals("POOR", stored.fetchQuality());
        assertEquals(1, stored.fetchLectures().size());
        assertEquals("PM10", stored.fetchLectures().get(0).fetchContaminant());
        realm.close();
    }

    /**
     * Builds an unmanaged observation dated now, with one empty reading per contaminant name
     * given.
     */
    private static MSAirObservation observation(String code, String quality, String... contaminants) {
        MSAirObservation observation = new MSAirObservation();
        observation.setCodeText(code);
        observation.setQualityText(quality);
        observation.setDateValue(new Date());
        for (String contaminant : contaminants) {
            MSAirLecture lecture = new MSAirLecture();
            lecture.setContaminantText(contaminant);
            observation.fetchLectures().add(lecture);
        }
        return observation;
    }
}
