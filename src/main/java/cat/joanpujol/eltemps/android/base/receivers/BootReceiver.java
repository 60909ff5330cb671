/*
 * Logs every received broadcast, then forwards only BOOT_COMPLETED actions to the subclass hook
 * onBootCompleted with the receiving context.
 */
package cat.joanpujol.eltemps.android.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Runs app-specific work once the device has finished booting
 */
public abstract class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("eltemps-app", "Boot completed received");
        String action = intent.getAction();
        // Putting the constant first avoids a NullPointerException when the intent has no action.
        if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            onBootCompleted(context);
        }
    }

    protected abstract void onBootCompleted(Context context);

}
