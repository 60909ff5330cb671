/*
 * Prepares widget RemoteViews for the prediction service. It decides whether a widget type is
 * allowed, builds an error layout, and attaches click intents that open an activity or ask the
 * update service for a forced reload of one widget. It also saves widget data and reports which
 * background updates are needed. Its three fields are filled by field injection, so the class
 * needs no constructor arguments. Every click intent carries a per-widget data URI, so each widget
 * gets its own PendingIntent even though all of them use request code 0.
 */
package cat.joanpujol.eltemps.android.base.background;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.error.OperationException;

import java.io.IOException;

import timber.log.Timber;

/**
 * Widget related tasks needed by the prediction service.
 */
public class BasePredictionServiceHelper {

    /**
     * Package-private so that the members injector in this package can assign it; read by
     * isAllowedForWidget.
     */
    PremiumVersionInfo premiumVersionInfo;

    Context context;

    /**
     * Target of storeWidgetData.
     */
    StoreManager storeManager;

    // ----------------------------------------------------------------------------------------
    // Specific for widgets
    // ----------------------------------------------------------------------------------------

    public boolean isAllowedForWidget(PredictionWidgetData widgetData) {
        // Compares enum names as strings, so a null widget type matches neither name and is
        // allowed.
        if (BasePredictionWidgetConfigure.WidgetType.W4x1.name().equals(widgetData.getWidgetType())
                || BasePredictionWidgetConfigure.WidgetType.WCLOCK_4x2.name().equals(widgetData.getWidgetType())) {
            // The 4x1 and clock 4x2 widgets are premium only; every other type is allowed.
            return premiumVersionInfo.isPremium();
        }
        return true;
    }

    public void updateWidget(PredictionWidgetData data,
                             UpdatePredictionWidgetConfiguration widgetConfiguration) {

        // The widget is always drawn with the error layout and the premium-only message, whatever
        // its data holds.
        RemoteViews remoteViews = buildErrorViews(data, context.getString(R.string.widget_us_only_in_premium));

        setOnClickIntents(data.getWidgetId(), widgetConfiguration, remoteViews);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Replaces the widget's whole current layout with these views.
        appWidgetManager.updateAppWidget(data.getWidgetId(), remoteViews);
    }

    public void setOnClickIntents(int widgetId, UpdatePredictionWidgetConfiguration widgetConfiguration, RemoteViews remoteViews) {
        // when user clicks the error widget the activity will be launched
        Intent onClickIntent = new Intent(context, widgetConfiguration.getOnClickErrorneousWidgetActivity());
        onClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // PendingIntent matching ignores extras but compares the data URI. The widget id in the
        // URI therefore keeps each widget's PendingIntent distinct; otherwise all widgets would
        // share one and open with the same id.
        onClickIntent.setData(Uri.parse("custom://widget" + widgetId));
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, 0);
        // Both the error panel and the configured widget view open the same activity.
        remoteViews.setOnClickPendingIntent(R.id.wprederror_widget, pendingIntent);
        remoteViews.setOnClickPendingIntent(widgetConfiguration.getWidgetView(), pendingIntent);

        Intent intent = new Intent(context, widgetConfiguration.getUpdateService());
        intent.setData(Uri.parse("custom://reloadwidget" + widgetId));
        // Asks the update service to reload only this widget, in forced mode and not as a global
        // update.
        intent.putExtra("widget_ids", new int[]{widgetId});
        intent.putExtra("update_mode", BaseUpdatePredictionService.Request.UpdateMode.FORCED.name());
        intent.putExtra("global", false);

        PendingIntent updatePendingIntent;
        // From API 26 a background app may not start a plain service, so there the reload is
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= 26) {
            updatePendingIntent = PendingIntent.getForegroundService(context, 0, intent, 0);
        } else {
            updatePendingIntent = PendingIntent.getService(context, 0, intent, 0);
        }

        remoteViews.setOnClickPendingIntent(R.id.wpred_error_reload_panel, updatePendingIntent);
    }

    public RemoteViews buildErrorViews(PredictionWidgetData widgetData, String message) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.prediction_widget_error);
        remoteViews.setTextViewText(R.id.wpred_error_message, message);
        // The location line shows the current-location label when the widget follows the device,
        // and otherwise its display name. With null data or no name, the line keeps the layout's
        // default text.
        if (widgetData != null && widgetData.getUseCurrentLocation()) {
            remoteViews.setTextViewText(R.id.wpred_error_location, context.getResources().getString(R.string.current_location));
        } else if (widgetData != null && widgetData.getDisplayName() != null) {
            remoteViews.setTextViewText(R.id.wpred_error_location, widgetData.getDisplayName());
        }
        return remoteViews;
    }

    /**
     * A widget with a town key gets a click intent that opens the configured activity. A widget
     * without one gets the error click intents from setOnClickIntents. At most one of these two
     * branches applies.
     */
    public void setupClickIntents(int widgetId, PredictionWidgetData widgetData, UpdatePredictionWidgetConfiguration widgetConfiguration, RemoteViews remoteViews) {

        if (widgetData.getTownKey() != null && widgetConfiguration.getOnClickWidgetActivity() != null) {
            // when user clicks the widget the activity will be launched
            Intent onClickIntent = new Intent(context, widgetConfiguration.getOnClickWidgetActivity());
            // SINGLE_TOP with CLEAR_TOP brings an existing instance of the activity forward
            // instead of stacking a new one.
            onClickIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            onClickIntent.setData(Uri.parse("custom://widget" + widgetId));
            onClickIntent.putExtra("widgetId", widgetId);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, 0);
            remoteViews.setOnClickPendingIntent(widgetConfiguration.getWidgetView(), pendingIntent);
        }
        if (widgetData.getTownKey() == null && widgetConfiguration.getOnClickErrorneousWidgetActivity() != null) {
            setOnClickIntents(widgetId, widgetConfiguration, remoteViews);
            Timber.d("putOnClickIntentInFalingWidgetRemoteView due to townKey=null");
        }

        // Added only when the configuration defines a reload view; it builds the same forced
        // single-widget request as the error reload panel.
        if (widgetConfiguration.getReloadView() != null) {
            // When user clicks on reload button
            Intent intent = new Intent(context, widgetConfiguration.getUpdateService());
            intent.setData(Uri.parse("custom://reloadwidget" + widgetId));
            intent.putExtra("widget_ids", new int[]{widgetId});
            intent.putExtra("update_mode", BaseUpdatePredictionService.Request.UpdateMode.FORCED.name());
            intent.putExtra("global", false);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 26) {
                pendingIntent = PendingIntent.getForegroundService(context, 0, intent, 0);
            } else {
                pendingIntent = PendingIntent.getService(context, 0, intent, 0);
            }

            remoteViews.setOnClickPendingIntent(widgetConfiguration.getReloadView(), pendingIntent);

            Timber.d("Reload on click intent set to %s", widgetConfiguration.getUpdateService().toString());
        }
    }

    /**
     * Failures are logged and swallowed, so callers carry on without knowing the data was not
     * saved.
     */
    protected void storeWidgetData(String countryCode, PredictionWidgetData originalWidgetData) {
        try {
            storeManager.store(countryCode, originalWidgetData);
        } catch (OperationException e) {
            Timber.e(e, "Error updating widget stored data");
        } catch (IOException e) {
            Timber.e("Error updating widget stored data");
        }
    }

    public BaseUpdatePredictionService.BaseSchedulerNeeds createSchedulerNeeds() {
        BaseUpdatePredictionService.BaseSchedulerNeeds schedulerNeeds = new BaseUpdatePredictionService.BaseSchedulerNeeds();
        // Notifications are always reported as absent here.
        schedulerNeeds.setHasNotifications(false);

        // An update frequency of 0 means updates are turned off, which makes updateSchedule cancel
        // the jobs.
        schedulerNeeds.setUpdatesAreForbidden(Preferences.getUpdateFrequency(context) == 0);
        schedulerNeeds.setHasFastUpdateWidgets(Preferences.hasFastUpdateWidgets(context));
        schedulerNeeds.setHasNormalWidgets(Preferences.hasWidgets(context));

        return schedulerNeeds;
    }
}
