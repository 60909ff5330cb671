/*
 * Sends NetworkStateReceiver a connectivity broadcast reporting that the network is present.
 * Before sending, the test stores a last global update from three hours ago. It then checks that
 * at least one new "widget_job" job appeared that was not there before.
 */
package cat.joanpujol.eltemps.android.base.receivers;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evernote.android.job.JobManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /**
     * Joins pending requests and job instances for the tag, so a new update counts whether it is
     * still queued or has already become a job.
     */
    private static Set<Object> widgetJobs() {
        Set<Object> jobs = new HashSet<>(JobManager.instance().getAllJobRequestsForTag("widget_job"));
        jobs.addAll(JobManager.instance().getAllJobsForTag("widget_job"));
        return jobs;
    }

    @Test
    public void networkBackStartsAGlobalUpdateWhenOneIsDue() {
        Application application = RuntimeEnvironment.getApplication();
        // The default update frequency is 2 h; an update is due once half of it has passed.
        application.getSharedPreferences("main", 0).edit()
                .putLong("last_global_update", System.currentTimeMillis() - 3 * 60 * 60 * 1000L).commit();
        // A snapshot taken before the broadcast, so removeAll leaves only jobs this broadcast
        // caused.
        Set<Object> before = widgetJobs();

        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .setClass(application, NetworkStateReceiver.class)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        // Running the main looper delivers the broadcast to the receiver before the jobs are read
        // again.
        shadowOf(Looper.getMainLooper()).idle();

        Set<Object> after = widgetJobs();
        after.removeAll(before);
        assertFalse(after.isEmpty());
    }
}
