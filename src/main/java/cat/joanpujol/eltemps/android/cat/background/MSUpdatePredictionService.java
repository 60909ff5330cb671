/*
 * Specializes BaseUpdatePredictionService for the MS forecast widgets. prepareRun builds the
 * component and injects the package-private fields, so those fields stay null until it has run.
 * Each per-widget hook calls selectUpdater, which picks one of four remote-view updaters from the
 * widget type string. Forecasts come from MSForecastService, of which only the last emission is
 * used. deliverWidgetData writes the place and update time back into the widget data.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.widget.RemoteViews;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService;
import cat.joanpujol.eltemps.android.base.state.PlaceProperties;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.widget.MCClockWidgetProvider4x2;
import cat.joanpujol.eltemps.android.cat.widget.MCPredictionWidgetProvider4x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSNearRainWidgetProvider;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater2x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater4x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterBase;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterClock4x2;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterNearRain1x1;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;
import cat.joanpujol.error.BugException;
import cat.joanpujol.error.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

/**
 * Android service for update widgets and notifications.
 */
public class MSUpdatePredictionService extends BaseUpdatePredictionService
{
	/**
	 * The four provider classes returned by getWidgetProviderClasses. The clock provider also
	 * appears in clockProviders.
	 */
	public static List<Class<?>> widgetProviders;
	/**
	 * Holds only the 4x2 clock provider and is returned as the notification provider list.
	 */
	public static List<Class<?>> clockProviders;

	/**
	 * Each list is filled through a mutable ArrayList and the field is then replaced by an
	 * unmodifiable view, so add calls through either field afterwards throw
	 * UnsupportedOperationException.
	 */
	static
	{
		widgetProviders = new ArrayList<>();
		widgetProviders.add(MCClockWidgetProvider4x2.class);
        widgetProviders.add(PredictionWidgetProvider.class);
        widgetProviders.add(MCPredictionWidgetProvider4x1.class);
        widgetProviders.add(MSNearRainWidgetProvider.class);
		widgetProviders = Collections.unmodifiableList(widgetProviders);
		
		clockProviders = new ArrayList<>();
		clockProviders.add(MCClockWidgetProvider4x2.class);
		clockProviders = Collections.unmodifiableList(clockProviders);
	}
	
	/**
	 * Kept after prepareRun, although nothing shown here reads it again.
	 */
	private MSUpdatePredictionServiceComponent component;

	/**
	 * Package-private so MSUpdatePredictionService_MembersInjector, in the same package, can
	 * assign them directly.
	 */
	MSWidgetRemoteViewUpdater2x1 widget2x1;
	MSWidgetRemoteViewUpdater4x1 widget4x1;
	MSWidgetRemoteViewUpdaterClock4x2 clock4x2;
    MSWidgetRemoteViewUpdaterNearRain1x1 nearRain1x1;
	MSForecastService forecastService;
	PlacesManager placesManager;
	CacheStoreManager cacheStoreManager;

	/**
	 * Select the widget updater of the provided widget data.
	 */
	private MSWidgetRemoteViewUpdaterBase selectUpdater(PredictionWidgetData widgetData)
	{
		// The type string is compared with enum names. For example, "W4x1" selects widget4x1,
		// while any unmatched value, including null (equals returns false), falls through to
		// widget2x1.
		MSWidgetRemoteViewUpdaterBase updater;

		if (BasePredictionWidgetConfigure.WidgetType.W4x1.name().equals(widgetData.getWidgetType()))
		{
			updater = widget4x1;

		}
		else if (BasePredictionWidgetConfigure.WidgetType.WCLOCK_4x2.name()
				.equals(widgetData.getWidgetType()))
		{
			updater = clock4x2;

		}
        else if (BasePredictionWidgetConfigure.WidgetType.WNEAR_RAIN_1x1.name()
                .equals(widgetData.getWidgetType()))
        {
            updater = nearRain1x1;
        }
		else
		{
			updater = widget2x1;
		}
		return updater;
	}

	@Override
	protected Observable<? super Object> createPredictionObservable(PredictionWidgetData widgetData,
	                                                                Observable<Place> currentPlaceObservable,
	                                                                Request.UpdateMode updateMode)
	{
		// Maps each update mode one to one. Any other value, including null, is treated as a
		// programming error and throws BugException.
		MSForecastService.LoadMode loadMode;
		if (updateMode == Request.UpdateMode.FAST)
		{
			loadMode = MSForecastService.LoadMode.FAST;
		}
		else if (updateMode == Request.UpdateMode.NORMAL)
		{
			loadMode = MSForecastService.LoadMode.NORMAL;
		}
		else if (updateMode == Request.UpdateMode.FORCED)
		{
			loadMode = MSForecastService.LoadMode.FORCED;
		}
		else
		{
			throw new BugException("Unnexpected updateMode " + updateMode);
		}
		
		// last() waits for the forecast stream to complete and passes on only its final item. In
		// RxJava 1 an empty stream produces a NoSuchElementException error instead. map then
		// unwraps that item with getForecast.
		return forecastService.getForecasts(currentPlaceObservable, loadMode).last()
				.map(forecast -> forecast.getForecast());
	}

	@Override
	protected List<Class<?>> getWidgetProviderClasses()
	{
		return widgetProviders;
	}

	@Override
	protected List<Class<?>> getNotificationProviderClasses()
	{
		return clockProviders;
	}

	@Override
	public void prepareRun()
	{
        Timber.i("Job initialized");

		// create the component and inject this service
		component = DaggerMSUpdatePredictionServiceComponent.builder()
				.elTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent())
				.mSUpdatePredictionServiceModule(new MSUpdatePredictionServiceModule(this))
				.build();
		// Must follow build. Only after this call are the updater, forecast service, places
		// manager and cache store fields non-null.
		component.inject(this);
	}

	@Override
	protected RemoteViews createRemoteViews(PredictionWidgetData widgetData, Object dataObject)
	{
		// Uses the same selectUpdater rule as loadPredictionData, so one widget's data is loaded
		// and rendered by the same updater.
		return selectUpdater(widgetData).buildViews(dataObject, widgetData);
	}

	@Override
	protected Object loadPredictionData(PredictionWidgetData widgetData, Object predictions)
			throws OperationException
	{
		return selectUpdater(widgetData).updateData(widgetData, predictions);
	}

	@Override
	protected UpdatePredictionWidgetConfiguration createWidgetConfiguration(
			PredictionWidgetData widgetData)
	{
		UpdatePredictionWidgetConfiguration widgetConfiguration =
				selectUpdater(widgetData).getUpdateConfiguration(widgetData);
		// Whatever the updater chose, every configuration points its update service at
		// MSUpdatePredictionStarterService.
		widgetConfiguration.setUpdateService(MSUpdatePredictionStarterService.class);
		return widgetConfiguration;
	}

	@Override
	protected void deliverWidgetData(WidgetRequest widgetRequest, Object prediction)
	{
		// Any prediction that is not an MSForecast fails here with ClassCastException.
		MSForecast forecast = (MSForecast) prediction;

		// The fallback data object is changed in place, not copied.
		PredictionWidgetData widgetData = widgetRequest.getFallbackData();

		// Only widgets that follow the current location, or have no town yet, take the forecast's
		// place. That place is also registered with the places manager and flagged as used in
		// widgets. Widgets with a fixed town keep it.
		if (widgetData.getUseCurrentLocation() || widgetData.getTownKey() == null)
		{
			widgetData.setTownKey(forecast.getPlace().getKey());
			widgetData.setDisplayName(forecast.getPlace().getName());
			PlacesManager manager = placesManager;
			Place place = forecast.getPlace();
			PlaceProperties properties = new PlaceProperties();
			properties.setUsedInWidgets(true);
			manager.addPlace(place, properties);
		}
		// Runs in both branches: the server update time is stored in milliseconds and the data is
		// marked changed.
		widgetData.setLastUpdated(forecast.getLastUpdateFromServer().getTime());
		widgetData.setChanged(true);
	}
}
