package cat.joanpujol.eltemps.android.cat.widget;

import android.content.Context;
import android.content.Intent;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of single prediction widget 4x1.
 * @see PredictionWidgetProvider
 */
public class MCPredictionWidgetProvider4x1 extends PredictionWidgetProvider {

    public MCPredictionWidgetProvider4x1() {
    }

    /**
     * Injects when a broadcast arrives, after the application has created its component.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ElTempsBaseApplication.getInstance().getComponent().injectPredictionWidgetProvider4x1(this);
        super.onReceive(context, intent);
    }
}
