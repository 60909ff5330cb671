// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: there is no analytics server
// here, so each event is written to the log (tag "FirebaseAnalytics") with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SHARE = "share";
        public static final String VIEW_ITEM = "view_item";

        private Event() {
        }
    }

    public static final class Param {
        public static final String CONTENT = "content";
        public static final String CONTENT_TYPE = "content_type";
        public static final String METHOD = "method";

        private Param() {
        }
    }

    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Event names and parameters are not checked here, whereas Firebase's logEvent drops events
     * whose names break its rules, such as names longer than 40 characters.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("Event ").append(name);
        if (params != null) {
            text.append(' ').append('{');
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            text.append('}');
        }
        Log.i(TAG, text.toString());
    }
}
