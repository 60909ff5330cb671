// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics: there is no crash
// reporting server here, so log lines, custom keys and recorded exceptions are written to the log (tag
// "FirebaseCrashlytics"). It uses android.util.Log, not Timber, because the app's release Timber tree
// itself writes to crash reporting.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, "log: " + message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception recorded", throwable);
    }

    public void setCustomKey(String key, boolean value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, float value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + "=" + value);
    }
}
