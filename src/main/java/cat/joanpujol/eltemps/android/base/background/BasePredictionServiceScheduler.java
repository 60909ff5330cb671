/*
 * Drives background weather updates through the android-job library's JobManager. A periodic job
 * and one-shot normal global updates use the "widget_job" tag, and one-shot fast updates use
 * "widget_fast_job". The static scheduled flag stops schedule from running twice in a process;
 * only updateSchedule clears it, when it cancels the jobs because nothing needs updates. Each job
 * carries its request as a bundle with update_mode, global and widget_ids keys.
 */
package cat.joanpujol.eltemps.android.base.background;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.android.base.BaseApplication;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Mediates between clients to perform updates and the update service
 */
public class BasePredictionServiceScheduler {
    /**
     * Process-wide: it is lost when the process dies, and schedule then runs again on its next
     * call.
     */
    private static boolean scheduled = false;

    public static Class serviceClass;

    /*
    Schedules the periodic update job, starting a global update first when time is 0.
    */
    public static void schedule(Context context, long time) {
        // Only the zero check uses time; any other value schedules the periodic job alone, with no
        // immediate update.
        if (!scheduled) {
            if (time == 0) {
                // The periodic job replaces every pending job of its tag, so it goes first.
                scheduleJob(context);
                startGlobalUpdate(context);
            } else {
                scheduleJob(context);
            }
            scheduled = true;

            Timber.d("Scheduled");
        } else {
            Timber.d("Ignoring schedule request because it is already scheduled");
        }
    }

    private static void scheduleJob(Context context) {
        // Get the configured update time period
        long updateFrequencyInMillis = Preferences.getUpdateFrequency(context);
        // Example: a configured 300000 ms (5 minutes), or a frequency of 0, is raised to 900000
        // ms.
        if (updateFrequencyInMillis < 900000L) {
            // Min value for interval is 15 minutes
            updateFrequencyInMillis = 900000L;
        }

        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString("update_mode", BaseUpdatePredictionService.Request.UpdateMode.NORMAL.name());
        persistableBundleCompat.putBoolean("global", true);
        persistableBundleCompat.putBoolean("widget_ids", true);

        JobRequest.Builder builder = new JobRequest.Builder("widget_job");
        // Replaces any pending job with the same tag, so rescheduling changes the period instead
        // of adding a second periodic job.
        builder.setUpdateCurrent(true);
        builder.setPeriodic(updateFrequencyInMillis);
        builder.setRequiresCharging(false);
        builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        // The connected-network requirement is enforced, so the job waits for connectivity instead
        // of running without it.
        builder.setRequirementsEnforced(true);
        builder.setExtras(persistableBundleCompat);
        builder.build().schedule();

        Timber.i("Job scheduled every " + updateFrequencyInMillis + " milliseconds");
    }

    public static void startFastUpdate(Context context) {
        Timber.d("startFastGlobalUpdate");

        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString("update_mode", BaseUpdatePredictionService.Request.UpdateMode.FAST.name());
        persistableBundleCompat.putBoolean("global", true);

        // Fast updates use their own tag, so cancelling or replacing normal jobs does not touch
        // them.
        JobRequest.Builder builder = new JobRequest.Builder("widget_fast_job");
        builder.startNow();
        builder.setExtras(persistableBundleCompat);
        builder.build().schedule();
    }

    public static void startGlobalUpdate(Context context) {
        Timber.d("startGlobalUpdate");

        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString("update_mode", BaseUpdatePredictionService.Request.UpdateMode.NORMAL.name());
        persistableBundleCompat.putBoolean("global", true);

        JobRequest.Builder builder = new JobRequest.Builder("widget_job");
        builder.startNow();
        builder.setExtras(persistableBundleCompat);
        builder.build().schedule();
    }

    public static void scheduleUpdateIfNeeded(Context context) {
        startGlobalUpdateIfNeeded(context, false);
    }

    public static void startUpdateFromIntent(Context context, Intent intent) {
        Timber.d("startUpdateFromIntent");

        Bundle extras = intent.getExtras();
        // A missing or empty update_mode falls back to NORMAL; an unknown name makes valueOf throw
        // IllegalArgumentException.
        BaseUpdatePredictionService.Request.UpdateMode updateMode = BaseUpdatePredictionService.Request.UpdateMode.NORMAL;
        String updateModeName = extras.getString("update_mode");
        if (StringUtils.isNotEmpty(updateModeName)) {
            updateMode = BaseUpdatePredictionService.Request.UpdateMode.valueOf(updateModeName);
        }
        PersistableBundleCompat persistableBundleCompat = bundleFromExtras(extras);

        // FAST requests go to the fast tag and all other modes to the normal tag.
        JobRequest.Builder builder = new JobRequest.Builder(updateMode == BaseUpdatePredictionService.Request.UpdateMode.FAST ? "widget_fast_job" : "widget_job");
        builder.startNow();
        builder.setExtras(persistableBundleCompat);
        builder.build().schedule();
    }

    /**
     * Copies the request extras into a persistable bundle that the job library can store. Absent
     * booleans become false and absent widget ids stay null.
     */
    public static PersistableBundleCompat bundleFromExtras(Bundle extras) {
        BaseUpdatePredictionService.Request.UpdateMode updateMode;
        String updateModeName;
        updateMode = BaseUpdatePredictionService.Request.UpdateMode.NORMAL;
        updateModeName = extras.getString("update_mode");
        if (StringUtils.isNotEmpty(updateModeName)) {
            updateMode = BaseUpdatePredictionService.Request.UpdateMode.valueOf(updateModeName);
        }
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString("update_mode", updateMode.name());
        persistableBundleCompat.putBoolean("global", extras.getBoolean("global"));
        persistableBundleCompat.putIntArray("widget_ids", extras.getIntArray("widget_ids"));
        persistableBundleCompat.putBoolean("force_style_update", extras.getBoolean("force_style_update"));
        return persistableBundleCompat;
    }

    public static void startGlobalUpdateIfNeeded(Context context, boolean ignoreDeniedByLastUpdateClausule) {

        long updateFrequency = Preferences.getUpdateFrequency(context);
        long timeSinceGlobalUpdate = Preferences.getTimeSinceGlobalUpdate(context);
        // Example: with a frequency of 3600000 and 2000000 since the last global update, 2000000 >
        // 1800000, so an update is needed. A frequency of 0 never needs one.
        boolean neededByTimeSinceLastGlobalUpdate = updateFrequency > 0 && timeSinceGlobalUpdate > updateFrequency / 2;

        long timeFromLastGlobalUpdateStarted = Preferences.getTimeSinceGlobalUpdateStarted(context);
        // Example: if the last global update started 400000 ago, 400000 < 2000000 / 4 = 500000.
        // The update is then denied as too recent, unless the caller passes true to skip this
        // check.
        boolean deniedByLastUpdateStarted = timeFromLastGlobalUpdateStarted < timeSinceGlobalUpdate / 4;

        boolean globalUpdateNeeded = neededByTimeSinceLastGlobalUpdate && (ignoreDeniedByLastUpdateClausule || !deniedByLastUpdateStarted);
        Timber.d("globalUpdateNeeded %b ignoreDeniedByLastUpdateClausule=%b updateFrequency=%d timeSinceLastGlobalUpdate=%d timeFromLastGlobalUpdateStarted=%d neededByTimeSinceLastGlobalUpdate=%b deniedByLastUpdateStarted=%b",
                globalUpdateNeeded, ignoreDeniedByLastUpdateClausule, updateFrequency, timeSinceGlobalUpdate, timeFromLastGlobalUpdateStarted, neededByTimeSinceLastGlobalUpdate, deniedByLastUpdateStarted);

        if (globalUpdateNeeded) {
            startGlobalUpdate(context);
        }
    }

    /*
    Cancels the scheduled update jobs.
     */
    public static void cancelJobs(Context context) {
        // Cancelling both tags covers the periodic job and any pending one-shot jobs; the
        // scheduled flag is not changed here.
        JobManager.instance().cancelAllForTag("widget_job");
        JobManager.instance().cancelAllForTag("widget_fast_job");
    }

    public static void updateSchedule(Context context, BaseUpdatePredictionService.BaseSchedulerNeeds schedulerNeeds) {

        // Jobs are dropped when updates are forbidden, or when there are neither notifications nor
        // normal widgets; fast-update widgets alone do not keep them.
        if (schedulerNeeds.getUpdatesAreForbidden() || (!schedulerNeeds.getHasNotifications() && !schedulerNeeds.getHasNormalWidgets())) {
            // Disable the service
            BasePredictionServiceScheduler.cancelJobs(context);
            Timber.i("Canceling global update as it isn't needed. UpdatesAreForbidden=" + schedulerNeeds.getUpdatesAreForbidden()
                    + " hasNotifications=" + schedulerNeeds.getHasNotifications() + " hasNormalWidgets=" + schedulerNeeds.getHasNormalWidgets());
            BasePredictionServiceScheduler.scheduled = false;
        } else if (!scheduled){
            Timber.i("Rescheduling due to it is needed(%s) and not active", schedulerNeeds);
            // Initialize the scheduler again
            long updateFrequency = Preferences.getUpdateFrequency(context);
            // The delay until the next due update is clamped to the range 0 to frequency, and only
            // a result of 0 changes what schedule does. Example: a frequency of 3600000 with
            // 4000000 since the last update gives -400000, clamped to 0, so a global update starts
            // at once. With 1000000 since the last update the delay is 2600000, and only the
            // periodic job is set.
            BasePredictionServiceScheduler.schedule(context, Math.max(0, Math.min(updateFrequency - Preferences.getTimeSinceGlobalUpdate(context), updateFrequency)));
        }

        // The clock tick stays off unless scheduling is skipped and the screen is on; the result
        // is applied on every call, including after cancelling.
        boolean clockTickEnabled = false;

        if (schedulerNeeds.shouldSkipScheduling()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            clockTickEnabled = pm.isScreenOn();
        }

        BaseApplication.getInstance().setClockTickEnabled(clockTickEnabled);
    }

}
