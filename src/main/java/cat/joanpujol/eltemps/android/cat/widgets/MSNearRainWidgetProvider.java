package cat.joanpujol.eltemps.android.cat.widgets;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of Near Rain widget.
 * @see PredictionWidgetProvider
 */
public class MSNearRainWidgetProvider extends PredictionWidgetProvider {

    public MSNearRainWidgetProvider() {
        // Constructor injection needs the application component to exist before Android creates
        // this receiver.
        ElTempsBaseApplication.getInstance().getComponent().injectPredictionWidgetProvider(this);
    }
}
