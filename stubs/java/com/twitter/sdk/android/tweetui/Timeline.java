// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.tweetui.Timeline: a source of items
// loaded newer than (next) or up to (previous) a given id.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

public interface Timeline<T> {

    /** Loads the items with an id greater than sinceId (all the newest when null). */
    void next(Long sinceId, Callback<TimelineResult<T>> cb);

    /** Loads the items with an id up to and including maxId (all the newest when null). */
    void previous(Long maxId, Callback<TimelineResult<T>> cb);
}
