/*
 * Static facade for usage statistics, covering both local per-page counters kept by LocalStats and
 * analytics events sent to Firebase. initialize must run first, because sendEvent drops events
 * until it has. initialize also counts an application use only once per process. Each event
 * carries its name as the content parameter plus any name/value pairs, and fillBundle adds the
 * current premium flag to every event.
 */
package cat.joanpujol.android.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import timber.log.Timber;

public class ApplicationStats {

    private static boolean initialized;
    private static boolean premium;

    public static void initialize(Context context, String appId) {
        // The static flag means only the first call in the process counts a use; later calls do
        // nothing.
        if (!initialized) {
            initialized = true;
            Timber.i("Application stats initialized");
            LocalStats localStats = new LocalStats(context);
            localStats.increment("application_uses");
        }
    }

    public static void logPageOpened(Context context, String pageName, Object... params) {
        Timber.i("pageOpened " + pageName + " params: " + Arrays.toString(params));
        sendEvent(context, pageName, true, params);

        // The local page counter is incremented even before initialize has run, unlike the
        // analytics event, which sendEvent drops.
        LocalStats localStats = new LocalStats(context);
        localStats.increment(pageName);
    }

    public static int getPageUses(Context context, String pageName) {
        LocalStats localStats = new LocalStats(context);

        return localStats.getDayCount(pageName);
    }

    public static void endSession(Context context) {
        if (initialized) {
            Timber.d("endSession");
        }
    }

    /**
     * Indicate that the app is premium; this value is sent with every event
     * @param premium if the app is premium
     */
    public static void setPremium(boolean premium) {
        ApplicationStats.premium = premium;
    }

    public static void logEvent(Context context, String event, Object... params) {
        Timber.d("event " + event + " params: " + Arrays.toString(params));
        sendEvent(context, event, false, params);
    }

    public static void logCategoryEvent(String category, String action, String label, Long value) {
        Timber.d("category=%s action=%s label=%s value=%d", category, action, label, value);
    }

    public static void setLoggingEnabled(boolean b) {
    }

    //---- internals ----

    private static void sendEvent(Context context, String event, boolean isPage, Object... params) {
        if (initialized) {
            // Page views are sent as Firebase's standard view-item event; all other events go out
            // under the custom name "action".
            if (isPage) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT, event);
                fillBundle(bundle, params);
                FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT, event);
                fillBundle(bundle, params);
                FirebaseAnalytics.getInstance(context).logEvent("action", bundle);
            }
        }
    }

    private static void fillBundle(Bundle bundle, Object[] params) {
        if (params != null) {
            // params must alternate a String name and a value. For example ("city", 8, "unit",
            // null) puts city="8" and skips unit, because null values are not added.
            for (int i = 0; i < params.length; i+= 2) {
                String name = (String) params[i];
                Object value = params[i + 1];

                if (value instanceof String) {
                    bundle.putString(name, (String) value);
                } else if (value != null) {
                    bundle.putString(name, value.toString());
                }
            }
        }

        // This is added after the pairs, so a caller parameter named "premium" is overwritten.
        bundle.putString("premium", "" + premium);
    }
}
