// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the outcome of a
// GoogleApiClient connection, with the resolution (if any) that the user can be sent to.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {

    private final int statusCode;
    private final PendingIntent pendingIntent;

    public ConnectionResult(int statusCode, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
    }

    public boolean hasResolution() {
        return statusCode != 0 && pendingIntent != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + pendingIntent + "}";
    }
}
