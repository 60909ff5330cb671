package cat.joanpujol.eltemps.android.cat.widget;

import android.content.Context;
import android.content.Intent;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of Clock widget 4x2.
 * @see PredictionWidgetProvider
 */
public class MCClockWidgetProvider4x2 extends PredictionWidgetProvider {

    public MCClockWidgetProvider4x2() {
    }

    /**
     * Injects when a broadcast arrives, after the application has created its component.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ElTempsBaseApplication.getInstance().getComponent().injectClockWidgetProvider4x2(this);
        super.onReceive(context, intent);
    }
}
