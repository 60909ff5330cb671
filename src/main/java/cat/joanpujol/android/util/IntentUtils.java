package cat.joanpujol.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;

/**
 * Intent helpers.
 */
public class IntentUtils {

    /**
     * The intent's own description followed by each extra as key=value.
     */
    public static String toDebugString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                builder.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * A PendingIntent that opens the device's clock app, or null when no app shows the alarms.
     */
    public static PendingIntent getClockPendingIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
