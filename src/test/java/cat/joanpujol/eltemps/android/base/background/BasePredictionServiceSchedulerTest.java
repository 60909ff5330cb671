/*
 * Tests when startGlobalUpdateIfNeeded queues a job tagged "widget_job". The inputs are the times
 * the last global update finished and started, stored in the "main" preferences, plus
 * MS_UPDATE_FREQUENCY in the default preferences. setUp cancels every job first, so the queue
 * count seen by each test is its own.
 */
package cat.joanpujol.eltemps.android.base.background;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.evernote.android.job.JobManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePredictionServiceSchedulerTest {

    /**
     * One minute in milliseconds, 60,000.
     */
    private static final long MINUTE = 60 * 1000L;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears requests left by earlier tests so that globalUpdatesQueued starts from zero.
        JobManager.create(context).cancelAll();
    }

    /** Stores when the last global update finished and started, in minutes before now. */
    private void lastGlobalUpdate(long minutesAgo, long startedMinutesAgo) {
        context.getSharedPreferences("main", 0).edit()
                .putLong("last_global_update", System.currentTimeMillis() - minutesAgo * MINUTE)
                .putLong("last_global_update_started", System.currentTimeMillis() - startedMinutesAgo * MINUTE)
                .commit();
    }

    /**
     * Counts pending job requests carrying the global-update tag.
     */
    private int globalUpdatesQueued() {
        return JobManager.instance().getAllJobRequestsForTag("widget_job").size();
    }

    @Test
    public void globalUpdateIsNeededAfterHalfTheFrequency() {
        // The default frequency is two hours.
        lastGlobalUpdate(50, 50);
        // Half of the two-hour default is 60 minutes, so 50 minutes is too early and nothing is
        // queued.
        BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, false);
        assertEquals(0, globalUpdatesQueued());

        lastGlobalUpdate(70, 70);
        // 70 minutes exceeds the 60-minute half, so one request is queued.
        BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, false);
        assertEquals(1, globalUpdatesQueued());
    }

    @Test
    public void aRecentStartDeniesTheUpdateUnlessIgnored() {
        // 180 minutes since the last update: a start less than 45 minutes ago denies it.
        lastGlobalUpdate(180, 40);
        BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, false);
        assertEquals(0, globalUpdatesQueued());

        // Passing true ignores the recent start, and the same stored times now queue the update.
        BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, true);
        assertEquals(1, globalUpdatesQueued());
    }

    @Test
    public void frequencyZeroNeverUpdates() {
        // The frequency is stored as a string, as a list preference does.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("MS_UPDATE_FREQUENCY", "0").commit();
        lastGlobalUpdate(100000, 100000);
        // Even with the start check ignored and about 69 days elapsed, a frequency of zero queues
        // nothing.
        BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, true);
        assertEquals(0, globalUpdatesQueued());
    }
}
