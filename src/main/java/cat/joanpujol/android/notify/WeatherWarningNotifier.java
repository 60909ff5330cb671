/*
 * Loads the record of already-notified weather warnings from a StoreManager under one fixed key,
 * marks every entry as notified, and writes the record back. Loading falls back to an empty record
 * when the key is unreadable, when the stored value is null, or when loading throws, so
 * markAllNotified always has an object to work on. A failed save is logged and goes no further, so
 * it never reaches the caller.
 */
package cat.joanpujol.android.notify;

import android.app.Service;
import android.util.Log;

import cat.joanpujol.android.notify.bean.NotifiedWarnings;
import cat.joanpujol.android.util.StoreManager;

public abstract class WeatherWarningNotifier extends Service {

    private static NotifiedWarnings loadNotifiedWarnings(StoreManager storeManager) {
        NotifiedWarnings notifiedWarnings;

        if (storeManager.isReadable("notified_weather_warnings")) {
            try {
                notifiedWarnings = (NotifiedWarnings) storeManager.load("notified_weather_warnings", NotifiedWarnings.class);
                if (notifiedWarnings == null) {
                    notifiedWarnings = new NotifiedWarnings();
                }
            } catch (Exception e) {
                // if store can not be loaded, return an empty one
                notifiedWarnings = new NotifiedWarnings();
                Log.e("eltemps-app", "Error loading notified warnings", e);
            }
        } else {
            notifiedWarnings = new NotifiedWarnings();
        }

        return notifiedWarnings;
    }

    public static void markAllNotified(StoreManager storeManager) {
        NotifiedWarnings notifiedWarnings = loadNotifiedWarnings(storeManager);
        notifiedWarnings.markAllNotified();
        // Saves under the same key that loadNotifiedWarnings reads, so a later load sees the flags
        // set here.
        storeNotifiedWarnings(storeManager, notifiedWarnings);
    }

    private static void storeNotifiedWarnings(StoreManager storeManager, NotifiedWarnings notifiedWarnings) {
        try {
            storeManager.store("notified_weather_warnings", notifiedWarnings);
        } catch (Exception e) {
            // if store can not be saved, log it and go on
            Log.e("eltemps-app", "Error storing notified warnings", e);
        }
    }


}
