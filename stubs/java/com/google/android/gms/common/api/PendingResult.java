// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult. The stand-in
// APIs work out their results at once, so the result is ready when the PendingResult is made and a
// callback set on it is told right away.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
