/*
 * Treats every broadcast it receives as an app-invite install, without checking the intent's
 * action or extras. The same event is sent to Firebase Analytics as "invited" with method
 * "appInvites", and to ApplicationStats under the category "sharing".
 */
package cat.joanpujol.eltemps.android.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cat.joanpujol.android.util.ApplicationStats;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

/**
 * Logs installs that come from an app invite
 */
public class AppInviteReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("Application installed from app invite");

        Bundle bundle = new Bundle();
        bundle.putString("method", "appInvites");
        FirebaseAnalytics.getInstance(context).logEvent("invited", bundle);

        ApplicationStats.logCategoryEvent("sharing",
                "invited", null, null);
    }
}
