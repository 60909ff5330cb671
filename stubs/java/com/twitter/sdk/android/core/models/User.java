// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.core.models.User: the author fields
// of a tweet that the timeline adapter shows.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    public String name;

    @SerializedName("screen_name")
    public String screenName;
}
