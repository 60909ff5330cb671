package cat.joanpujol.eltemps.android.cat.widget;

import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

/**
 * Handles updates of Clock widget 4x2.
 * @see PredictionWidgetProvider
 */
public class MCClockWidgetProvider4x2 extends PredictionWidgetProvider {

    /**
     * The application component must already exist when Android creates this provider, because
     * injection runs in the constructor.
     */
    public MCClockWidgetProvider4x2() {
        ElTempsBaseApplication.getInstance().getComponent().injectClockWidgetProvider4x2(this);
    }
}
