package cat.joanpujol.android.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Leaves traces in the crash reports to show which steps were done before a crash.
 */
public class LeaveTrace {

    /**
     * Writes to the debug log and to the crash report log, so the step appears in the report of
     * any later crash.
     */
    public static void log(String trace) {
        Timber.d(trace);
        FirebaseCrashlytics.getInstance().log(trace);
    }

    // Sets a crash report custom key, typed after the value's class
    public static void recordCustomKey(String eventId, Object value) {
            // Integer is tested before Number so it stays an int key. Other numbers, such as Long
            // or Double, are stored as float and may lose precision.
            if (value instanceof Integer) {
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, ((Boolean) value).booleanValue());
            } else if (value instanceof Number) {
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, ((Number) value).floatValue());
            } else if (value instanceof String) {
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, (String) value);
            } else if (value != null) {
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, value.toString());
            } else {
                // The cast selects the String overload for a null value.
                FirebaseCrashlytics.getInstance().setCustomKey(eventId, null);
            }
    }
}
