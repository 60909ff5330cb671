package cat.joanpujol.eltemps.android.cat.widgets;

import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of Near Rain widget.
 * @see PredictionWidgetProvider
 */
public class MSNearRainWidgetProvider extends PredictionWidgetProvider {

    public MSNearRainWidgetProvider() {
    }
}
