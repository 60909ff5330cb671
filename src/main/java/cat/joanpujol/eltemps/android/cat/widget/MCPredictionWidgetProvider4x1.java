package cat.joanpujol.eltemps.android.cat.widget;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of single prediction widget 4x1.
 * @see PredictionWidgetProvider
 */
public class MCPredictionWidgetProvider4x1 extends PredictionWidgetProvider {

    /**
     * Injection runs in the constructor, so the application component must already be available
     * when Android instantiates this provider.
     */
    public MCPredictionWidgetProvider4x1() {
        ElTempsBaseApplication.getInstance().getComponent().injectPredictionWidgetProvider4x1(this);
    }
}
