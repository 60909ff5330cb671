/*
 * Exercises MSAereobiologiaDAO.insertOrUpdate against a Realm file. Saving a station whose code is
 * already stored must update the managed object in place. Allergens with the same code must end up
 * as one record shared by every station. Each test writes through the save helper, which wraps the
 * DAO call in a write transaction, and builds unmanaged stations with the station helper.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenCurrentType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSAereobiologiaDAOTest {

    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        // Realm.init must run before getInstance; every test opens the same named file.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("pollen.realm").build());
    }

    @Test
    public void aNewForecastUpdatesTheStationInPlaceAndKeepsTheTrackedAllergen() {
        MSAereobiologia station = save(station("BCN", "Barcelona", "ALT"));
        realm.beginTransaction();
        station.fetchAllergens().get(0).readAllergen().setTrackedValue(true);
        realm.commitTransaction();

        // Saving an unmanaged copy with code BCN and level BAIX must return the object already
        // stored, keep a single allergen entry and change its current level from ALT to BAIX.
        MSAereobiologia updated = save(station("BCN", "Barcelona", "BAIX"));

        assertSame(station, updated);
        assertSame(station, realm.where(MSAereobiologia.class).equalTo("code", "BCN").findFirst());
        assertEquals(1, station.fetchAllergens().size());
        assertEquals(MSAllergenCurrentType.BAIX, station.findCurrentAllergenType());
    }

    @Test
    public void stationsShareOneAllergenRecordSoBothListenersHearItsRenaming() {
        MSAereobiologia barcelona = save(station("BCN", "Barcelona", "ALT"));
        MSAereobiologia girona = save(station("GIR", "Girona", "MIG"));
        // Both stations carry an allergen coded PLAT, and only one MSAllergen row may exist
        // afterwards.
        assertEquals(1, realm.where(MSAllergen.class).findAll().size());
        List<String> heard = new ArrayList<>();
        RealmObjectChangeListener<MSAereobiologia> listener = (station, changeSet) -> heard.add(station.fetchCode());
        barcelona.addChangeListener(listener);
        girona.addChangeListener(listener);

        MSAereobiologia renamed = station("GIR", "Girona", "MIG");
        renamed.fetchAllergens().get(0).readAllergen().setNameText("Plàtan");
        save(renamed);
        // Realm delivers object change notifications through the looper, so the main looper is
        // idled before the listeners' calls are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.contains("BCN") && heard.contains("GIR"));
        assertEquals("Plàtan", barcelona.fetchAllergens().get(0).readAllergen().fetchName());
    }

    private MSAereobiologia save(MSAereobiologia station) {
        // Realm only allows writes inside a transaction, so the DAO call is wrapped in begin and
        // commit.
        realm.beginTransaction();
        MSAereobiologia stored = new MSAereobiologiaDAO(realm).insertOrUpdate(station);
        realm.commitTransaction();
        return stored;
    }

    /**
     * Builds an unmanaged station with one allergen, coded PLAT and named Plataner, at the given
     * level.
     */
    private static MSAereobiologia station(String code, String name, String level) {
        MSAereobiologia station = new MSAereobiologia();
        station.setTitleText(code);
        station.setNameText(name);
        MSAllergen allergen = new MSAllergen();
        allergen.setCodeText("PLAT");
        allergen.setNameText("Plataner");
        MSAllergenData data = new MSAllergenData();
        data.updateAllergen(allergen);
        data.updateCurrent(level);
        station.fetchAllergens().add(data);
        return station;
    }
}
