/*
 * Logs its creation and each start command and otherwise keeps the default Service behaviour; it
 * cannot be bound, since onBind returns null.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

public class ProvaService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartcommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
