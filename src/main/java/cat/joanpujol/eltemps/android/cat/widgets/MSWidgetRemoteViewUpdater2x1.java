/*
 * Turns a forecast into the display data and remote views of the 2x1 prediction widget. updateData
 * picks a forecast line by show mode and builds a WidgetDisplay2x1 from it. buildViews renders
 * that object and adjusts one view for OVERALL mode. getUpdateConfiguration tells the caller which
 * activities to open on click and which views show reload and loading states.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.net.Uri;
import android.widget.RemoteViews;

import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.android.widget.WidgetDisplay2x1;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.error.OperationException;

import java.util.Calendar;

/**
 * Generates layout for the particular widget to be updated. Adapts interface of {@link MSWidgetRemoteViewUpdaterBase} or
 * {@link BaseWidgetRemoteViewUpdater} to the particular needs of the widget.
 * @see BaseWidgetRemoteViewUpdater
 */
public class MSWidgetRemoteViewUpdater2x1 extends MSWidgetRemoteViewUpdaterBase {

    /**
     * Any show mode other than OVERALL, including null, falls back to the current-conditions line.
     */
    protected MSForecastLine selectForecastLine(MSForecast forecast, PredictionWidgetData widgetData) throws OperationException {
        if (MSPredictionWidgetConfigure.ShowMode.OVERALL.name().equals(widgetData.getShowMode())) {
            return getCurrentPredictionLine(forecast, widgetData);
        } else {
            // show actual conditions mode has been chosen
            return getCurrentLine(forecast);
        }
    }

    @Override
    public Object updateData(PredictionWidgetData predictionWidgetData, Object forecastData) throws OperationException {

        WidgetDisplay2x1 widgetDisplay2x1 = new WidgetDisplay2x1();

        MSForecast forecast = (MSForecast) forecastData;

        // The chosen line supplies the icon, wind, sky description and, in actual mode, the
        // apparent temperature.
        MSForecastLine line = selectForecastLine(forecast, predictionWidgetData);

        Calendar calendar = Calendar.getInstance();
        Uri iconUri = getIconUri(line, isNightNow(predictionWidgetData), predictionWidgetData.getTheme());

        // Whichever line was chosen, the main figure is the current temperature; when none is
        // available it shows "?", so the widget reads "?º".
        Long actualTemperature = getCurrentTemperature(forecast, predictionWidgetData);
        String maxTemp;
        if (actualTemperature != null) {
            // Concatenation turns the Long into text, for example 21 becomes "21" and then "21º"
            // below.
            maxTemp = actualTemperature + "";
        } else {
            maxTemp = "?";
        }

        // sets min and max values according to the show mode
        if (MSPredictionWidgetConfigure.ShowMode.OVERALL.name().equals(predictionWidgetData.getShowMode())) {
            widgetDisplay2x1.setMaxTemp(maxTemp + "º");
            // In OVERALL mode the second figure is a temperature range computed from the line, the
            // forecast and the current temperature.
            widgetDisplay2x1.setMaxMinTemp(getTemperatureRange(line, predictionWidgetData, forecast, actualTemperature));
        } else {
            // show actual conditions mode has been chosen
            widgetDisplay2x1.setMaxTemp(maxTemp + "º");
            if (line.getApparentTemperature() != null) {
                // Math.round on the double gives a whole number, for example 12.5 becomes "13º"
                // and -0.4 becomes "0º".
                widgetDisplay2x1.setMinTemp(Math.round(line.getApparentTemperature().doubleValue()) + "º");
            } else {
                // An empty string keeps the min-temperature slot blank when no apparent
                // temperature is known.
                widgetDisplay2x1.setMinTemp("");
            }
        }

        widgetDisplay2x1.setWeatherUri(iconUri.toString());

        widgetDisplay2x1.setLocation(predictionWidgetData.getDisplayName());

        widgetDisplay2x1.setWind(MSForecastUtils.formatWind(line, true));

        // Assumes the chosen line has a weather value; a line without one would fail here.
        widgetDisplay2x1.setWeatherDescription(line.getWeather().getDescription()); // description of state sky

        widgetDisplay2x1.setReloadText(formatLastUpdated(predictionWidgetData));

        return widgetDisplay2x1;
    }

    @Override
    public RemoteViews buildViews(Object displayData, PredictionWidgetData predictionWidgetData) {
        // Most of the layout comes from the shared 2x1 builder; a null result is returned
        // unchanged.
        RemoteViews views = buildPrediction2x1Views(displayData, predictionWidgetData, getContext());
        if (views != null) {
            WidgetDisplay2x1 widgetDisplay2x1 = (WidgetDisplay2x1) displayData;

            // show max and min temp details
            if (MSPredictionWidgetConfigure.ShowMode.OVERALL.name().equals(predictionWidgetData.getShowMode())) {
                // The display object is the one built by updateData, so in OVERALL mode this
                // rewrites the max-temperature text with the current-temperature value set there.
                views.setTextViewText(R.id.wpred2x1_max_temp, widgetDisplay2x1.getMaxTemp());
            }
        }
        return views;
    }

    @Override
    public UpdatePredictionWidgetConfiguration getUpdateConfiguration(PredictionWidgetData predictionWidgetData) {
        UpdatePredictionWidgetConfiguration configuration = new UpdatePredictionWidgetConfiguration();

        configuration.setOnClickWidgetActivity(MainActivity.class);
        configuration.setWidgetView(R.id.wpred2x1_widget);

        // When the widget is in error, a click opens the 2x1 configuration screen instead of the
        // main activity.
        configuration.setOnClickErrorneousWidgetActivity(MSPredictionWidget2x1Configure.class);

        // These three ids name the reload panel, the small progress wrapper and the reload control
        // that the caller toggles while an update runs.
        configuration.setReloadView(R.id.wpred2x1_reload_panel);
        configuration.setSmallLoadingIndicatorView(R.id.wpred2x1_progressbar_wrapper);
        configuration.setReloadIndicatorView(R.id.wpred2x1_reload);

        return configuration;
    }
}
