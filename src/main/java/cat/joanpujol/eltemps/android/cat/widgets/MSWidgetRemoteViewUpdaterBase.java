/*
 * Shared helpers for the forecast widget updaters. They find the entry for now in the hourly or
 * 12-hour series, derive the current temperature and a day's temperature range, resolve weather
 * icons through the theme manager, and decide day or night for a time and place. The context,
 * themeManager and location fields are set by member injection before use; getIconUri, isNightAt
 * and getContext read them. The lookups throw a non-reportable OperationException when no entry
 * for now exists, and updateData in the subclasses lets it propagate.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Pair;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.android.base.util.ForecastUtils;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.error.OperationException;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public abstract class MSWidgetRemoteViewUpdaterBase extends  BaseWidgetRemoteViewUpdater
{
	/**
	 * Package-private so the generated injector can assign it; getContext returns it for building
	 * views.
	 */
	Context context;

	/**
	 * Turns weather icon names into theme-specific URIs in getIconUri.
	 */
	ThemeManager themeManager;

	/**
	 * Supplies coordinates to isNightAt when the widget data has no latitude or longitude.
	 */
	Location location;

	/**
	 * The index from findIndexAtNow is read from the 12-hour series, not the hourly one.
	 */
	protected static MSForecastLine getCurrentPredictionLine(MSForecast forecast, PredictionWidgetData data) throws OperationException
	{
		MSForecastLine line;
		int index = MSForecastUtils.findIndexAtNow(forecast);
		if (index == -1)
		{
			throw new OperationException("Can't find a prediction line for now").setReportable(false);
		}
		line = forecast.getBy12Hours().get(index);

		return line;
	}

	protected Uri getIconUri(MSForecastLine line, boolean nightAtLine, String theme)
	{
		MSWeatherType weather = line.getWeather();
		String weatherIconName = getWeatherIconName(weather, nightAtLine);
		return themeManager.resolveUri("" + weatherIconName, nightAtLine, theme);
	}

	protected boolean isNightNow(PredictionWidgetData data)
	{
		return isNightAt(data, Calendar.getInstance());
	}

	/**
	 * Returns the enum name. When the second argument is false, _NIT is appended only if the
	 * type's resource for false differs from the one for true. A null type is logged and yields
	 * null.
	 */
	protected String getWeatherIconName(MSWeatherType weatherType, boolean daylight)
	{
		String iconName;
		if (weatherType != null)
		{
			if (daylight)
			{
				iconName = weatherType.name();
			}
			else
			{
				if (weatherType.getResource(false) == weatherType.getResource(true))
				{
					iconName = weatherType.name();
				}
				else
				{
					iconName = weatherType.name() + "_NIT";
				}
			}
		}
		else
		{
			Timber.e("MSWeatherType without type: %s ", weatherType);
			iconName = null;
		}
		return iconName;
	}

	/**
	 * Returns the index from MSForecastUtils.findCurrentLineIndex only when that hourly line
	 * passes the six-hour check against the current time; otherwise it returns -1, which callers
	 * treat as no current line.
	 */
	protected static int findCurrentLineIndex(MSForecast forecast) throws OperationException
	{
		MSForecastLine line = null;
		int weatherLineIndex = MSForecastUtils.findCurrentLineIndex(forecast);
		if (weatherLineIndex != -1)
		{
			MSForecastLine possibleLine = forecast.getHourly().get(weatherLineIndex);
			// Only use the line if it starts at most six hours away from now
			if (DateUtils.millisBetween(possibleLine.getStartDate(), new Date()) <= 1000L * 60 * 60 * 6)
			{
				line = possibleLine;
			}
		}
		if (line != null)
		{
			return weatherLineIndex;
		}
		else
		{
			return -1;
		}
	}

	protected Context getContext()
	{
		return context;
	}

	/**
	 * Uses the line's own max and min when both exist, otherwise MSForecastUtils.getRangeForDate
	 * for its start date; Pair.first is the max and Pair.second the min. Example: max 24.6, min
	 * 15.2 and current 13 give 13º-25º. Equal rounded bounds with no current value give just 15º,
	 * and no limits give an empty string.
	 */
	protected String getTemperatureRange(MSForecastLine forecast, PredictionWidgetData data, MSForecast forecastHtml, Long currentTemperate)
	{
		Pair<Double, Double> limits;
		if (forecast.getMaxTemperature() !=null && forecast.getMinTemperature() != null)
		{
			limits = new Pair<>(forecast.getMaxTemperature(), forecast.getMinTemperature());
		}
		else
		{
			limits = MSForecastUtils.getRangeForDate(forecastHtml, forecast.getStartDate());
		}

		Long lowestTemperate = null;
		Long highestTemperate = null;
		if (limits != null)
		{
			highestTemperate = Math.round(limits.first);
			lowestTemperate = Math.round(limits.second);
		}
		String temperatureValues = "";
		if (lowestTemperate != null)
		{
			if (currentTemperate != null)
			{
				if (currentTemperate < lowestTemperate)
				{
					lowestTemperate = currentTemperate;
				}
			}
			temperatureValues += lowestTemperate + "º";
		}
		// The max is compared with the min after it may have been lowered, so a current value
		// below equal bounds still produces a two-value range.
		if (highestTemperate != null && !highestTemperate.equals(lowestTemperate))
		{
			if (currentTemperate != null)
			{
				if (currentTemperate > highestTemperate)
				{
					highestTemperate = currentTemperate;
				}
			}
			temperatureValues += "-" + highestTemperate + "º";
		}

		return temperatureValues;
	}

	/**
	 * Prefers the hourly line near now. Otherwise it logs and falls back to the 12-hour series,
	 * and throws only when neither has an entry for now.
	 */
	protected static MSForecastLine getCurrentLine(MSForecast forecast) throws OperationException
	{
		int currentIndex = findCurrentLineIndex(forecast);
		if (currentIndex != -1)
		{
			return forecast.getHourly().get(currentIndex);
		}
		else
		{
			Timber.e("Fallback to forecast by12hours as can't find actual line for %s", forecast);
			int index = MSForecastUtils.findIndexAtNow(forecast);
			if (index == -1)
			{
				throw new OperationException("Can't find a prediction line for now").setReportable(false);
			}

			return forecast.getBy12Hours().get(index);
		}
	}

	/**
	 * Uses the getCurrent observation when it is not older than two hours, otherwise the
	 * temperature of getCurrentLine's entry. The value is rounded to whole degrees, or null when
	 * neither gives one. Because getCurrentLine can throw, a stale observation with no entry for
	 * now fails the whole update.
	 */
	protected Long getCurrentTemperature(MSForecast forecast, PredictionWidgetData data) throws OperationException
	{
		MSForecastLine currentLine = forecast.getCurrent();
		Double currentTemperate = null;
		if (currentLine != null)
		{
			if (!DateUtils.isOlderThan(currentLine.getStartDate(), 1000L * 60 * 60 * 2))
			{
				currentTemperate = currentLine.getTemperature();
			}
		}
		if (currentTemperate == null)
		{
			currentTemperate = getCurrentLine(forecast).getTemperature();
		}
		Long currentTemperature;
		if (currentTemperate != null)
		{
			currentTemperature = Math.round(currentTemperate);
		}
		else
		{
			currentTemperature = null;
		}
		return currentTemperature;
	}

	/**
	 * Uses the widget's stored latitude and longitude when both are set, otherwise the injected
	 * location with each coordinate turned into a string.
	 */
	protected boolean isNightAt(PredictionWidgetData data, Calendar date)
	{
		if (data.getLatitude() != null && data.getLongitude() != null)
		{
			return ForecastUtils.isDayLightAt(date, data.getLatitude(), data.getLongitude());
		}
		else
		{
			return ForecastUtils.isDayLightAt(date, "" + location.getLatitude(), "" + location.getLongitude());
		}
	}

	/**
	 * A null line gives false; otherwise the line's start date is converted to a Calendar and
	 * checked with isNightAt.
	 */
	protected boolean isNightAtLine(PredictionWidgetData data, MSForecastLine line)
	{
		if (line != null)
		{
			return isNightAt(data, DateUtils.toCalendar(line.getStartDate()));
		}
		else
		{
			return false;
		}
	}
}
