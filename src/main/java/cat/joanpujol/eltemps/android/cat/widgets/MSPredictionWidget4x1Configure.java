/*
 * Sets up the configuration screen for the premium 4x1 prediction widget. configure adds a
 * sub-type choice (by days or by hours) and the show-mode choice. onSpinnerItemSelected keeps the
 * two choices consistent whenever the sub-type changes. Injection in onCreate happens before the
 * parent's creation code.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.os.Bundle;
import android.view.View;

import cat.joanpujol.android.util.CodifiedValue;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetConfiguration;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.error.BugException;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the configuration parameters of widget 4x1. Add additional config parameters to parent ones.
 * @see MSPredictionWidgetConfigure
 */
public class MSPredictionWidget4x1Configure extends MSPredictionWidgetConfigure {

    private ActivityComponent activityComponent;

    public MSPredictionWidget4x1Configure() {
        super(BasePredictionWidgetConfigure.WidgetType.W4x1);
    }

    @Override
    protected boolean requiresPremium() {
        return true;
    }

    @Override
    protected void configure(PredictionWidgetConfiguration configuration) {
        super.configure(configuration);

        // The order of the options added below defines spinner positions: 0 is by days and 1 is by
        // hours, which onSpinnerItemSelected relies on.
        configuration.setWidgetTypeEnabled(true);
        List<CodifiedValue> widgetTypeOptions = new ArrayList<>();
        widgetTypeOptions.add(new CodifiedValue(BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_DAYS.name(), "5 dies"));
        widgetTypeOptions.add(new CodifiedValue(BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name(), "Pr\u00f2ximes hores"));
        configuration.setWidgetTypes(widgetTypeOptions);

        configuration.setShowModeEnabled(true);
        // showModeOptions lists ACTUAL at index 0 and OVERALL at index 1; the spinner positions
        // used in onSpinnerItemSelected follow this order.
        configuration.setShowModes(showModeOptions);
    }

    @Override
    protected void onSpinnerItemSelected(View parent, int position) {
        // Acts only when the sub-type spinner moves to a position other than the one currently
        // recorded, so reselecting the same entry leaves the show mode alone.
        if (parent == widgetTypesSpinner && position != widgetTypesSpinnerSelectedIndex) {
            // when widget  sub-type change, disable/enable show mode according to it

            if (position == 0) { // by days selected
                // By days switches show mode to index 1 (OVERALL) and lets the user change it.
                showModesSpinner.setSelection(1);
                showModesSpinner.setEnabled(true);
            } else if (position == 1) { // by hours selected
                // By hours forces index 0 (ACTUAL) and locks the spinner, so only that mode can be
                // saved for the hourly sub-type.
                showModesSpinner.setSelection(0);
                showModesSpinner.setEnabled(false);
            } else {
                // Only two sub-type options are added in configure, so any other position is
                // treated as a programming error.
                throw new BugException("Position " + position + " not expected");
            }
        }

        // Called after the adjustment so the parent handles the selection with the show mode
        // already updated.
        super.onSpinnerItemSelected(parent, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // injected members from parents must be initialized before super.onCreate
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        activityComponent = builder.build();
        activityComponent.inject(this);

        super.onCreate(savedInstanceState);
    }
}
