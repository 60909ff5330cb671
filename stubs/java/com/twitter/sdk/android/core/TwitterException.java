// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.core.TwitterException: why a call
// failed (network error, HTTP error status or unreadable answer).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}
