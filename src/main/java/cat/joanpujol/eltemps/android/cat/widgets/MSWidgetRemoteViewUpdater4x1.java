/*
 * Fills a WidgetDisplay4x1 for a one-row forecast widget from an MSForecast, laid out either by
 * hours or by days depending on data.getWidgetSubType(). updateData first asks getForecastLines
 * for up to five lines, with the current entry always first. That first line supplies the title,
 * the main icon and the second temperature. The remaining lines fill slots 2 to 5 with an icon, a
 * temperature and a time or weekday label. The subtype check is repeated in several helpers, and
 * each one throws a BugException for any other subtype. getUpdateConfiguration and buildViews tie
 * the result to the 4x1 layout ids and builder.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.text.format.DateFormat;
import android.widget.RemoteViews;

import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.android.widget.WidgetDisplay4x1;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.error.BugException;
import cat.joanpujol.error.OperationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Creates a {@link android.widget.RemoteViews} object with forecast prediction
 */
public class MSWidgetRemoteViewUpdater4x1 extends MSWidgetRemoteViewUpdaterBase
{
	/**
	 * Text shown next to the current temperature. By hours, it is the first line's own temperature
	 * plus its apparent temperature. By days, it is that line's min-max range, widened by the
	 * current temperature when that falls outside the range.
	 */
	private String getTemperatureDisplay(MSForecastLine line, PredictionWidgetData data, MSForecast forecast, Long currentTemperateure)
	{
		String temperatureDisplay;
		if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()))
		{
			temperatureDisplay = formatTemperatures(line, data);
		}
		else if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_DAYS.name().equals(data.getWidgetSubType()))
		{
			temperatureDisplay = getTemperatureRange(line, data, forecast, currentTemperateure);
		}
		else
		{
			throw new BugException("Widget subtype " + data.getWidgetSubType() +" not expected");
		}
		return temperatureDisplay;
	}

	/**
	 * The "E" pattern of Android DateFormat gives the abbreviated weekday name of the line date,
	 * used as the label under by-days slots.
	 */
	private String getDayName(MSForecastLine line, PredictionWidgetData data) {
		String dayName = DateFormat.format("E", line.getDate()) != null ? DateFormat.format("E", line.getDate()).toString() : null;
		return dayName;
	}

	/**
	 * Hour label for by-hours slots. A null time comes back as null, and a longer value such as
	 * 12:00:00 is cut to 12:00.
	 */
	private String formatHour(MSForecastLine line, PredictionWidgetData data) {

		String time = line.getTimeAsString();

		if (time != null) {
			// A four character value such as 0930 is shown as 09:30
			if (StringUtils.isNumeric(time) && time.length() == 4) {
				time = time.substring(0, 2) + ":" + time.substring(2, 4);
			} else {
				// keep at most the first five characters
				time = time.substring(0, Math.min(5, time.length()));
			}
		}
		return time;
	}

	/**
	 * Picks the by-hours lines, starting at the index from findCurrentLineIndex and stepping three
	 * entries each time. Example: start 2 in a list of 12 gives indices 2, 5, 8 and 11; the next
	 * index, 14, is past the end, so four lines are returned. The start index has already been
	 * checked, so the list has at least one line.
	 */
	private List<MSForecastLine> getHourlyLines(MSForecast forecast, PredictionWidgetData data) throws OperationException
	{
		int lineIndex = MSWidgetRemoteViewUpdaterBase.findCurrentLineIndex(forecast);
		if (lineIndex == -1)
		{
			// With no hourly line near now, the update ends with a non-reportable
			// OperationException, so updateData never gets an empty list from here.
			throw new OperationException("Can't find a prediction line for now").setReportable(false);
		}

		List<MSForecastLine> forecastLines = new ArrayList<>();
		// Up to five lines, taking every third line of the hourly forecast
		for (int i = 0; i < 5; i++)
		{
			forecastLines.add(forecast.getHourly().get(lineIndex));
			lineIndex += 3;
			if (lineIndex >= forecast.getHourly().size())
			{
				break;
			}
		}
		return forecastLines;
	}

	@Override
	public Object updateData(PredictionWidgetData data, Object dataAsObject)  throws OperationException
	{
		WidgetDisplay4x1 widgetDisplay4x1 = new WidgetDisplay4x1();

		MSForecast forecast  = (MSForecast) dataAsObject;
		List<MSForecastLine> forecastLines = getForecastLines(forecast, data);

		widgetDisplay4x1.setLocationText(getTitle(data, forecastLines));

		Long currentTemperature = getCurrentTemperature(forecast, data);
		// A null current temperature is shown as ?º.
		widgetDisplay4x1.setTemp1a((currentTemperature != null ? ""+currentTemperature : "?") + "º");
		widgetDisplay4x1.setTemp1b(getTemperatureDisplay(forecastLines.get(0), data, forecast, currentTemperature));

		widgetDisplay4x1.setWeatherImage(getIconUri(forecastLines.get(0), isNightNow(data), data.getTheme()).toString());

		widgetDisplay4x1.setReloadText(formatLastUpdated(data));

		int linesFound = forecastLines.size();
		if (linesFound > 1)
		{
			MSForecastLine forecastLine = forecastLines.get(1);
			// Only by-hours lines work out day or night from the line start time. By-days lines
			// always pass true, which getWeatherIconName receives as its daylight argument, so it
			// returns the plain weather name without _NIT.
			boolean nightAtLine = BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()) ?  isNightAtLine(data, forecastLine) : true;
			widgetDisplay4x1.setWeatherImage2(getIconUri(forecastLine, nightAtLine, data.getTheme()).toString());
			widgetDisplay4x1.setTemp2(getTemperatureText(forecastLine, data, forecast));
			widgetDisplay4x1.setTime2(getLineLabel(forecastLine, data));
		}
		if (linesFound > 2)
		{
			MSForecastLine forecastLine = forecastLines.get(2);
			boolean nightAtLine = BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()) ?  isNightAtLine(data, forecastLine) : true;
			widgetDisplay4x1.setWeatherImage3(getIconUri(forecastLine, nightAtLine, data.getTheme()).toString());
			widgetDisplay4x1.setTemp3(getTemperatureText(forecastLine, data, forecast));
			widgetDisplay4x1.setTime3(getLineLabel(forecastLine, data));
		}
		if (linesFound > 3)
		{
			MSForecastLine forecastLine = forecastLines.get(3);
			boolean nightAtLine = BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()) ? isNightAtLine(data, forecastLine) : true;
			widgetDisplay4x1.setWeatherImage4(getIconUri(forecastLine, nightAtLine, data.getTheme()).toString());
			widgetDisplay4x1.setTemp4(getTemperatureText(forecastLine, data, forecast));
			widgetDisplay4x1.setTime4(getLineLabel(forecastLine, data));
		}
		if (linesFound > 4)
		{
			MSForecastLine forecastLine = forecastLines.get(4);
			boolean nightAtLine = BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()) ?  isNightAtLine(data, forecastLine) : true;
			widgetDisplay4x1.setWeatherImage5(getIconUri(forecastLine, nightAtLine, data.getTheme()).toString());
			widgetDisplay4x1.setTemp5(getTemperatureText(forecastLine, data, forecast));
			widgetDisplay4x1.setTime5(getLineLabel(forecastLine, data));
		}

		return widgetDisplay4x1;
	}

	/**
	 * Both list builders put the current entry first, which updateData and getTitle rely on when
	 * they read index 0.
	 */
	private List<MSForecastLine> getForecastLines(MSForecast forecast, PredictionWidgetData data) throws OperationException
	{
		List<MSForecastLine> forecastLineList;
		if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_DAYS.name().equals(data.getWidgetSubType()))
		{
			forecastLineList = getDailyLines(forecast, data);
		}
		else if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()))
		{
			forecastLineList = getHourlyLines(forecast, data);
		}
		else
		{
			throw new BugException("Widget subtype " + data.getWidgetSubType() +" not expected");
		}
		return forecastLineList;
	}

	/**
	 * Starts with one current entry: in OVERALL show mode it comes from the 12-hour series,
	 * otherwise from getCurrentLine, which tries the hourly series first. Up to four daily entries
	 * from today's index follow. Example: today index 1 with 4 daily entries adds days 1 to 3,
	 * giving four lines in all. If today is not found, only the current entry remains.
	 */
	private List<MSForecastLine> getDailyLines(MSForecast forecast, PredictionWidgetData data) throws OperationException
	{
		List<MSForecastLine> forecastLines = new ArrayList<>();

		if (MSPredictionWidgetConfigure.ShowMode.OVERALL.name().equals(data.getShowMode()))
		{
			MSForecastLine today = getCurrentPredictionLine(forecast, data);
			forecastLines.add(today);
		}
		else
		{
			MSForecastLine today = getCurrentLine(forecast);
			forecastLines.add(today);
		}

		int dateIndex = MSForecastUtils.findTodayIndex(forecast);
		if (dateIndex != -1)
		{
			// Both bounds are clamped to the list size, so a today index at or past the end adds
			// no daily lines instead of going out of range.
			int fromDay = Math.min(dateIndex, forecast.getDaily().size());
			int toDay = Math.min(dateIndex + 4, forecast.getDaily().size());
			for (int i = fromDay; i < toDay; i++)
			{
				MSForecastLine line = forecast.getDaily().get(i);
				forecastLines.add(line);
			}
		}

		return forecastLines;
	}

	/**
	 * Label under each extra slot: the formatted hour by hours, the weekday name by days, and a
	 * BugException for any other subtype.
	 */
	private String getLineLabel(MSForecastLine line, PredictionWidgetData data) 
	{
		String label;
		if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()))
		{
			label = formatHour(line, data);
		}
		else if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_DAYS.name().equals(data.getWidgetSubType()))
		{
			label = getDayName(line, data);
		}
		else
		{
			throw new BugException("Widget subtype " + data.getWidgetSubType() +" not expected");
		}
		return label;
	}

	/**
	 * Taps open MainActivity, and taps on a widget in error open the 4x1 configure screen. The ids
	 * name the widget root, the reload panel, the small progress wrapper and the reload indicator.
	 */
	@Override
	public UpdatePredictionWidgetConfiguration getUpdateConfiguration(PredictionWidgetData data)
	{
		UpdatePredictionWidgetConfiguration configuration = new UpdatePredictionWidgetConfiguration();
		configuration.setOnClickWidgetActivity(MainActivity.class);
		configuration.setWidgetView(R.id.wpred4x1_widget);
		configuration.setOnClickErrorneousWidgetActivity(MSPredictionWidget4x1Configure.class);
		configuration.setReloadView(R.id.wpred4x1_reload_panel);
		configuration.setSmallLoadingIndicatorView(R.id.wpred4x1_progressbar_wrapper);
		configuration.setReloadIndicatorView(R.id.wpred4x1_reload);
		return configuration;
	}

	@Override
	public RemoteViews buildViews(Object dataAsObject, PredictionWidgetData data)
	{
		return BaseWidgetRemoteViewUpdater.buildPrediction4x1Views(dataAsObject, data, getContext());
	}

	/**
	 * Gives the display name, followed by " - " and the first line's weather description when that
	 * line has a weather type.
	 */
	private String getTitle(PredictionWidgetData data, List<MSForecastLine> lines)
	{
		String title = data.getDisplayName();

		MSForecastLine line = lines.get(0);
		if (line.getWeather() != null)
		{
			title += " - " + line.getWeather().getDescription();
		}
		return title;
	}

	/**
	 * Same choice as getTemperatureDisplay but for slots 2 to 5. By days it passes no current
	 * temperature, so these day ranges are never widened.
	 */
	private String getTemperatureText(MSForecastLine line, PredictionWidgetData data, MSForecast forecast)
	{

		String temperatureText;
		if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_HOURS.name().equals(data.getWidgetSubType()))
		{
			temperatureText = formatTemperatures(line, data);
		}
		else if (BasePredictionWidgetConfigure.WidgetSubType.W4x1_BY_DAYS.name().equals(data.getWidgetSubType()))
		{
			temperatureText = getTemperatureRange(line, data, forecast, null);
		}
		else
		{
			throw new BugException("Widget subtype " + data.getWidgetSubType() +" not expected");
		}
		return temperatureText;
	}

	/**
	 * Rounded temperature with a degree sign, plus the rounded apparent temperature in a cyan font
	 * tag when present. Example: 21.6 and 19.4 give 22º/<font color='#00ffff'>19º</font>.
	 */
	private String formatTemperatures(MSForecastLine line, PredictionWidgetData data)
	{
		String temperatures = Math.round(line.getTemperature()) + "º";
		if (line.getApparentTemperature() != null)
		{
			long apparentTemperature = Math.round(line.getApparentTemperature());
			temperatures += "/";
			temperatures += "<font color='#00ffff'>" + apparentTemperature + "º</font>";
		}

		return temperatures;
	}
}
