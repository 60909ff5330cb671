/*
 * Sets up the configuration screen for the 1x1 near-rain widget. It shares the component setup and
 * injection order of the other configure screens. It keeps location selection but turns off show
 * modes, icon themes and time format, and it does not require premium.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.os.Bundle;

import cat.joanpujol.android.util.CodifiedValue;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetConfiguration;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.ActivityModule;

/**
 * Handles the configuration parameters of Near Rain widget 1x1. Add additional config parameters to parent ones.
 * @see MSPredictionWidgetConfigure
 */
public class MSNearRainWidget1x1Configure extends MSPredictionWidgetConfigure {

    private ActivityComponent activityComponent;

    public MSNearRainWidget1x1Configure() {
        super(BasePredictionWidgetConfigure.WidgetType.WNEAR_RAIN_1x1);
    }

    @Override
    protected boolean requiresPremium() {
        // False lets this screen be used without premium.
        return false;
    }

    @Override
    protected void configure(PredictionWidgetConfiguration configuration) {
        // Must run first: the parent enables icon themes and this method then switches them off
        // again.
        super.configure(configuration);
        configuration.setShowModeEnabled(false);

        configuration.setSelectLocationEnabled(true);

        // Overrides the true set by the parent, so the theme list the parent filled is not offered
        // for this widget.
        configuration.setIconThemesEnabled(false);

        configuration.setTimeFormatEnabled(false);
        // A lower default transparency than the clock widget's "100".
        configuration.setDefaultBackgroundTransparency(new CodifiedValue("75"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // injected members from parents must be initialized before super.onCreate
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        activityComponent = builder.build();
        // Fills the inherited injected fields before super.onCreate reads them.
        activityComponent.inject(this);

        super.onCreate(savedInstanceState);
    }
}
