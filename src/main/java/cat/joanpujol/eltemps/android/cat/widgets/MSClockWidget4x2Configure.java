/*
 * Sets up the configuration screen for the 4x2 clock widget. The constructor passes the WCLOCK_4x2
 * type up the hierarchy. onCreate injects the screen before the parent's setup runs. configure
 * adds show-mode, location, icon-theme and time-format options on top of the shared settings.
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
 * Handles the configuration parameters of Clock widget 4x2. Add additional config parameters to parent ones.
 * @see MSPredictionWidgetConfigure
 */
public class MSClockWidget4x2Configure extends MSPredictionWidgetConfigure {

    /**
     * Holds the component built in onCreate; this class only assigns it.
     */
    private ActivityComponent activityComponent;

    public MSClockWidget4x2Configure() {
        super(BasePredictionWidgetConfigure.WidgetType.WCLOCK_4x2);
    }

    @Override
    protected boolean requiresPremium() {
        // Returning true marks this widget as premium-only, unlike the 1x1 near-rain and 2x1
        // screens.
        return true;
    }

    @Override
    protected void configure(PredictionWidgetConfiguration configuration) {
        // The shared settings are applied first, so each setter below overrides what the parent
        // chose.
        super.configure(configuration);

        configuration.setShowModeEnabled(true);
        configuration.setShowModes(showModeOptions);

        configuration.setSelectLocationEnabled(true);

        configuration.setIconThemesEnabled(true);

        configuration.setTimeFormatEnabled(true);
        // "100" here differs from the "75" default used by the 1x1 near-rain screen.
        configuration.setDefaultBackgroundTransparency(new CodifiedValue("100"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // injected members from parents must be initialized before super.onCreate
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        // The component depends on the application-wide one, so the application must have created
        // it before this screen opens.
        activityComponent = builder.build();
        activityComponent.inject(this);

        super.onCreate(savedInstanceState);
    }
}
