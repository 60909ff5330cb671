// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.core.Twitter: initialize sets up the
// shared HTTP client that the search timeline uses to query the data server.
package com.twitter.sdk.android.core;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

public class Twitter {

    private static volatile Twitter instance;

    private final OkHttpClient client = new OkHttpClient();

    private Twitter() {
    }

    /** The context is taken as the SDK takes it; nothing here needs it yet. */
    public static void initialize(Context context) {
        instance = new Twitter();
    }

    public static Twitter getInstance() {
        Twitter twitter = instance;
        if (twitter == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return twitter;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
