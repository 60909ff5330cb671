/*
 * Reacts to the boot-completed callback by asking BasePredictionServiceScheduler to schedule
 * prediction work, passing 0L as its delay argument.
 */
package cat.joanpujol.eltemps.android.cat.receivers;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.eltemps.android.base.receivers.BootReceiver;

public class MSBootReceiver extends BootReceiver {

    @Override
    protected void onBootCompleted(Context context) {
        BasePredictionServiceScheduler.schedule(context, 0L);
    }
}
