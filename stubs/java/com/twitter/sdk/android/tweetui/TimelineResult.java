// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.tweetui.TimelineResult: the items
// of one timeline load, newest first.
package com.twitter.sdk.android.tweetui;

import java.util.List;

public class TimelineResult<T> {

    public final List<T> items;

    public TimelineResult(List<T> items) {
        this.items = items;
    }
}
