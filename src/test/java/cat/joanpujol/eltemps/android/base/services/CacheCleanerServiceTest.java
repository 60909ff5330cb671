/*
 * Creates two files in the cache directory, one dated eight days back and one dated one day back.
 * It starts CacheCleanerService, waits for its cleaning task, and checks that the older file is
 * deleted and the newer one kept. This places the cutoff somewhere between one and eight days.
 */
package cat.joanpujol.eltemps.android.base.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerServiceTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void deletesCacheFilesOlderThanSevenDaysAndKeepsNewerOnes() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File old = new File(application.getCacheDir(), "old.json");
        File fresh = new File(application.getCacheDir(), "fresh.json");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        // At eight days old this file is past the seven-day limit the test name gives.
        old.setLastModified(System.currentTimeMillis() - 8 * DAY);
        fresh.setLastModified(System.currentTimeMillis() - DAY);

        // Starts the service with flags 0 and start id 1, which runs its onStartCommand.
        CacheCleanerService service = Robolectric.buildService(CacheCleanerService.class).create().startCommand(0, 1).get();
        // Waits up to ten seconds for the background cleaning to finish. Checking sooner would
        // race with the deletion, and a slow task makes get throw TimeoutException.
        service.cleaningTask.get(10, TimeUnit.SECONDS);

        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
