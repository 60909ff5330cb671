// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.core.models.Tweet: the fields of a
// search result that the timeline adapter shows, read from the data server's JSON.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {

    @SerializedName("id")
    public long id;

    @SerializedName("text")
    public String text;

    /** Epoch milliseconds, as the data server sends it. */
    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("user")
    public User user;
}
