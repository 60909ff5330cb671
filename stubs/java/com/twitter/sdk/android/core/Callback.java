// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.core.Callback: the answer of an
// asynchronous call, told on the main thread.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
