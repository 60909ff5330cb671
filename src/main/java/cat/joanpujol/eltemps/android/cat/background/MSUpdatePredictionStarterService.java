/*
 * Runs a prediction update in the background while keeping the service in the foreground. Each
 * start command queues its startId, shows one ongoing notification and hands the intent to a
 * cached thread pool. There, RunJobCallable turns the extras into a job bundle and runs
 * MSUpdatePredictionService. Its finally block then polls one id from the queue and passes it to
 * stopSelf. Ids are queued in start order and removed one per finished job, so the service stops
 * only once every started job has reached that finally block.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;

import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class MSUpdatePredictionStarterService extends Service {

    private NotificationManager notificationManager;
    private ExecutorService executor = Executors.newCachedThreadPool();
    private Queue<Integer> jobIds = new ConcurrentLinkedQueue<>();

    /**
     * On Android O and later a notification posted to a channel shows only if that channel exists,
     * so the channel is created first. The builder and the channel share the id
     * "eltemps_background".
     */
    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "eltemps_background");
        builder.setContentTitle("Actualitzant dades widgets")
                .setOngoing(true)
                .setPriority(0)
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("MSUpdatePredictionStarterService.onStartCommand with startId=%d", startId);
        startJob(intent, startId);
        return START_NOT_STICKY;
    }

    /**
     * The id is queued before the work is submitted, so the finally block of RunJobCallable finds
     * an entry for this start. startForeground uses the same id 1000 on every start, which
     * replaces the single notification instead of adding one per job.
     */
    private void startJob(Intent intent, int startId) {
        jobIds.add(startId);

        // keep the service in the foreground while the job runs
        startForeground(1000, createNotification());

        // run the job on a pooled thread
        executor.submit(new RunJobCallable(intent));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        notificationManager.createNotificationChannel(new NotificationChannel(
                "eltemps_background", "Actualització dades en segon pla", NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Runs one update on a pool thread. Any exception is logged and reported as FAILURE instead of
     * escaping to the executor. The finally block releases one start id whether the run succeeded
     * or not.
     */
    class RunJobCallable implements Callable<Job.Result> {

        private Intent intent;

        public RunJobCallable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public Job.Result call() throws Exception {
            try {
                PersistableBundleCompat persistableBundleCompat = BasePredictionServiceScheduler.bundleFromExtras(intent.getExtras());
                MSUpdatePredictionService updateService = new MSUpdatePredictionService();
                updateService.setContext(MSUpdatePredictionStarterService.this);
                // The update service gets its context before prepareRun, and prepareRun is called
                // before runUpdate.
                updateService.prepareRun();

                Job.Result result = updateService.runUpdate(persistableBundleCompat);

                Timber.d("Finished job with result=%s", result);

                return result;
            } catch (Exception e) {
                Timber.e(e, "Error running widget update job");
                return Job.Result.FAILURE;
            } finally {
                Integer jobId = jobIds.poll();
                Timber.d("Stopping id %d", jobId);
                stopSelf(jobId);
            }
        }
    }
}
