/*
 * Sets up the configuration screen for the 2x1 prediction widget. It uses the parent's settings
 * and adds only the show-mode choice. Injection happens in onCreate before the parent's creation
 * code runs.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.os.Bundle;

import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetConfiguration;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.ActivityModule;

/**
 * Handles the configuration parameters of widget 2x1. Add additional config parameters to parent ones.
 * @see MSPredictionWidgetConfigure
 */
public class MSPredictionWidget2x1Configure extends MSPredictionWidgetConfigure {

    private ActivityComponent activityComponent;

    public MSPredictionWidget2x1Configure() {
        super(BasePredictionWidgetConfigure.WidgetType.W2x1);
    }

    @Override
    protected boolean requiresPremium() {
        // False means this widget does not require premium.
        return false;
    }

    @Override
    protected void configure(PredictionWidgetConfiguration configuration) {
        super.configure(configuration);
        // Enabling show mode alone is not enough; the shared option list must also be supplied, or
        // there is nothing to pick from.
        configuration.setShowModeEnabled(true);
        configuration.setShowModes(showModeOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // injected members from parents must be initialized before super.onCreate
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        activityComponent = builder.build();
        // Injection runs before super.onCreate so the parent's injected fields are set when it
        // starts.
        activityComponent.inject(this);

        super.onCreate(savedInstanceState);
    }
}
