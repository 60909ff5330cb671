/*
 * Reacts to connectivity broadcasts: when the active network is connected, it asks
 * BasePredictionServiceScheduler to start a global update, and it logs when the broadcast reports
 * no connectivity.
 */
package cat.joanpujol.eltemps.android.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;

import timber.log.Timber;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Network connectivity change");
        // A broadcast without extras is ignored entirely, including the active-network check.
        if (intent.getExtras() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so the null test
            // guards the state read.
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                Timber.i("Network " + networkInfo.getTypeName() + " connected. Will launch update service");
                BasePredictionServiceScheduler.startGlobalUpdateIfNeeded(context, true);
            }
            // A missing EXTRA_NO_CONNECTIVITY defaults to false; this flag only affects logging.
            boolean noConnectivity = intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
            if (noConnectivity) {
                Timber.d("There's no network connectivity");
            }

        }
    }

}
