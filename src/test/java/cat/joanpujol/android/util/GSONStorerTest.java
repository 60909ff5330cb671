/*
 * Exercises StoreManager backed by GSONStorer with no extra type adapters. The tests cover a round
 * trip of a Calendar, a Location and a TimeZone with post-load and post-store hooks, and failure
 * on a missing key. They also cover fallback to a secondary directory when the primary cannot be
 * created, and freshness by file age and content. Each test works in its own JUnit temporary
 * folder.
 */
package cat.joanpujol.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.location.Location;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSONStorerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Gson skips transient fields, so after a load the counters start at zero and count only the
     * hooks run on that instance.
     */
    static class Sample implements GSONPostLoadOrStore {
        Calendar when;
        Location where;
        TimeZone zone;
        transient int loads;
        transient int stores;

        @Override
        public void onPostLoad(Object source, String key, StoreManager owner) {
            loads++;
        }

        @Override
        public void onPostStore(Object source, String key, StoreManager owner) {
            stores++;
        }
    }

    private GSONStorer storer() {
        // No adapters are passed in, so the zone and location handling checked below needs none
        // added here.
        return new GSONStorer(new GSONManager(Collections.<GSONManager.GSONTypeAdapter>emptyList()));
    }

    @Test
    public void storedObjectLoadsBackWithItsZoneAndLocation() throws Exception {
        StoreManager store = new StoreManager(folder.newFolder("store"), storer());
        Sample sample = new Sample();
        sample.when = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        sample.when.setTimeInMillis(1700000000123L);
        sample.where = new Location("gps");
        sample.where.setLatitude(41.3879);
        sample.where.setLongitude(2.16992);
        sample.where.setTime(1700000000000L);
        sample.zone = TimeZone.getTimeZone("Europe/Madrid");

        store.store("widgets/w1", sample);
        Sample loaded = store.load("widgets/w1", Sample.class);

        // store runs onPostStore on the original object and load runs onPostLoad on the new one,
        // once each.
        assertEquals(1, sample.stores);
        assertEquals(1, loaded.loads);
        assertEquals(1700000000123L, loaded.when.getTimeInMillis());
        // The Calendar comes back in its own zone, not the default one.
        assertEquals("America/New_York", loaded.when.getTimeZone().getID());
        assertEquals(41.3879, loaded.where.getLatitude(), 1e-9);
        assertEquals(2.16992, loaded.where.getLongitude(), 1e-9);
        assertEquals(1700000000000L, loaded.where.getTime());
        assertEquals("Europe/Madrid", loaded.zone.getID());
    }

    @Test
    public void missingEntryFailsAndUnusableDirFallsBackToSecondary() throws Exception {
        File blocker = folder.newFile("blocker");
        File secondary = new File(folder.getRoot(), "secondary");
        // The primary directory sits under a regular file, so it cannot be created and writes go
        // to the secondary one.
        StoreManager store = new StoreManager(new File(blocker, "store"), secondary, storer());
        try {
            // A key that was never stored raises FileNotFoundException.
            store.load("none", Sample.class);
            fail();
        } catch (FileNotFoundException expected) {
        }

        store.store("s", new Sample());
        assertTrue(new File(secondary, "s").isFile());
        assertTrue(store.isReadable("s"));
    }

    @Test
    public void freshnessFollowsAgeAndContent() throws Exception {
        File dir = folder.newFolder("fresh");
        StoreManager store = new StoreManager(dir, storer());
        store.write("a", "{}");
        assertTrue(store.isFresh("a", 3600000));

        // Backdating the file by two hours puts it past the one-hour limit.
        new File(dir, "a").setLastModified(System.currentTimeMillis() - 7200000);
        assertFalse(store.isFresh("a", 3600000));

        store.write("b", "");
        // An empty file is not fresh, even right after writing.
        assertFalse(store.isFresh("b", 3600000));
        store.delete("b");
        assertFalse(store.isReadable("b"));
    }
}
