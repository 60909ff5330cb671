/*
 * Fills the 4x2 clock widget display from an MSForecast. One line, picked by the inherited
 * selectForecastLine, drives the icon, the wind text, the weather description and the min and max
 * for its date. The large temperature comes from getCurrentTemperature. getUpdateConfiguration
 * ties the result to the clock layout ids, and buildViews hands it to the 4x2 clock builder.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.net.Uri;
import android.util.Pair;
import android.widget.RemoteViews;

import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.android.widget.WidgetDisplayC4x2;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.error.OperationException;

public class MSWidgetRemoteViewUpdaterClock4x2 extends MSWidgetRemoteViewUpdater2x1
{
	@Override
	public Object updateData(PredictionWidgetData data, Object dataAsObject) throws OperationException
	{
		WidgetDisplayC4x2 widgetDisplay = new WidgetDisplayC4x2();
		final MSForecast forecast = (MSForecast) dataAsObject;
		MSForecastLine forecastLine = selectForecastLine(forecast, data);

		// The value from isNightNow, which is based on the current time rather than the line's
		// time, is passed to getIconUri as its night flag.
		boolean daylightAtLine = isNightNow(data);

		Uri weatherUri = getIconUri(forecastLine, daylightAtLine, data.getTheme());

		Long currentTemperature = getCurrentTemperature(forecast, data);
		// With no current temperature the field is left unset, not filled with a placeholder.
		if (currentTemperature != null) widgetDisplay.setTemperature(currentTemperature + "º");
		// first is the day's max and second its min. Each is set only when present, so a missing
		// bound leaves that field blank.
		Pair<Double, Double> limits = MSForecastUtils.getRangeForDate(forecast, forecastLine.getStartDate());
		if (limits != null && limits.second != null) widgetDisplay.setMinTemperature(Math.round(limits.second) + "º");
		if (limits != null && limits.first != null) widgetDisplay.setMaxTemperature(Math.round(limits.first) + "º");
		widgetDisplay.setLocation(data.getDisplayName());
		widgetDisplay.setWind(MSForecastUtils.formatWind(forecastLine, false));
		widgetDisplay.setWeatherDescription(forecastLine.getWeather().getDescription());
		widgetDisplay.setWeatherUri(weatherUri != null ? weatherUri.toString() : null);
		widgetDisplay.setReloadText(formatLastUpdated(data));

		return widgetDisplay;
	}

	@Override
	public UpdatePredictionWidgetConfiguration getUpdateConfiguration(PredictionWidgetData data)
	{
		UpdatePredictionWidgetConfiguration configuration = new UpdatePredictionWidgetConfiguration();
		configuration.setOnClickWidgetActivity(MainActivity.class);
		configuration.setWidgetView(R.id.wclock4x2_widget);
		configuration.setReloadView(R.id.wclock4x2_widget_reload_panel);
		// Loading is shown with the small indicator in the given wrapper instead of a big updating
		// indicator.
		configuration.setUseBigUpdatingIndicator(false);
		configuration.setSmallLoadingIndicatorView(R.id.wclock4x2_widget_progressbar_wrapper);
		configuration.setReloadIndicatorView(R.id.wclock4x2_widget_reload);
		configuration.setOnClickErrorneousWidgetActivity(MSClockWidget4x2Configure.class);
		return configuration;
	}

	@Override
	public RemoteViews buildViews(Object dataAsObject, PredictionWidgetData data)
	{
		return BaseWidgetRemoteViewUpdater.buildClock4x2Views(dataAsObject, data, getContext());
	}
}
