/*
 * Drives PlatgesService end to end with a real OkHttpClient and a named Realm, checking what a
 * refresh overwrites and who is told about it. setUp wires the service's collaborators by hand and
 * opens the same Realm configuration for the test's own realm field, so rows the service writes
 * show up in the test's queries and listeners. The first test checks that refreshes update rows
 * per code in place while a locally saved detail survives. The second checks that a background
 * refresh of one beach is reported only to the result set that contains it.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.squareup.okhttp.OkHttpClient;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatgesServiceTest extends DataServerTest {

    private PlatgesService service;
    /**
     * Opened on the same configuration as service.realmProvider, so it reads exactly the rows the
     * service writes.
     */
    private Realm realm;

    @Before
    public void setUp() {
        // Realm must be initialised with a context before any configuration is built or instance
        // opened.
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().name("beaches.realm").build();
        service = new PlatgesService();
        service.observable = new PlatgesObservable();
        service.observable.httpClient = new OkHttpClient();
        // Realm instances are confined to the thread that opens them, so the service gets a
        // factory it can call from its own threads instead of the test's instance.
        service.realmProvider = () -> Realm.getInstance(configuration);
        realm = Realm.getInstance(configuration);
    }

    @Test
    public void refreshesKeepOneBeachPerCodeAndABasicRefreshLeavesTheDetailAlone() {
        List<Platja> town = service.refreshBeachesByTown("08019").toBlocking().value();
        assertEquals("0801902#P", town.get(1).getCodi());
        // Changes one field a refresh supplies and one it does not, inside a transaction as Realm
        // requires for writes.
        Platja stored = realm.where(Platja.class).equalTo("codi", "0801901#P").findFirst();
        realm.beginTransaction();
        stored.setNom("Nom antic");
        stored.setDescripcioGeneral("Descripció desada");
        realm.commitTransaction();

        service.refreshAllBeaches().await();

        // The lookup still answers with the same object and only four beaches exist, so the
        // refresh updated rows keyed by code instead of adding duplicates.
        assertSame(stored, realm.where(Platja.class).equalTo("codi", "0801901#P").findFirst());
        assertEquals(4, realm.where(Platja.class).findAll().size());
        // The name is rewritten by the refresh, while the general description keeps the locally
        // saved value.
        assertEquals("Platja de la Barceloneta", stored.getNom());
        assertEquals("Descripció desada", stored.getDescripcioGeneral());
        assertEquals("Platja de la Barceloneta", town.get(0).getNom());
    }

    @Test
    public void aBeachRefreshedInTheBackgroundIsHeardOnlyByTheResultsHoldingIt() {
        service.refreshAllBeaches().await();
        RealmResults<Platja> barcelona = service.queryBeachesByCodes(beaches("0801901#P", "0801902#P"), realm);
        RealmResults<Platja> sitges = service.queryBeachesByCodes(beaches("0827001#P"), realm);
        realm.beginTransaction();
        // Moves the flag away from the value the refresh is expected to write back, checked at the
        // end.
        barcelona.get(1).setEstatBandera("vermella");
        realm.commitTransaction();
        // Drains the main looper so the local write is fully delivered before the listener is
        // attached; only the background refresh should be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>();
        // Records each changed range as the code of its first row plus its length, e.g. one
        // modified row at index 1 of barcelona gives "0801902#P x1".
        OrderedRealmCollectionChangeListener<RealmResults<Platja>> listener = (results, changeSet) -> {
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                heard.add(results.get(range.startIndex).getCodi() + " x" + range.length);
            }
        };
        barcelona.addChangeListener(listener);
        sitges.addChangeListener(listener);

        // Runs on an io thread and blocks until done, so the write comes from a thread other than
        // the listeners'.
        service.refreshBeach(beaches("0801902#P").get(0)).subscribeOn(Schedulers.io()).await();
        // Cross-thread changes reach the listeners only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        // sitges does not hold the refreshed beach and stays silent.
        assertEquals(Collections.singletonList("0801902#P x1"), heard);
        assertTrue("groga".equals(barcelona.get(1).getEstatBandera()));
    }

    /**
     * Unmanaged beaches carrying only a code, enough to name what to query or refresh.
     */
    private static List<Platja> beaches(String... codes) {
        List<Platja> beaches = new ArrayList<>();
        for (String code : codes) {
            Platja beach = new Platja();
            beach.setCodi(code);
            beaches.add(beach);
        }
        return beaches;
    }
}
