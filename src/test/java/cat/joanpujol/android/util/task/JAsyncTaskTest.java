/*
 * Runs a JAsyncTask whose call() reports progress and then returns or throws, and checks the order
 * and thread of every listener callback. Recorder and the progress override append to one shared
 * list, adding "@background" when a callback ran off the main looper. Expected lists without that
 * tag therefore assert that every callback ran on the main thread. The three tests differ only in
 * what call() throws: nothing, an IOException or an InterruptedException.
 */
package cat.joanpujol.android.util.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JAsyncTaskTest {

    /**
     * JUnit creates a new test object for each test method, so each test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    /** Records each callback and whether it ran on the main thread. */
    private class Recorder implements TaskListenerExt<String> {
        private void add(String event) {
            // Compares the current thread's looper with the main looper; a thread without a looper
            // gets null and so is tagged as background.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@background"));
        }

        @Override public void onTaskSuccess(JAsyncTask<String> task, String result) { add("taskSuccess " + result); }
        @Override public void onTaskInterrupted(JAsyncTask<String> task, Exception cause) { add("taskInterrupted"); }
        @Override public void onTaskFinally(JAsyncTask<String> task) { add("taskFinally"); }
        @Override public void onTaskException(JAsyncTask<String> task, Exception cause) { add("taskException " + cause.getMessage()); }
        @Override public void onSuccess(String result) { add("success " + result); }
        @Override public void onInterrupted(Exception cause) { add("interrupted"); }
        @Override public void onFinally() { add("finally"); }
        @Override public void onException(Exception cause) { add("exception " + cause.getMessage()); }
    }

    private List<String> run(final Exception failure) throws InterruptedException {
        JAsyncTask<String> task = new JAsyncTask<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public String call() throws Exception {
                // The untagged "progress 50" expected below shows this update reaches
                // onProgressUpdate on the main looper.
                publishProgress(50);
                if (failure != null) {
                    throw failure;
                }
                return "done";
            }

            @Override
            protected void onProgressUpdate(int progress) {
                events.add("progress " + progress + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@background"));
            }
        };
        task.addTaskListener(new Recorder());
        task.execute();
        // Polls up to 500 times at 10 ms each (about 5 s), idling the main looper each time so
        // posted callbacks run, and stops once "finally" is recorded. If it never arrives, the
        // list lacks it and the assertion fails.
        for (int i = 0; i < 500 && !events.contains("finally"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void successReachesListenersOnMainThreadThenFinally() throws Exception {
        assertEquals(List.of("progress 50", "taskSuccess done", "success done", "taskFinally", "finally"), run(null));
    }

    @Test
    public void failureReachesListenersAsException() throws Exception {
        assertEquals(List.of("progress 50", "taskException no network", "exception no network", "taskFinally", "finally"),
                run(new IOException("no network")));
    }

    @Test
    public void interruptionIsNotReportedAsFailure() throws Exception {
        // An InterruptedException goes to the interrupted callbacks rather than the exception
        // ones, and the finally callbacks still follow.
        assertEquals(List.of("progress 50", "taskInterrupted", "interrupted", "taskFinally", "finally"),
                run(new InterruptedException("stop")));
    }
}
