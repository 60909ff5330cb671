/*
 * Runs one background widget-refresh job. onRunJob numbers the request and calls runUpdate, which
 * calls the prepareRun hook, builds and connects a Google API client for location services, runs
 * handleRequest synchronously and disconnects the client in a finally block. handleRequest reads
 * the "update_mode", "global" and "force_style_update" extras and checks them against the
 * scheduler needs in isUpdateNeeded. When an update is due it blocks on an
 * UpdatePredictionObservable, records global-update state in Preferences and in the static
 * globalUpdatePending flag, and then reschedules in every case. Subclasses supply the rendering
 * and delivery hooks, and getCurrentPlace gives them the device place through the shared client.
 */
package cat.joanpujol.eltemps.android.base.background;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.RemoteViews;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.observables.RunningObservables;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.error.OperationException;

import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Job that processes widget update requests and refreshes the widgets with the obtained data.
 */
public abstract class BaseUpdatePredictionService extends Job
{
    /**
     * Set by the members injector, never by this class; handleRequest uses predictionServiceHelper
     * without a null check, so injection must happen before onRunJob.
     */
    PremiumVersionInfo premiumVersionInfo;

    BasePredictionServiceHelper predictionServiceHelper;

    /**
     * Queried by getCurrentPlace with the job's own Google API client.
     */
    CurrentPlaceObservable currentPlaceObservable;

    /**
     * Handed to each UpdatePredictionObservable built in handleRequest.
     */
    StoreManager storeManager;

    /**
     * Cleared once a global non-fast update has finished; while set, normal updates always run
     */
    static boolean globalUpdatePending = true;

    /**
     * Static, so ids grow across all job instances in the process; the first job gets 0 because
     * getAndIncrement returns the value before incrementing.
     */
    private static AtomicLong requestIdCounter =new AtomicLong(0);
    
    /**
     * Optional override for getServiceContext, set through setContext.
     */
    private Context context;

    /**
     * Built anew by each runUpdate call and disconnected at its end; getCurrentPlace dereferences
     * it, so it may only be called while runUpdate is in progress.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Tags log lines and names this run in runningObservables as "id" plus the number.
     */
    private long requestId;

    /**
     * One cache per job instance, reachable only through getDataCache.
     */
    private BaseUpdatePredictionDataCache dataCache = new BaseUpdatePredictionDataCache();

    private GoogleApiClientConnectionCallbacks connectionCallbacks = new GoogleApiClientConnectionCallbacks();

    /**
     * Registers the running update stream under the name "request" so it can be tracked while it
     * runs.
     */
    private RunningObservables runningObservables = new RunningObservables();

    @Override
    public Result onRunJob(Params params)
    {
        requestId = requestIdCounter.getAndIncrement();
        Timber.i("Received request %s with id %d", params, requestId);
        PersistableBundleCompat extras = params.getExtras();
        Result result = runUpdate(extras);
        return result;
    }

    /**
     * Returns SUCCESS whenever handleRequest returns; errors in the update stream reach the
     * observer's onError instead of being thrown, so only exceptions outside the stream escape,
     * and they propagate after the client is disconnected.
     */
    public Result runUpdate(PersistableBundleCompat extras)
    {
        Timber.i("Job run %d. Extra %s", requestId, extras);

        // Runs before the client is built, so a subclass can prepare state that the request needs.
        prepareRun();

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getServiceContext());
        builder.addApi(LocationServices.API);

        googleApiClient = builder.build();
        // One object serves as both the connection listener and the failure listener; both only
        // log.
        googleApiClient.registerConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) connectionCallbacks);
        googleApiClient.registerConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) connectionCallbacks);

        // connect() is asynchronous: handleRequest starts before the connection is up, and
        // getCurrentPlace reconnects if the attempt has already ended.
        googleApiClient.connect();

        try
        {
            handleRequest(extras);
            return Result.SUCCESS;
        }
        finally
        {
            // Disconnects even when handleRequest throws, so each run leaves no connection open.
            googleApiClient.disconnect();
        }
    }

    BaseUpdatePredictionDataCache getDataCache()
    {
        return dataCache;
    }

    public Context getServiceContext()
    {
        // Falls back to getContext() until setContext has supplied a context.
        return context != null ? context : getContext();
    }

    BasePredictionServiceHelper getPredictionServiceHelper()
    {
        return predictionServiceHelper;
    }

    @Override
    public String toString()
    {
        return "job{" +
                "requestId=" + requestId +
                '}';
    }

    /**
     * Always ends by passing the needs to the scheduler, whether the update ran or was skipped;
     * the blocking subscribe means this method returns only after the stream finishes, fails or
     * times out.
     */
    public void handleRequest(PersistableBundleCompat extras)
    {
        BaseSchedulerNeeds needs = predictionServiceHelper.createSchedulerNeeds();

        // A missing "update_mode" counts as NORMAL, so fastUpdate is true only when the extra is
        // exactly "FAST".
        final boolean fastUpdate = Request.UpdateMode.FAST.name().equals(extras.getString(
                "update_mode", Request.UpdateMode.NORMAL.name()));
        final boolean global = extras.getBoolean("global", false);

        if (isUpdateNeeded(extras, needs))
        {
            if (global)
            {
                // Records the start of a global update before any work begins; completion is
                // recorded separately in onCompleted.
                Preferences.setGlobalUpdateStarted(getServiceContext());
            }

            // timeout caps the wait for each emission, including the first, at two minutes;
            // exceeding it ends the stream through onError.
            new UpdatePredictionObservable(extras, this, getServiceContext(), storeManager).toObservable()
                    .lift(runningObservables.<WidgetUpdateJob>createOperator("request", "id" + requestId))
                    .timeout(2, TimeUnit.MINUTES)
                    .toBlocking().subscribe(new Observer<WidgetUpdateJob>()
            {
                // Starts true, so a stream that emits no jobs at all counts as fully successful.
                private boolean allCompleted = true;
                @Override
                public void onCompleted()
                {
                    Timber.i("Requests for intent with startId %d finished. All completed correctly=%b", requestId, allCompleted);

                    // Only global, non-fast runs clear the pending flag, and the completion time
                    // is stored only when every emitted job succeeded.
                    if (global && !fastUpdate)
                    {
                        globalUpdatePending = false;
                        if (allCompleted)
                        {
                            Preferences.setGlobalUpdate(getServiceContext());
                        }
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    Timber.e(e, "Error processing request with id %d", requestId);
                    // Clears the pending flag without storing a completion time, so the next
                    // normal update falls back to the time-since-last-global-update rule.
                    if (global && !fastUpdate) globalUpdatePending = false;
                }

                @Override
                public void onNext(WidgetUpdateJob job)
                {
                    Timber.d("Request %s completed ", job.getRequest());
                    // A single unsuccessful job leaves this false for the rest of the stream.
                    allCompleted = allCompleted && job.isSuccessful();
                }
            });
        }
        else
        {
            Timber.i("Current service request ignored because it isn't needed");
        }

        // Schedule the next update according to the current needs
        BasePredictionServiceScheduler.updateSchedule(getServiceContext(), needs);
    }

    /**
     * Makes getServiceContext return this context instead of the job's own.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    /**
     * To be overridden by subclasses to prepare stuff needed to run request
     */
    protected void prepareRun()
    {

    }

    /**
     * Forced updates and forced style updates bypass updatesAreForbidden. Otherwise a fast update
     * needs the screen to be on, and a normal update needs either a global update still pending or
     * more than half the configured frequency elapsed since the last global update.
     */
    private boolean isUpdateNeeded(PersistableBundleCompat extras, BaseSchedulerNeeds needs)
    {
        boolean screenOn = ((PowerManager) getServiceContext().getSystemService(Context.POWER_SERVICE)).isScreenOn();
        boolean fastUpdate = Request.UpdateMode.FAST.name().equals(extras.getString("update_mode", Request.UpdateMode.NORMAL.name()));
        boolean updateForced = Request.UpdateMode.FORCED.name().equals(extras.getString("update_mode", Request.UpdateMode.NORMAL.name()));
        boolean normalUpdate = Request.UpdateMode.NORMAL.name().equals(extras.getString("update_mode", Request.UpdateMode.NORMAL.name()));
        boolean forceStyleUpdate = extras.getBoolean("force_style_update", false);

        // Example: with an update frequency of 60 and 31 elapsed since the last global update, 31
        // > 30, so a NORMAL request runs when updates aren't forbidden; at exactly 30 it would be
        // skipped unless globalUpdatePending is set.
        boolean checkUpdateRequestIsNeeded =
                updateForced ||
                forceStyleUpdate ||
                (!needs.updatesAreForbidden &&
                     ((fastUpdate && screenOn) ||
                     (normalUpdate && globalUpdatePending) ||
                     (normalUpdate && Preferences.getTimeSinceGlobalUpdate(getServiceContext()) > Preferences.getUpdateFrequency(getServiceContext())/2))
                );


        Timber.d("checkUpdateRequestIsNeeded=%b  screenOn:%b fastUpdate:%b updateForced=%b normalUpdate=%b forceStyleUpdate=%b",
                checkUpdateRequestIsNeeded, screenOn, fastUpdate, updateForced,
                normalUpdate, forceStyleUpdate);

        return checkUpdateRequestIsNeeded;
    }

    /**
     * last() keeps only the final place result, and if getPlace emits nothing, last() ends in an
     * error; filter then drops results without a place, so the stream may complete empty. cache()
     * lets every subscriber share one lookup.
     */
    protected Observable<Place> getCurrentPlace(Request.UpdateMode updateMode)
    {
        // If the client is neither connected nor connecting, connect() is called on it again before the
        // place is requested.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting())
        {
            Timber.e("Forcing connect to googleApiClient since it isn't connected nor connecting");
            googleApiClient.connect();
        }

        return currentPlaceObservable.getPlace(googleApiClient).last()
                .filter(placeResult -> placeResult.hasPlace())
                .map(placeResult -> placeResult.getPlace())
                .cache();
    }

    /**
     * Hooks a subclass must implement to configure, load, render and deliver widget data; this
     * class itself calls none of them.
     */
    protected abstract UpdatePredictionWidgetConfiguration createWidgetConfiguration(PredictionWidgetData widgetData);
    protected abstract Object loadPredictionData(PredictionWidgetData widgetData, Object data) throws OperationException;
    protected abstract Observable<? super Object> createPredictionObservable(PredictionWidgetData widgetData, Observable<Place> placeObservable, Request.UpdateMode updateMode);
    protected abstract void deliverWidgetData(BaseUpdatePredictionService.WidgetRequest request, Object displayData);
    protected abstract RemoteViews createRemoteViews(PredictionWidgetData widgetData, Object displayData);
    /**
     * Provider classes for widgets and for notifications, supplied by the subclass.
     */
    protected abstract List<Class<?>> getWidgetProviderClasses();
    protected abstract List<Class<?>> getNotificationProviderClasses();

    /**
     * Only logs connection events; connection state is checked on demand in getCurrentPlace rather
     * than tracked here.
     */
    public static class GoogleApiClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener
    {
        @Override
        public void onConnectionSuspended(int i)
        {
            LeaveTrace.log("google api client suspended on widgetupdateservice");

            Timber.d("GoogleApiClient connection suspended with cause " + i);
        }

        @Override
        public void onConnected(Bundle bundle)
        {
            Timber.d("GoogleApiClient connected");
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
        {
            LeaveTrace.log("google api client failed on widgetupdateservice");

            Timber.e("Error connecting googleApiClient %s", connectionResult);
        }
    }

    /**
     * Result of one request, emitted to handleRequest's observer. successful defaults to false, so
     * a job counts as done only after setSuccessful(true).
     */
    public static class WidgetUpdateJob
    {
        // To indicate if the request has correctly been fulfilled with success
        private boolean successful;
        private String errorMessage;

        // The request
        private WidgetRequest request;
        /**
         * False unless the three-argument constructor is used.
         */
        private boolean preloading;
        private Object displayData;

        public WidgetUpdateJob(WidgetRequest request, Object displayData)
        {
            this(request, displayData, false);
        }

        public WidgetUpdateJob(WidgetRequest request, Object displayData, boolean preloading)
        {
            this.request = request;
            this.displayData = displayData;
            this.preloading = preloading;
        }

        public void setSuccessful(boolean successful)
        {
            this.successful = successful;
        }

        public void setErrorMessage(String errorMessage)
        {
            this.errorMessage = errorMessage;
        }

        public Object getDisplayData()
        {
            return displayData;
        }

        public String getErrorMessage()
        {
            return errorMessage;
        }

        public WidgetRequest getRequest()
        {
            return request;
        }

        public boolean isPreloading()
        {
            return preloading;
        }

        public boolean isSuccessful()
        {
            return successful;
        }

        @Override
        public String toString()
        {
            return "WidgetUpdateJob{" +
                    "request=" + request +
                    ", preloading=" + preloading +
                    ", errorMessage=" + errorMessage +
                    ", displayData=" + displayData +
                    '}';
        }
    }

    /**
     * Pairs a request key with its update mode; neither can change after construction.
     */
    public static class Request
    {
        // Request update mode
        public enum UpdateMode { FAST, NORMAL, FORCED }

        private UpdateMode updateMode;

        private String key;

        public Request(UpdateMode updateMode, String key)
        {
            this.updateMode = updateMode;
            this.key = key;
        }

        public String getKey()
        {
            return key;
        }

        public UpdateMode getUpdateMode()
        {
            return updateMode;
        }
    }

    /**
     * fallbackData is fixed at construction, while widgetData stays null until setWidgetData is
     * called.
     */
    public static class WidgetRequest extends BaseUpdatePredictionService.Request
    {
        private PredictionWidgetData widgetData;
        private PredictionWidgetData fallbackData;
        private boolean fallBack;

        public WidgetRequest(UpdateMode updateMode, String key, PredictionWidgetData fallbackData)
        {
            super(updateMode, key);
            this.fallbackData = fallbackData;
        }

        public void setFallBack(boolean fallBack)
        {
            this.fallBack = fallBack;
        }

        public PredictionWidgetData getWidgetData()
        {
            return widgetData;
        }

        public PredictionWidgetData getFallbackData()
        {
            return fallbackData;
        }

        public boolean isFallBack()
        {
            return fallBack;
        }

        @Override
        public String toString()
        {
            return "WidgetRequest{ updateMode=" + getUpdateMode() + ", key='" + getKey() + "', fallBackData='" + fallBack + '\'' + '}';
        }

        public void setWidgetData(PredictionWidgetData widgetData)
        {
            this.widgetData = widgetData;
        }
    }

    /**
     * Obtained from the helper's createSchedulerNeeds; isUpdateNeeded reads updatesAreForbidden
     * directly, and the same object is then passed to the scheduler.
     */
    public static class BaseSchedulerNeeds
    {
        private boolean hasFastUpdateWidgets;
        private boolean hasNormalWidgets;
        // is there any enabled notification alarm at least one
        private boolean hasNotifications;
        // While set, non-forced updates are not performed
        private boolean updatesAreForbidden;

        /**
         * Always false in this base class; a subclass can override it.
         */
        public boolean shouldSkipScheduling()
        {
            return false;
        }

        public boolean getHasNotifications()
        {
            return hasNotifications;
        }

        public boolean getHasNormalWidgets()
        {
            return hasNormalWidgets;
        }

        public boolean getUpdatesAreForbidden()
        {
            return updatesAreForbidden;
        }

        @Override
        public String toString()
        {
            return "BaseSchedulerNeeds{" +
                    "hasFastUpdateWidgets=" + hasFastUpdateWidgets +
                    ", hasNormalWidgets=" + hasNormalWidgets +
                    ", hasNotifications=" + hasNotifications +
                    ", updatesAreForbidden=" + updatesAreForbidden +
                    '}';
        }

        public void setHasFastUpdateWidgets(boolean hasFastUpdateWidgets)
        {
            this.hasFastUpdateWidgets = hasFastUpdateWidgets;
        }

        public void setHasNotifications(boolean hasNotifications)
        {
            this.hasNotifications = hasNotifications;
        }

        public void setHasNormalWidgets(boolean hasNormalWidgets)
        {
            this.hasNormalWidgets = hasNormalWidgets;
        }

        public void setUpdatesAreForbidden(boolean updatesAreForbidden)
        {
            this.updatesAreForbidden = updatesAreForbidden;
        }
    }
}
