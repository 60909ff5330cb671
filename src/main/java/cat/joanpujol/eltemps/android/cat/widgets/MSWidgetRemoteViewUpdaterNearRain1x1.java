/*
 * Turns the forecast's nearest-rain result into a 1x1 display: one text with its colour and size,
 * plus the day name of the result's date as reload text. No forecast lines are read. Taps open
 * MapActivity, and buildViews hands the display to the near-rain 1x1 builder.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.widget.RemoteViews;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.android.widget.WidgetDisplayNearRain1x1;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.NearestRain;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;
import cat.joanpujol.error.OperationException;

public class MSWidgetRemoteViewUpdaterNearRain1x1 extends  MSWidgetRemoteViewUpdaterBase
{
	@Override
	public Object updateData(PredictionWidgetData data, Object dataAsObject) throws OperationException
	{
		WidgetDisplayNearRain1x1 widgetDisplay = new WidgetDisplayNearRain1x1();

		final MSForecast forecast = (MSForecast) dataAsObject;

		NearestRain nearestRain = forecast.getNearestRain();
		// Only a result that is present and marked correct is shown; anything else goes to the ?
		// branch.
		if (nearestRain != null && nearestRain.isCorrect())
		{
			if (nearestRain.isFound())
			{
				// A distance below 3 shows Plou in red; otherwise the distance with Km appended is
				// shown in white. Example: distance 2 gives red Plou, and distance 3 gives the
				// distance followed by Km.
				if (nearestRain.getDistance() < 3 )
				{
					widgetDisplay.setRainInfo("Plou");
					widgetDisplay.setRainInfoColor(getContext().getResources().getColor(R.color.red));
					widgetDisplay.setRainInfoSize(20);
				}
				else
				{
					widgetDisplay.setRainInfo(nearestRain.getDistance()+"Km");
					widgetDisplay.setRainInfoColor(getContext().getResources().getColor(R.color.white));
					widgetDisplay.setRainInfoSize(20);
				}
			}
			else
			{
				// A correct search that found no rain shows two lines of text at size 16, smaller
				// than the 20 used when rain was found.
				widgetDisplay.setRainInfo("Sense\npluja");
				widgetDisplay.setRainInfoColor(getContext().getResources().getColor(R.color.white));
				widgetDisplay.setRainInfoSize(16);
			}

			// The reload text stays unset when the result has no date, and also in the no-data
			// branch.
			if (nearestRain.getDate() != null)
			{
				widgetDisplay.setReloadText(DateUtils.getDayName(nearestRain.getDate()));
			}
		}
		else
		{
			// no data
			widgetDisplay.setRainInfo("?");
			widgetDisplay.setRainInfoColor(getContext().getResources().getColor(R.color.white));
			widgetDisplay.setRainInfoSize(30);
		}

		return widgetDisplay;
	}

	@Override
	public UpdatePredictionWidgetConfiguration getUpdateConfiguration(PredictionWidgetData data)
	{
		UpdatePredictionWidgetConfiguration configuration = new UpdatePredictionWidgetConfiguration();
		configuration.setOnClickWidgetActivity(MapActivity.class);
		configuration.setWidgetView(R.id.nrain1x1_widget);
		configuration.setOnClickErrorneousWidgetActivity(MSNearRainWidget1x1Configure.class);
		configuration.setReloadView(R.id.nrain1x1_reload_panel);
		// This widget sets no small loading indicator view.
		configuration.setSmallLoadingIndicatorView((Integer) null);
		configuration.setReloadIndicatorView(R.id.nrain1x1_reload);
		return configuration;
	}

	@Override
	public RemoteViews buildViews(Object dataAsObject, PredictionWidgetData data)
	{
		return BaseWidgetRemoteViewUpdater.buildNearRain1x1Views(dataAsObject, data, getContext());
	}
}
