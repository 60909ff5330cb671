/*
 * Turns one update request into an Observable of per-widget results. toObservable reads the update
 * mode from the extras, falling back to NORMAL, and gathers the widget ids. It then concatMaps the
 * ids through updateWidget, which subscribes to each widget's pipeline only after the previous one
 * completes. For each widget, updateWidget loads its stored data and then either leaves the
 * refresh to the helper or obtains a place and a forecast and hands them to showPrediction. Load
 * and forecast failures go to showError instead.
 */
package cat.joanpujol.eltemps.android.base.background;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.exceptions.Exceptions;

import timber.log.Timber;

/**
 * The update of the widgets named by one request: one WidgetUpdateJob per widget, in order. The
 * widgets come from "widget_ids", or from every widget provider when "global" is set. Each widget
 * gets its forecast, its views and its click intents, or the error views when that fails.
 */
class UpdatePredictionObservable
{
    /**
     * All four are set once by the constructor and shared by every widget update of the request;
     * extras holds the keys read below.
     */
    private PersistableBundleCompat extras;
    private BaseUpdatePredictionService service;
    private Context context;
    private StoreManager storeManager;

    UpdatePredictionObservable(PersistableBundleCompat extras, BaseUpdatePredictionService service, Context context, StoreManager storeManager)
    {
        this.extras = extras;
        this.service = service;
        this.context = context;
        this.storeManager = storeManager;
    }

    Observable<BaseUpdatePredictionService.WidgetUpdateJob> toObservable()
    {
        // valueOf throws IllegalArgumentException for a stored name that is not a constant, and it
        // does so here, before any Observable exists.
        BaseUpdatePredictionService.Request.UpdateMode updateMode = BaseUpdatePredictionService.Request.UpdateMode.valueOf(
                extras.getString("update_mode", BaseUpdatePredictionService.Request.UpdateMode.NORMAL.name()));
        return Observable.from(getWidgetIds()).concatMap(widgetId -> updateWidget(widgetId, updateMode));
    }

    private List<Integer> getWidgetIds()
    {
        List<Integer> widgetIds = new ArrayList<>();
        // When "global" is set, any "widget_ids" are ignored; with neither key the list is empty
        // and the Observable completes without emitting.
        if (extras.getBoolean("global", false))
        {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (Class<?> provider : service.getWidgetProviderClasses())
            {
                for (int widgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, provider)))
                {
                    // The same id can be returned for several provider classes; contains keeps the
                    // first occurrence, so each widget is updated once. Explicit ids below are
                    // taken as given, repeats included.
                    if (!widgetIds.contains(widgetId)) widgetIds.add(widgetId);
                }
            }
        }
        else if (extras.getIntArray("widget_ids") != null)
        {
            for (int widgetId : extras.getIntArray("widget_ids"))
            {
                widgetIds.add(widgetId);
            }
        }
        Timber.d("Widgets to update %s", widgetIds);
        return widgetIds;
    }

    private Observable<BaseUpdatePredictionService.WidgetUpdateJob> updateWidget(int widgetId, BaseUpdatePredictionService.Request.UpdateMode updateMode)
    {
        BasePredictionServiceHelper helper = service.getPredictionServiceHelper();
        String key = PredictionWidgetData.buildKey(widgetId);
        // A request without data, used for the error jobs returned before the widget's data is
        // loaded.
        BaseUpdatePredictionService.WidgetRequest request = new BaseUpdatePredictionService.WidgetRequest(updateMode, key, null);

        PredictionWidgetData widgetData;
        try
        {
            if (!storeManager.isReadable(key))
            {
                // No configuration exists yet, so showError gets nulls and wires no taps.
                return Observable.just(showError(widgetId, request, null, null, context.getString(R.string.widget_no_configuration_found)));
            }
            widgetData = storeManager.load(key, PredictionWidgetData.class);
        }
        catch (IOException | OperationException e)
        {
            Timber.e(e, "Error loading data of widget %d", widgetId);
            return Observable.just(showError(widgetId, request, null, null, context.getString(R.string.wpred_error_loading)));
        }

        // From here on the request carries the loaded data, which showPrediction reads back
        // through getWidgetData.
        request = new BaseUpdatePredictionService.WidgetRequest(updateMode, key, widgetData);
        request.setWidgetData(widgetData);
        UpdatePredictionWidgetConfiguration configuration = service.createWidgetConfiguration(widgetData);

        // Widgets this helper does not serve are refreshed by the helper itself; no place or
        // forecast is fetched, and the job is reported as successful with no display data.
        if (!helper.isAllowedForWidget(widgetData))
        {
            helper.updateWidget(widgetData, configuration);
            BaseUpdatePredictionService.WidgetUpdateJob job = new BaseUpdatePredictionService.WidgetUpdateJob(request, null);
            job.setSuccessful(true);
            return Observable.just(job);
        }

        // A widget following the device, or without a town yet, takes the current place.
        boolean currentLocation = widgetData.getUseCurrentLocation() || widgetData.getTownKey() == null;
        Observable<Place> placeObservable = currentLocation ?
                service.getCurrentPlace(updateMode) : Observable.just(widgetData.toPlace());

        // request is reassigned above, so the lambdas need this final copy to capture it.
        final BaseUpdatePredictionService.WidgetRequest widgetRequest = request;
        return service.createPredictionObservable(widgetData, placeObservable, updateMode)
                .map(prediction -> {
                    try
                    {
                        return showPrediction(widgetId, widgetRequest, configuration, prediction);
                    }
                    catch (OperationException e)
                    {
                        // map cannot throw a checked exception, so it is wrapped in an unchecked
                        // one; onErrorReturn takes it back out through getCause.
                        throw Exceptions.propagate(e);
                    }
                })
                .onErrorReturn(e -> {
                    // A RuntimeException wrapping an OperationException is replaced by that
                    // OperationException before the checks below. Any other throwable, including
                    // one raised by the place or prediction Observables, is inspected as is.
                    Throwable cause = e instanceof RuntimeException && e.getCause() instanceof OperationException ? e.getCause() : e;
                    Timber.e(cause, "Error updating widget %d", widgetId);
                    int message;
                    if (cause instanceof NetworkException)
                    {
                        message = R.string.widget_us_network_error_updating;
                    }
                    else if (currentLocation && cause instanceof NoSuchElementException)
                    {
                        message = R.string.wpred_error_cant_get_location;
                    }
                    else
                    {
                        message = R.string.widget_us_error_updating;
                    }
                    // Here the data and configuration are known, so the error views get their
                    // taps.
                    return showError(widgetId, widgetRequest, widgetData, configuration, context.getString(message));
                });
    }

    /**
     * An OperationException thrown here reaches the map in updateWidget, which wraps it for
     * onErrorReturn. The widget is pushed to AppWidgetManager before the job is built.
     */
    private BaseUpdatePredictionService.WidgetUpdateJob showPrediction(int widgetId, BaseUpdatePredictionService.WidgetRequest request,
            UpdatePredictionWidgetConfiguration configuration, Object prediction) throws OperationException
    {
        PredictionWidgetData widgetData = request.getWidgetData();

        // The place and update time are taken over first, so the views show them.
        service.deliverWidgetData(request, prediction);
        Object displayData = service.loadPredictionData(widgetData, prediction);

        // The flag is cleared before storing, so the copy handed over is not marked as changed;
        // unchanged data is not written again.
        if (widgetData.getChanged())
        {
            widgetData.setChanged(false);
            service.getPredictionServiceHelper().storeWidgetData(request.getKey(), widgetData);
        }

        RemoteViews remoteViews = service.createRemoteViews(widgetData, displayData);
        service.getPredictionServiceHelper().setupClickIntents(widgetId, widgetData, configuration, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);

        BaseUpdatePredictionService.WidgetUpdateJob job = new BaseUpdatePredictionService.WidgetUpdateJob(request, displayData);
        job.setSuccessful(true);
        return job;
    }

    /**
     * Shows the error layout with the message. Its taps are wired only when the widget's
     * configuration is known.
     */
    private BaseUpdatePredictionService.WidgetUpdateJob showError(int widgetId, BaseUpdatePredictionService.WidgetRequest request,
            PredictionWidgetData widgetData, UpdatePredictionWidgetConfiguration configuration, String message)
    {
        BasePredictionServiceHelper helper = service.getPredictionServiceHelper();
        // widgetData is null when the stored data could not be read.
        RemoteViews remoteViews = helper.buildErrorViews(widgetData, message);
        if (configuration != null)
        {
            helper.setOnClickIntents(widgetId, configuration, remoteViews);
        }
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);

        BaseUpdatePredictionService.WidgetUpdateJob job = new BaseUpdatePredictionService.WidgetUpdateJob(request, null);
        job.setSuccessful(false);
        job.setErrorMessage(message);
        return job;
    }
}
