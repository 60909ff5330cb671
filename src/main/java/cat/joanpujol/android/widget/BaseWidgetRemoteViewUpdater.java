/*
 * Abstract base for the updaters that turn one widget's state into the RemoteViews shown on the
 * home screen. Subclasses implement updateData to produce a display object, buildViews to render
 * it, and getUpdateConfiguration for idle refresh settings. The protected static builders each
 * cast the untyped display object to one display class, fill the views of one layout, and show the
 * loading indicator. Each builder then applies the background that setBackground picks from the
 * style and transparency strings in PredictionWidgetData. The context and theme manager fields are
 * filled by injection.
 */
package cat.joanpujol.android.widget;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.IntentUtils;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.error.OperationException;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Clase base para los RemoteViewsUpdater de cada tipo d ewidgets
 */
public abstract class BaseWidgetRemoteViewUpdater {

	/**
	 * Renders the display object returned by updateData, together with the widget's settings, into
	 * views. Each static builder below pairs one display class with one layout.
	 */
	abstract public RemoteViews buildViews(Object displayData, PredictionWidgetData data);

	/**
	 * Produces the display object that buildViews later renders, given the widget settings and the
	 * current display object; failures surface as OperationException.
	 */
	abstract public Object updateData(PredictionWidgetData data, Object displayData) throws OperationException;

	/**
	 * Configura parametros de como actualizar el widget en estado idle
	 */
	abstract public UpdatePredictionWidgetConfiguration getUpdateConfiguration(PredictionWidgetData data);
	
	/**
	 * Stays null until the members injector runs; the static builders take their own Context
	 * argument and do not read these fields.
	 */
	@Inject Context context;
	@Inject ThemeManager themeManager;
	
	/**
	 * A null display object yields null views. Any other object must be a WidgetDisplay4x1, or the
	 * cast throws ClassCastException.
	 */
	protected static RemoteViews buildPrediction4x1Views(Object displayData, PredictionWidgetData data, Context context) {
		if(displayData == null) {
			return null;
		}
		WidgetDisplay4x1 widgetDisplay = (WidgetDisplay4x1) displayData;

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.prediction_widget_4x1);

		views.setTextViewText(R.id.wpred4x1_location, widgetDisplay.getLocationText());
		
		// Temperature strings go through toDisplayHtml, so markup in them renders as styled text;
		// location, reload and time texts are set as plain strings.
		views.setTextViewText(R.id.wpred4x1_temp1a, toDisplayHtml(widgetDisplay.getTemp1a()));
		views.setTextViewText(R.id.wpred4x1_temp1b, toDisplayHtml(widgetDisplay.getTemp1b()));
		views.setTextViewText(R.id.wpred4x1_reload_text, widgetDisplay.getReloadText());
		
		// Each image is set only when its URI string is non-null, so a missing icon keeps whatever
		// the layout itself defines for that slot.
		if(widgetDisplay.getWeatherImage() != null) {
			views.setImageViewUri(R.id.wpred4x1_image1, Uri.parse(widgetDisplay.getWeatherImage()));
		}
		
		if(widgetDisplay.getWeatherImage2() != null) {
			views.setImageViewUri(R.id.wpred4x1_image2, Uri.parse(widgetDisplay.getWeatherImage2()));
		}
		views.setTextViewText(R.id.wpred4x1_temp2, toDisplayHtml(widgetDisplay.getTemp2()));
		views.setTextViewText(R.id.wpred4x1_time2, widgetDisplay.getTime2());
		
		if(widgetDisplay.getWeatherImage3() != null) {
			views.setImageViewUri(R.id.wpred4x1_image3, Uri.parse(widgetDisplay.getWeatherImage3()));
		}
		views.setTextViewText(R.id.wpred4x1_temp3, toDisplayHtml(widgetDisplay.getTemp3()));
		views.setTextViewText(R.id.wpred4x1_time3, widgetDisplay.getTime3());
		
		if(widgetDisplay.getWeatherImage4() != null) {
			views.setImageViewUri(R.id.wpred4x1_image4, Uri.parse(widgetDisplay.getWeatherImage4()));
		}
		views.setTextViewText(R.id.wpred4x1_temp4, toDisplayHtml(widgetDisplay.getTemp4()));
		views.setTextViewText(R.id.wpred4x1_time4, widgetDisplay.getTime4());
		
		if(widgetDisplay.getWeatherImage5() != null) {
			views.setImageViewUri(R.id.wpred4x1_image5, Uri.parse(widgetDisplay.getWeatherImage5()));
		}
		views.setTextViewText(R.id.wpred4x1_temp5, toDisplayHtml(widgetDisplay.getTemp5()));
		views.setTextViewText(R.id.wpred4x1_time5, widgetDisplay.getTime5());

		// Every builder leaves the progress wrapper visible and the reload control gone, so
		// freshly built views show the loading state.
		views.setViewVisibility(R.id.wpred4x1_progressbar_wrapper, View.VISIBLE);
		views.setViewVisibility(R.id.wpred4x1_reload, View.GONE);
		
		setBackground(views, R.id.wpred4x1_widget, data);

		return views;
	}

	/**
	 * Unlike the other builders, a null display object still yields views, with click intents, the
	 * loading state and the background set; only the weather fields are left as the layout defines
	 * them.
	 */
	protected static RemoteViews buildClock4x2Views(Object displayData, PredictionWidgetData data, Context context) {
		WidgetDisplayC4x2 widgetDisplay = (WidgetDisplayC4x2) displayData;

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_widget_4x2);
		Calendar calendar = Calendar.getInstance();
		
		setOnClickIntents(views, context);
		
		if(widgetDisplay != null) {
			// A null max or min temperature hides its label view instead of showing an empty
			// value; a non-null value both sets the text and re-shows the label.
			if(widgetDisplay.getMaxTemperature() != null) {
				views.setTextViewText(R.id.wclock4x2_widget_max, widgetDisplay.getMaxTemperature());
				views.setViewVisibility(R.id.wclock4x2_widget_max_text, View.VISIBLE);
			} else {
				views.setViewVisibility(R.id.wclock4x2_widget_max_text, View.GONE);
			}
			
			if(widgetDisplay.getMinTemperature() != null) {
				views.setTextViewText(R.id.wclock4x2_widget_min, widgetDisplay.getMinTemperature());
				views.setViewVisibility(R.id.wclock4x2_widget_min_text, View.VISIBLE);
			} else {
				views.setViewVisibility(R.id.wclock4x2_widget_min_text, View.GONE);
			}
			views.setTextViewText(R.id.wclock4x2_widget_temperature, widgetDisplay.getTemperature());
			views.setTextViewText(R.id.wclock4x2_widget_place, widgetDisplay.getLocation());
			views.setTextViewText(R.id.wclock4x2_widget_reload_text, widgetDisplay.getReloadText());
			
			if(widgetDisplay.getWeatherUri() != null) {
				views.setImageViewUri(R.id.wclock4x2_widget_weather, Uri.parse(widgetDisplay.getWeatherUri()));
			}
			
			views.setTextViewText(R.id.wclock4x2_widget_weather_text, widgetDisplay.getWeatherDescription());
			views.setTextViewText(R.id.wclock4x2_widget_wind, widgetDisplay.getWind());
		}
		
		// reload
		views.setViewVisibility(R.id.wclock4x2_widget_progressbar_wrapper, View.VISIBLE);
		views.setViewVisibility(R.id.wclock4x2_widget_reload, View.GONE);
		
		setBackground(views, R.id.wclock4x2_widget_background, data);
		
		return views;
	}

	protected static RemoteViews buildNearRain1x1Views(Object displayData, PredictionWidgetData data, Context context) {
		if(displayData == null) {
			return null;
		}
		WidgetDisplayNearRain1x1 widgetDisplay = (WidgetDisplayNearRain1x1) displayData;

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.near_rain_widget_1x1);
		
		views.setTextViewText(R.id.nrain1x1_distance, widgetDisplay.getRainInfo());
		views.setTextViewText(R.id.nrain1x1_reload_text, widgetDisplay.getReloadText());
		
		setBackground(views, R.id.nrain1x1_widget, data);

		return views;
	}

	/**
	 * Returns the formatted time of the last update, or "" when none is stored or it is a day or
	 * more old. For example, an update 2 hours ago gives a time, while one from 25 hours ago,
	 * beyond DAY_IN_MILLIS (86,400,000 ms), gives "".
	 */
	protected String formatLastUpdated(PredictionWidgetData data) {
		String lastUpdatedText = "";
		Long lastUpdatedValue = data.getLastUpdated();
		if(lastUpdatedValue != null && System.currentTimeMillis() - lastUpdatedValue < DateUtils.DAY_IN_MILLIS) {
			// tiene un valor valido y no tiene mas de un dia
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(lastUpdatedValue);
			lastUpdatedText = CalendarUtils.formatTime(calendar);
		}
		return lastUpdatedText;
	}
	
	/**
	 * A null display object yields null; otherwise it must be a WidgetDisplay2x1. Every text is
	 * set as plain text, without toDisplayHtml.
	 */
	protected static RemoteViews buildPrediction2x1Views(Object displayData,
			PredictionWidgetData data, Context context) {
		if(displayData == null) {
			return null;
		}
		WidgetDisplay2x1 widgetDisplay = (WidgetDisplay2x1) displayData;

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.prediction_widget_2x1);

		views.setTextViewText(R.id.wpred2x1_max_temp, widgetDisplay.getMaxTemp());
		if(widgetDisplay.getWeatherUri() != null) {
			views.setImageViewUri(R.id.wpred2x1_icon, Uri.parse(widgetDisplay.getWeatherUri()));
		}
		views.setTextViewText(R.id.wpred2x1_location, widgetDisplay.getLocation());
		views.setTextViewText(R.id.wpred2x1_wind, widgetDisplay.getWind());
		views.setTextViewText(R.id.wpred2x1_weather, widgetDisplay.getWeatherDescription());
		views.setTextViewText(R.id.wpred2x1_reload_text, widgetDisplay.getReloadText());
		views.setViewVisibility(R.id.wpred2x1_progressbar_wrapper, View.VISIBLE);
		views.setViewVisibility(R.id.wpred2x1_reload, View.GONE);

		setBackground(views, R.id.wpred2x1_widget, data);
		return views;
	}
	
	/**
	 * Attaches the clock app's pending intent to the hour and minute views, but only when
	 * IntentUtils returns one; otherwise those views get no click action.
	 */
	private static void setOnClickIntents(RemoteViews views, Context context) {
		if(IntentUtils.getClockPendingIntent(context) != null) {
			views.setOnClickPendingIntent(R.id.wclock4x2_widget_phour, IntentUtils.getClockPendingIntent(context));
			views.setOnClickPendingIntent(R.id.wclock4x2_widget_pminuttes, IntentUtils.getClockPendingIntent(context));
		}
	}
	
	/**
	 * Chooses the drawable from style first and then transparency, matching
	 * PredictionWidgetConfiguration's constants with equals. For example, dark with "50" gives
	 * widget_background_dark_t50op. "0" maps to the same drawable for both styles. Any pair
	 * without a branch, and any API level below 8, leaves the layout's own background untouched.
	 */
	private static void setBackground(RemoteViews views, int viewId,
			PredictionWidgetData data) {
		// setInt(view id, "setBackgroundResource", id) only exists in API8
		if(android.os.Build.VERSION.SDK_INT >= 8) {
			if(PredictionWidgetConfiguration.BACKGROUND_STYLE_DARK.equals(data.getBackgroundStyle())) {
				if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_0.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_t0op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_25.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_dark_t25op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_50.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_dark_t50op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_75.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_dark_t75op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_100.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_darkop);
				}
			} else if(PredictionWidgetConfiguration.BACKGROUND_STYLE_LIGHT.equals(data.getBackgroundStyle())) {
				if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_0.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_t0op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_25.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_light_t25op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_50.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_light_t50op);
				} else if(PredictionWidgetConfiguration.BACKGROUND_TRANSPARENCY_75.equals(data.getBackgroundTransparency())) {
					views.setInt(viewId, "setBackgroundResource", R.drawable.widget_background_light_t75op);
				}
			}
		}
	}
	
	/**
	 * Null and empty strings are returned unchanged; any other string is parsed with
	 * Html.fromHtml, so tags become styling spans.
	 */
	private static CharSequence toDisplayHtml(String html) {
		CharSequence charSequence = html;
		if(charSequence != null && charSequence.length() != 0) {
			charSequence = Html.fromHtml(html);
		}
		return charSequence;
	}
}
