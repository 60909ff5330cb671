/*
 * Runs cache cleaning as a started service. scheduleCleaning sets a one-shot alarm that starts the
 * service later. onCreate injects the CacheCleaner, which onStartCommand then starts, keeping the
 * returned task so onDestroy can cancel it if it is still running.
 */
package cat.joanpujol.eltemps.android.base.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cat.joanpujol.android.util.CacheCleaner;
import cat.joanpujol.eltemps.android.base.BaseApplication;

import java.util.concurrent.Future;

import javax.inject.Inject;

import timber.log.Timber;

public class CacheCleanerService extends Service {

    /**
     * 30 minutes: 1000 * 60 * 30 = 1800000 ms.
     */
    private static long cleanIntervalMillis = 1000 * 60 * 30;

    public static void scheduleCleaning(Context context) {
        PendingIntent cacheCleanerPendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, CacheCleanerService.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake the device. The PendingIntent matches earlier ones (same request
        // code and intent), so a new call replaces any pending alarm instead of adding a second
        // one.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + cleanIntervalMillis,
                cacheCleanerPendingIntent);
        Timber.i("Cache cleaning service sheduled");
    }

    @Inject CacheCleaner cacheCleaner;
    Future<?> cleaningTask;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.getInstance().getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cleaningTask != null && !cleaningTask.isDone()) {
            cleaningTask.cancel(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {

        Timber.i("Start cleaning cache files");
        super.onStartCommand(intent, flags, startId);

        cacheCleaner.setListener(new CacheCleaner.OnCleanFinished() {
            @Override
            public void onCleanFinished(boolean correctResult) {
                Timber.i("End cleaning cache files with correctResult=%b", correctResult);
                // stopSelf(startId) stops the service only if no later start request has arrived
                // since this one.
                stopSelf(startId);
            }
        });

        cleaningTask = cacheCleaner.start();

        // If the process is killed, the service is not recreated until another start request
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
