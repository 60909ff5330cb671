package cat.joanpujol.eltemps.android.cat.widgets;

import android.content.Context;
import android.content.Intent;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of Near Rain widget.
 * @see PredictionWidgetProvider
 */
public class MSNearRainWidgetProvider extends PredictionWidgetProvider {

    public MSNearRainWidgetProvider() {
    }

    /**
     * Injects when a broadcast arrives, after the application has created its component.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ElTempsBaseApplication.getInstance().getComponent().injectPredictionWidgetProvider(this);
        super.onReceive(context, intent);
    }
}
