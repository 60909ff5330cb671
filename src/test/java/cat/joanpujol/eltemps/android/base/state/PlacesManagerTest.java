/*
 * Checks what a PlacesManager keeps in the "places" preferences by building a second manager on
 * the same application and reading the places back. The RxJava I/O scheduler is replaced with the
 * immediate scheduler, so each save runs on the calling thread and is finished before the second
 * manager loads. The thread test undoes that to watch the real I/O threads, and the hooks are
 * reset after every test.
 */
package cat.joanpujol.eltemps.android.base.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.google.gson.Gson;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class PlacesManagerTest {

    @Before
    public void persistAtOnce() {
        // Makes Schedulers.io() hand out the immediate scheduler for the test.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        // Resets the hook so the immediate scheduler does not leak into other tests.
        RxJavaHooks.reset();
    }

    @Test
    public void keepsPlacesInUseAndTheFifteenLastUsedAcrossARestart() throws Exception {
        BaseApplication application = BaseApplication.getInstance();
        // Clears stored places so that only this test's places are counted.
        application.getSharedPreferences("places", Context.MODE_PRIVATE).edit().clear().commit();
        PlacesManager manager = new PlacesManager(application, new Gson());
        PlaceProperties favourite = new PlaceProperties();
        favourite.setFavourite(true);
        manager.addPlace(new Place("fav", "Favourite"), favourite);
        for (int i = 0; i < 20; i++) {
            PlaceProperties used = new PlaceProperties();
            used.setMarkAsUsed(true);
            manager.addPlace(new Place("p" + i, "Place " + i), used);
            // Keeps the twenty uses at least 2 ms apart, so their order in time matches the loop
            // order.
            Thread.sleep(2);
        }
        manager.setPreferredStation("p19", "S1");

        PlacesManager restarted = new PlacesManager(application, new Gson());
        // 16 is the favourite plus the 15 most recent places, p5 to p19. Places p0 to p4 are
        // dropped.
        assertEquals(16, restarted.getAllPlaces().size());
        assertTrue(restarted.isFavourite("fav"));
        assertEquals("Place 5", restarted.getPlace("p5").getName());
        assertNull(restarted.getPlace("p4"));
        assertEquals("S1", restarted.getPreferredStation("p19"));
    }

    @Test
    public void eachPersistGivesItsThreadBack() throws Exception {
        // Uses the real I/O scheduler here, so that saves run on RxIoScheduler threads.
        RxJavaHooks.reset();
        PlacesManager manager = new PlacesManager(BaseApplication.getInstance(), new Gson());
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < 6; i++) {
            manager.setPreferredStation("p" + i, "S" + i);
            // 300 ms between saves gives each save time to finish before the next one starts.
            Thread.sleep(300);
        }
        long added = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("RxIoScheduler-")).count();
        // Six saves may add at most two new I/O threads.
        assertTrue("new I/O threads: " + added, added <= 2);
    }
}
