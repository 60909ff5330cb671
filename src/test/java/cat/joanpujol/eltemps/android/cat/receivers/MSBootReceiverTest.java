/*
 * Checks that a boot-completed broadcast to MSBootReceiver leaves android-job's JobManager holding
 * two "widget_job" requests: a periodic one every two hours and a one-off one whose extras mark it
 * global. Before sending, it clears the scheduler's static "scheduled" flag by reflection and
 * cancels every job, so the outcome does not depend on earlier tests in the same process.
 */
package cat.joanpujol.eltemps.android.cat.receivers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MSBootReceiverTest {

    @Test
    public void bootSchedulesThePeriodicWidgetUpdateJobAndAnUpdateNow() throws Exception {
        // A booted device runs a new process, in which nothing is scheduled yet.
        Field scheduled = BasePredictionServiceScheduler.class.getDeclaredField("scheduled");
        scheduled.setAccessible(true);
        // A null target is accepted here only because the field is static.
        scheduled.setBoolean(null, false);
        JobManager.instance().cancelAll();

        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(application, MSBootReceiver.class));
        // Idling the main looper delivers the broadcast and runs the receiver's main-thread work
        // before the job lists are read.
        shadowOf(Looper.getMainLooper()).idle();

        boolean periodic = false;
        boolean globalNow = false;
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag("widget_job")) {
            // 2 * 60 * 60 * 1000 is 7,200,000 ms, two hours; the or-assignment makes any one
            // matching request enough, whatever the list order.
            periodic |= request.isPeriodic() && request.getIntervalMs() == 2 * 60 * 60 * 1000L;
            // A missing "global" extra reads as false, so only one-off requests flagged explicitly
            // count.
            globalNow |= !request.isPeriodic() && request.getExtras().getBoolean("global", false);
        }
        assertTrue(periodic);
        assertTrue("the immediate global update stays queued beside the periodic job", globalNow);
    }
}
