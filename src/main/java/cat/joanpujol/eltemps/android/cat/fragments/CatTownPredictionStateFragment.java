/*
 * Drives the loading of a town forecast and its text forecast through a shared TownFragmentState
 * that moves between WAITING_PLACE_INFO, LOADING_PLACE_DATA, LOADING_SECONDARY_DATA and FINISHED.
 * Entering WAITING_PLACE_INFO waits for the location-settings result, then either subscribes to
 * the current-place stream or falls back to the last visited place. A chosen place goes to
 * loadPrediction, whose observer stores the forecast, updates the application state and the
 * activity's main view, then starts loadSecondaryData for the text forecast. When the state
 * reports itself resolved, checkAllLoadingFinished moves it to FINISHED. A provisional place can
 * be loaded fast from cache and then followed by a complete load of a queued place, with
 * RunningObservables tagging each subscription by type so later loads and onStop can cancel it.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.os.Bundle;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.location.LocationRequest;
import cat.joanpujol.android.location.PlaceResult;
import cat.joanpujol.android.observables.RunningObservables;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.fragments.BaseTownPredictionStateFragment;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastCachedDataService;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.data.service.MSTextForecastService;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionHourListModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionMainViewModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionObsListModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionTextModel;
import cat.joanpujol.eltemps.android.cat.view.CatViewStateUtils;
import cat.joanpujol.error.ErrorUtils;
import cat.joanpujol.error.OperationException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.common.base.Objects;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * CatTown prediction states fragment
 */
public class CatTownPredictionStateFragment extends BaseTownPredictionStateFragment {
    /**
     * Filled by the activity's component in onCreate or onActivityCreated; a non-null app is the
     * sign that injection has already run.
     */
    @Inject
    ElTempsBaseApplication app;
    @Inject
    MSForecastService forecastService;
    /**
     * Lazy, so the cached-data service is created only when createCachedForecastObservable first
     * calls get(), which happens only after a forecast load fails with no data.
     */
    @Inject
    Lazy<MSForecastCachedDataService> cachedForecastService;
    @Inject
    CurrentApplicationState appState;
    @Inject
    CurrentPlaceObservable currentPlaceObservable;
    @Inject
    MSTextForecastService textForecastService;
    /**
     * Built and connected in onCreate and disconnected in onDestroy; both the settings check and
     * the current-place stream use it.
     */
    GoogleApiClient googleApiClient;

    private CatViewStateUtils viewStateUtils = new CatViewStateUtils();

    /**
     * Last forecast received, from either forecastObserver or the fallback subscriber. The error
     * path with data already shown reads its place back from here.
     */
    private MSForecast forecast;
    private MSTextForecast textForecast;
    /**
     * Tags each subscription with a type string ("prediction", "textPrediction", "currentPlace",
     * "forecastFallbackData"), so a type can be cancelled before a new load, checked with
     * isRunning, or all cancelled in onStop.
     */
    private RunningObservables runningObservables = new RunningObservables();

    private TownFragmentState fragmentState = new TownFragmentState();
    private MSTownPredictionMainViewModel mainViewModel = new MSTownPredictionMainViewModel();
    private MSTownPredictionHourListModel hourListModel = new MSTownPredictionHourListModel();
    private MSTownPredictionObsListModel obsListModel = new MSTownPredictionObsListModel();
    private MSTownPredictionTextModel textModel = new MSTownPredictionTextModel();
    /**
     * Set only when the settings check returns RESOLUTION_REQUIRED and handed out by
     * getLocationStatus, so a caller can act on that resolvable status.
     */
    private Status locationStatus;
    /**
     * A BehaviorSubject replays its latest value, so the WAITING_PLACE_INFO branch of changeState
     * still sees a settings result that arrived before it subscribed;
     * markLocationProviderAsEnabled pushes true into it as well.
     */
    private BehaviorSubject<Boolean> locationEnabledSubject = BehaviorSubject.create();

    /**
     * Set at each loadPrediction and used only to log how long loading took.
     */
    private long loadStartTime;
    /**
     * Set by selectPlace; onStart clears the manual-selection flag once more than 15 minutes have
     * passed since this time.
     */
    private long placeSelectedTime;

    /**
     * One observer instance is shared by every loadPrediction subscription, so its callbacks must
     * read the current fragmentState and not state captured at subscription time.
     */
    private Observer<MSForecastService.MSLoadedForecast> forecastObserver = new Observer<MSForecastService.MSLoadedForecast>() {
        @Override
        public void onNext(MSForecastService.MSLoadedForecast loadedForecast) {
            Timber.d("Forecast received %s", loadedForecast);
            // The forecast is stored even when the fragment is stopped; only the state and view
            // updates below are skipped.
            forecast = loadedForecast.getForecast();
            // True means the data came from a fast, cache-based load and a complete load from the
            // server has to follow, so the result is recorded as FAST_LOADED rather than LOADED.
            boolean provisionalData = loadedForecast.isLoadFromServerNeeded();
            // The place is replaced only when the result belongs to the place the state still
            // holds, so a late result for an older place does not overwrite a newer choice; the
            // provisional flag is kept as it was.
            if (Objects.equal(fragmentState.getPlace(), loadedForecast.getPlace())) {
                Place forecastPlace = loadedForecast.getForecast().getPlace();
                fragmentState.setPlace(forecastPlace, fragmentState.isProvisionalPlace());
                updateActivityPlace(forecastPlace);
            }
            if (!isStopped()) {
                LoadingResult.Result r;
                if (provisionalData) {
                    r = LoadingResult.Result.FAST_LOADED;
                } else {
                    r = LoadingResult.Result.LOADED;
                }
                // The current time is stored as the loaded time; onStart compares it against 15
                // minutes to decide between a soft refresh and a full reload.
                fragmentState.setPredictionResult(new LoadingResult(r, System.currentTimeMillis()));

                appState.setLastVisitedPlace(forecast.getPlace());
                appState.setViewState(viewStateUtils.getViewState(forecast.getPlace(), forecast));
                ((MainActivity) getActivity()).rebuildMainView();
                if (loadedForecast.isLoadFromServerNeeded()) {
                    // in fast mode the queued place is completely loaded if there is one, else the current place is still awaited
                    if (fragmentState.getQueuedPlace() != null) {
                        Place place = fragmentState.consumeQueuedPlace();
                        fragmentState.setPlace(place, false);
                        loadPrediction(false);
                    } else if (runningObservables.isRunning("currentPlace")) {
                        // Entering WAITING_PLACE_INFO runs changeState's location-enabled wait
                        // again, and when the value is true that wait calls
                        // subscribeToCurrentPlace.
                        changeState(TownFragmentState.State.WAITING_PLACE_INFO);
                    } else {
                        Timber.e("Provisional result, no queued place and currentPlace observable not running");
                    }
                }
                // Runs after the branch above, so its switch to LOADING_SECONDARY_DATA follows
                // whatever state that branch just requested. The text forecast is loaded in fast
                // mode when this forecast was provisional.
                loadSecondaryData(provisionalData);
                checkAllLoadingFinished();
            } else {
                Timber.d("Ignoring received forecast due to stoped state");
            }
        }

        @Override
        public void onCompleted() {
            Timber.d("forecastObserver onCompleted");
        }

        @Override
        public void onError(Throwable t) {
            // An InterruptedException only lowers the log level; the handling below is the same
            // for every error.
            if (t instanceof InterruptedException) {
                Timber.d(t, "Request to interrupt");
            } else {
                Timber.e(t, "Error while loading forecast");
            }
            if (!isStopped()) {
                String errorMessage = ErrorUtils.getUserMessage(t, getActivity());
                // With no data shown yet, a cached forecast is loaded on the io thread as a
                // fallback. Otherwise the forecast already shown is kept, marked OUTDATED with its
                // original loaded time and the new error message.
                if (!fragmentState.getPredictionResult().hasData()) {
                    createCachedForecastObservable().subscribeOn(Schedulers.io()).lift(runningObservables.createOperatorOfType("forecastFallbackData"))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(createFallbackSubscriber(errorMessage));
                } else {
                    // Leaves provisional mode because the data shown is now the final result for
                    // this cycle.
                    fragmentState.setPlace(forecast.getPlace(), false);
                    updateActivityPlace(forecast.getPlace());
                    fragmentState.setPredictionResult(new LoadingResult(LoadingResult.Result.OUTDATED,
                            fragmentState.getPredictionResult().getLoadedTime(), errorMessage));
                    loadSecondaryData(false);
                    checkAllLoadingFinished();
                }
            }
        }
    };

    /**
     * A new subscriber for each fallback load: a subscriber that has completed takes no more
     * events, so reusing one would leave a later fallback load without an answer. Without a
     * fallback forecast, the error shows the forecast's error message.
     */
    private Subscriber<MSForecast> createFallbackSubscriber(final String errorMessage) {
        // A fresh subscriber per fallback load; the received flag tells onCompleted whether any
        // usable forecast arrived.
        return new Subscriber<MSForecast>() {

        private boolean received;

        @Override
        public void onCompleted() {
            // Completing without a non-null forecast, including after a null onNext, ends in the
            // ERROR state carrying the original forecast error message.
            if (!received) {
                Timber.e("Loading fallback data onCompleted without msForecast received");
                setLoadErrorState(errorMessage);
            }
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Error while loading forecst fallback data");
            setLoadErrorState(errorMessage);
        }

        @Override
        public void onNext(MSForecast msForecast) {

            if (msForecast != null) {
                forecast = msForecast;
                fragmentState.setPlace(msForecast.getPlace(), false);
                updateActivityPlace(msForecast.getPlace());
                // OUTDATED keeps the loaded time already in the prediction result rather than the
                // current time, because cached data is not a fresh load.
                fragmentState.setPredictionResult(new LoadingResult(LoadingResult.Result.OUTDATED, fragmentState.getPredictionResult().getLoadedTime()));
                appState.setLastVisitedPlace(msForecast.getPlace());
                appState.setViewState(viewStateUtils.getViewState(msForecast.getPlace(), msForecast));
                ((MainActivity) getActivity()).rebuildMainView();
                // Secondary data is loaded in normal mode, since fast mode only follows a
                // provisional forecast.
                loadSecondaryData(false);
                checkAllLoadingFinished();
                // Set only after all updates, so a null forecast never counts as received.
                received = true;
            } else {
                Timber.e("Received null on onNext loading fallback forecast data");
            }
        }
        };
    }

    /**
     * Shared by every text-forecast subscription. It follows the forecast observer's pattern but
     * only updates the textual result and has no cached fallback.
     */
    private Observer<MSTextForecastService.MSLoadedTextForecast> textForecastObserver = new Observer<MSTextForecastService.MSLoadedTextForecast>() {
        @Override
        public void onCompleted() {
            Timber.d("textForecastObserver onCompleted");
        }

        @Override
        public void onError(Throwable t) {
            // Logged even when stopped; the state update below is still guarded.
            ErrorUtils.logError(t, getActivity());
            if (!isStopped()) {
                String errorMessage = ErrorUtils.getUserMessage(t, getActivity());
                // No earlier text gives ERROR at the current time. Existing text gives OUTDATED
                // with its old loaded time, so a text loaded at time T and failing later still
                // reports T.
                if (!fragmentState.getTextualPredictionResult().hasData()) {
                    fragmentState.setTextualPredictionResult(new LoadingResult(LoadingResult.Result.ERROR, System.currentTimeMillis(), errorMessage));
                } else {
                    fragmentState.setTextualPredictionResult(new LoadingResult(LoadingResult.Result.OUTDATED,
                            fragmentState.getTextualPredictionResult().getLoadedTime(), errorMessage));
                }
                checkAllLoadingFinished();
            }
        }

        @Override
        public void onNext(MSTextForecastService.MSLoadedTextForecast loadedTextForecast) {
            Timber.d("Text Forecast received %s", loadedTextForecast);
            // Stored even when stopped; only the result update is skipped.
            textForecast = loadedTextForecast.getForecast();
            // Provisional text maps to FAST_LOADED, and anything else maps to LOADED.
            boolean provisionalData = loadedTextForecast.isLoadFromServerNeeded();
            if (!isStopped()) {
                LoadingResult.Result r;
                if (provisionalData) {
                    r = LoadingResult.Result.FAST_LOADED;
                } else {
                    r = LoadingResult.Result.LOADED;
                }
                fragmentState.setTextualPredictionResult(new LoadingResult(r, System.currentTimeMillis()));
                checkAllLoadingFinished();
            }
        }
    };

    /**
     * Asks Play Services asynchronously whether the default LocationRequest can be served and
     * turns the answer into a value of locationEnabledSubject. A status code outside the three
     * handled cases pushes nothing, so the WAITING_PLACE_INFO wait ends by its 5 second timeout.
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The settings request is built from the same default LocationRequest the location code
        // uses.
        builder.addLocationRequest(new LocationRequest.Builder().build().toGoogleRequest());

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                LocationSettingsStates settingsStates = locationSettingsResult.getLocationSettingsStates();
                if (settingsStates != null) {
                    Timber.d("Location usable=%b present=%b network(u,p)=%b,%b gps(u,p)=%b,%b ble(u,p)=%b,%b ",
                            settingsStates.isLocationUsable(),
                            settingsStates.isLocationPresent(),
                            settingsStates.isNetworkLocationUsable(),
                            settingsStates.isNetworkLocationPresent(),
                            settingsStates.isGpsUsable(),
                            settingsStates.isGpsPresent(),
                            settingsStates.isBleUsable(),
                            settingsStates.isBlePresent());
                    // SUCCESS pushes true; both failure codes push false, and only the repairable
                    // one stores the status for getLocationStatus.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            locationEnabledSubject.onNext(true);
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            locationStatus = status;
                            Timber.e("Location settings not available but can be repaired");
                            locationEnabledSubject.onNext(false);
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Timber.e("Location settings not available and can't be reapired");
                            locationEnabledSubject.onNext(false);
                            break;
                    }
                } else {
                    // After onError the subject is terminated, so every later subscriber,
                    // including each later WAITING_PLACE_INFO wait, receives this error and falls
                    // back to manageNoCurrentPlaceAvailable.
                    locationEnabledSubject.onError(new OperationException("LocationSettingsStatus is null"));
                    Timber.e("LocationSettingsStatus is null");
                }
            }
        });
    }

    /**
     * The flag passed is true when the place was not picked by the user, and the query uses the
     * place the state currently holds.
     */
    private Observable<MSForecast> createCachedForecastObservable() {
        return cachedForecastService.get().loadCachedForecast(fragmentState.getPlace(), !fragmentState.isPlaceManuallySelected());
    }

    /**
     * ERROR uses the current time. The text forecast is still loaded so it can be shown without a
     * forecast, and checkAllLoadingFinished can still reach FINISHED.
     */
    private void setLoadErrorState(String errorMessage) {
        fragmentState.setPredictionResult(new LoadingResult(LoadingResult.Result.ERROR, System.currentTimeMillis(), errorMessage));
        loadSecondaryData(false);
        checkAllLoadingFinished();
    }

    /**
     * Runs when no usable current place came from location. With no place yet, the last visited
     * place is loaded completely; with a place already set, that place is reloaded completely;
     * with neither, the fragment ends with no place.
     */
    private void manageNoCurrentPlaceAvailable() {
        Timber.d("manageNoCurrentPlaceAvailable placeIsNull=%b lastVisitedPlaceIsNull=%b", fragmentState.getPlace() == null,
                appState.getLastVisitedPlace() == null);
        if (fragmentState.getPlace() == null && appState.getLastVisitedPlace() != null) {
            Place lastVisitedPlace = appState.getLastVisitedPlace();
            fragmentState.setPlace(lastVisitedPlace, false);
            updateActivityPlace(lastVisitedPlace);
            // A restored last visited place is treated as automatic, so a later refresh searches
            // for the current place again.
            fragmentState.setPlaceManuallySelected(false);
            loadPrediction(false);
        } else if (fragmentState.getPlace() != null) {
            // a place is already set, load it completely
            fragmentState.setProvisionalPlace(false);
            loadPrediction(false);
        } else {
            updateStateToNoPlaceAvailable();
        }
    }

    /**
     * Called from onCreate. A place already held by the activity is reloaded as a manual
     * selection; otherwise the location path starts.
     */
    private void restoreStateFromActivity() {
        ElTempsBaseFragmentActivity.MainActivityState activityState = ((MainActivity) getActivity()).getState();
        // reuse the place already selected in the activity, if any
        if (activityState.getPlace() != null) {
            selectPlace(activityState.getPlace());
        } else {
            changeState(TownFragmentState.State.WAITING_PLACE_INFO);
        }
    }

    /**
     * The place stream can emit several results: provisional ones first, then one marked best
     * available. A timeout raises onError, which finishes the same way as completion.
     */
    private void subscribeToCurrentPlace() {
        currentPlaceObservable.getPlace(googleApiClient)
                .lift(runningObservables.createOperatorOfType("currentPlace"))
                // slightly longer than the location request timeout
                .timeout(LocationRequest.defaultTimeoutMillis + 500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PlaceResult>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("PlaceObservable onCompleted");
                        finishObserving();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.e(t, "Error while waiting for place. Current state is %s", fragmentState.getState());
                        finishObserving();
                    }

                    @Override
                    public void onNext(PlaceResult placeResult) {
                        Timber.d("Received place result %s while in state %s", placeResult, fragmentState.getState());

                        // New places are taken only in WAITING_PLACE_INFO or
                        // LOADING_SECONDARY_DATA. During LOADING_PLACE_DATA only a best-available
                        // result is queued, for forecastObserver to consume when its provisional
                        // result arrives; any other state ignores the result.
                        if (fragmentState.getState() != TownFragmentState.State.WAITING_PLACE_INFO
                                && fragmentState.getState() != TownFragmentState.State.LOADING_SECONDARY_DATA) {
                            if (fragmentState.getState() == TownFragmentState.State.LOADING_PLACE_DATA) {
                                if (placeResult.isBestAvailable()) {
                                    if (placeResult.getQuality().isUsable()) {
                                        Timber.d("Acceptable place received, will queue it for complete loading");
                                        fragmentState.setQueuedPlace(placeResult.getPlace());
                                    } else {
                                        Timber.d("No acceptable place received. Will queue actual place for complete loading. place= %s",
                                                fragmentState.getPlace());
                                        // An unusable best result still queues the current place,
                                        // so a provisional fast load is always followed by a
                                        // complete one.
                                        fragmentState.setQueuedPlace(fragmentState.getPlace());
                                    }
                                } else {
                                    Timber.d("Ignoring provisional place while in LOADING_PLACE_DATA state");
                                }
                            } else {
                                Timber.e("Ignored new place because we are at state %s", fragmentState.getState());
                            }
                        } else {
                            // A best-available result without a place falls back to the last
                            // visited place; with neither, the fragment ends with no place
                            // available.
                            boolean goodQuality = placeResult.isBestAvailable();
                            Place newPlace = null;
                            if (goodQuality) {
                                if (placeResult.hasPlace()) {
                                    newPlace = placeResult.getPlace();
                                } else if (appState.getLastVisitedPlace() != null) {
                                    newPlace = appState.getLastVisitedPlace();
                                }
                                if (newPlace != null) {
                                    fragmentState.setPlace(newPlace, false);
                                    updateActivityPlace(newPlace);
                                    fragmentState.setPlaceManuallySelected(false);
                                    loadPrediction(false);
                                } else {
                                    updateStateToNoPlaceAvailable();
                                }
                            } else {
                                // provisional place: load it fast only if cached data for it is acceptable
                                if (fragmentState.getState() == TownFragmentState.State.WAITING_PLACE_INFO) {
                                    if (placeResult.hasPlace()) {
                                        Place lastVisitedPlace = appState.getLastVisitedPlace();
                                        // Fast loading needs usable cache. If the new place's
                                        // cache is unusable but the last visited place's is
                                        // usable, the last visited place is shown provisionally;
                                        // if neither is usable, nothing changes and the stream
                                        // keeps being awaited.
                                        if (forecastService.getCacheQuality(placeResult.getPlace()).isUsable()) {
                                            newPlace = placeResult.getPlace();
                                        } else if ((lastVisitedPlace != null)
                                                && forecastService.getCacheQuality(lastVisitedPlace).isUsable()) {
                                            newPlace = lastVisitedPlace;
                                        }
                                        if (newPlace != null) {
                                            fragmentState.setPlace(newPlace, true);
                                            updateActivityPlace(newPlace);
                                            fragmentState.setPlaceManuallySelected(false);
                                            loadPrediction(true);
                                        }
                                    }
                                } else {
                                    Timber.d("Ignoring provisional place while LOADING_SECONDARY_DATA");
                                }
                            }
                        }
                    }

                    // Decides what the end of the stream means for each state: WAITING_PLACE_INFO
                    // falls back to manageNoCurrentPlaceAvailable, a provisional place during
                    // LOADING_SECONDARY_DATA is reloaded completely, and a provisional place
                    // during LOADING_PLACE_DATA is queued for complete loading.
                    private void finishObserving() {
                        if (!isStopped()) {
                            if (fragmentState.getState() == TownFragmentState.State.WAITING_PLACE_INFO) {
                                manageNoCurrentPlaceAvailable();
                            } else if (fragmentState.getState() == TownFragmentState.State.LOADING_SECONDARY_DATA) {
                                if (fragmentState.isProvisionalPlace()) {
                                    fragmentState.setProvisionalPlace(false);
                                    loadPrediction(false);
                                }
                            } else if (fragmentState.getState() == TownFragmentState.State.LOADING_PLACE_DATA) {
                                if (fragmentState.isProvisionalPlace()) {
                                    Timber.d("Queued same place for complete loading");
                                    fragmentState.setQueuedPlace(fragmentState.getPlace());
                                }
                            }
                        } else {
                            Timber.i("Ignoring currentPlace finished event because in stopped state");
                        }
                    }
                });
    }

    /**
     * Requests FINISHED before notifying the handlers, so they run after the state change, with
     * the no-place flag already set.
     */
    private void updateStateToNoPlaceAvailable() {
        Timber.d("updateStateToNoPlaceAvailable()");
        fragmentState.setNoPlaceAvailable(true);
        changeState(TownFragmentState.State.FINISHED);
        fragmentState.notifyHandlers(3);
    }

    private void checkAllLoadingFinished() {
        // Loading is complete only when TownFragmentState reports itself resolved; otherwise
        // describe() logs what is still pending.
        if (fragmentState.isResolved()) {
            Timber.i("All loading trackedObservableFinished update took " + (System.currentTimeMillis() - loadStartTime) + "ms");
            changeState(TownFragmentState.State.FINISHED);
        } else {
            Timber.d("Some info still pending loading: %s. %dms ellapsed from start time", fragmentState.describe(),
                    (System.currentTimeMillis() - loadStartTime));
        }
    }

    public MSTownPredictionObsListModel getObsListModel() {
        return obsListModel;
    }

    public MSForecast getForecast() {
        return forecast;
    }

    public TownFragmentState getFragmentState() {
        return fragmentState;
    }

    public MSTownPredictionTextModel getTextModel() {
        return textModel;
    }

    public MSTextForecast getTextForecast() {
        return textForecast;
    }

    /**
     * The force flag makes loadPrediction and loadSecondaryData choose FORCED mode until the next
     * FINISHED state clears it.
     */
    public void requestManualRefresh() {
        Timber.i("Manual refresh asked");
        fragmentState.setForceRefresh(true);
        doRefresh();
    }

    public void markLocationProviderAsEnabled() {
        Timber.d("markLocationProviderAsEnabled");
        // Lets a pending or later WAITING_PLACE_INFO wait start the current-place subscription
        // without another settings check.
        locationEnabledSubject.onNext(true);
    }

    @Override
    public void onDestroy() {
        // Disconnects the client connected in onCreate.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("State at onStart()= %s", fragmentState);

        // Starts a new settings check on every start, so the subject holds a recent value when the
        // location path runs.
        checkLocationSettings();

        // With no manual selection ever made, placeSelectedTime is 0 and this elapsed time is very
        // large, so the flag is simply cleared again.
        long ellapsedSincePlaceChanged = System.currentTimeMillis() - placeSelectedTime;
        long ellapsedSinceLastLoad = System.currentTimeMillis() - fragmentState.getPredictionResult().getLoadedTime();
        boolean lastLoadSuccessfull = fragmentState.isResolved();

        // Only a fragment in FINISHED refreshes here. For example, a resolved load from 10 minutes
        // ago with no pending work gets softRefresh, while one from 20 minutes ago, or an
        // unresolved one, gets doRefresh.
        if (fragmentState.getState() == TownFragmentState.State.FINISHED) {
            // a manually selected place expires after 15 minutes
            if (ellapsedSincePlaceChanged > (15 * 60 * 1000)) {
                fragmentState.setPlaceManuallySelected(false);
                Timber.d("Manually selected place changed to false because ellapsed time is " + (ellapsedSincePlaceChanged / 1000) + " seconds");
            }
            // Clears any leftover force flag so a refresh started from onStart uses normal mode.
            fragmentState.setForceRefresh(false);

            if (lastLoadSuccessfull && ellapsedSinceLastLoad <= (15 * 60 * 1000) && !fragmentState.hasPendingWork()) {
                fragmentState.softRefresh();
            } else {
                Timber.i("Refresh data forced because last load unsuccefull or was last loaded in more than 15 mins");
                doRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        // cancel all running observables
        runningObservables.cancelAll();
        // Cancelling first means no tracked subscription can deliver results after FINISHED is
        // requested.
        changeState(TownFragmentState.State.FINISHED);
        super.onStop();
    }


    public void clearManuallySelectedPlace() {
        Timber.i("clear manually selected place");
        fragmentState.setPlaceManuallySelected(false);
    }

    /**
     * A manually chosen place is kept and only its data is invalidated. Otherwise
     * WAITING_PLACE_INFO starts the location-enabled wait and the place search again.
     */
    public void doRefresh() {
        Timber.d("doRefresh()");
        if (fragmentState.isPlaceManuallySelected() && fragmentState.getPlace() != null) {
            // keep the manually selected place and only invalidate the data
            fragmentState.invalidate();
            loadPrediction(false);
        } else {
            Timber.i("Doing complete refresh searching new place");
            fragmentState.invalidate();
            // search the current place again
            changeState(TownFragmentState.State.WAITING_PLACE_INFO);
        }
    }

    /**
     * Forces reload of the prediction for the current place without searching the place again
     */
    public void forceReload() {
        // The force flag is set before loading, so loadPrediction picks FORCED mode for this
        // reload.
        fragmentState.setForceRefresh(true);
        fragmentState.invalidate();
        loadPrediction(false);
    }

    public MSTownPredictionHourListModel getHourListModel() {
        return hourListModel;
    }

    public Status getLocationStatus() {
        return locationStatus;
    }

    public MSTownPredictionMainViewModel getMainViewModel() {
        return mainViewModel;
    }

    /**
     * Cancels any earlier "prediction" subscription before starting a new one, so only the latest
     * place's results reach the shared forecastObserver. Fast mode takes priority over the force
     * flag: a provisional load is FAST even during a forced refresh.
     */
    private void loadPrediction(boolean provisionalData) {
        loadStartTime = System.currentTimeMillis();
        Timber.d("loadPrediction data started: fast=%b", provisionalData);
        changeState(TownFragmentState.State.LOADING_PLACE_DATA);
        runningObservables.cancelOperatorsOfType("prediction");

        MSForecastService.LoadMode loadMode;
        if (provisionalData) {
            loadMode = MSForecastService.LoadMode.FAST;
        } else if (fragmentState.isForceRefresh()) {
            loadMode = MSForecastService.LoadMode.FORCED;
        } else {
            loadMode = MSForecastService.LoadMode.NORMAL;
        }
        // The forecast request runs on the io thread and is tagged "prediction" so the next call
        // or onStop can cancel it.
        forecastService.getForecast(fragmentState.getPlace(), loadMode).lift(runningObservables.createOperatorOfType("prediction")).
                // deliver all events, including completion and errors, on the main thread
                        materialize().observeOn(AndroidSchedulers.mainThread()).<MSForecastService.MSLoadedForecast>dematerialize().
                subscribeOn(Schedulers.io()).subscribe(forecastObserver);
    }

    /**
     * Loads other non essential data and notifies when they are ready
     *
     * @param provisionalData true to load it in fast mode
     */
    private void loadSecondaryData(boolean provisionalData) {
        Timber.d("loadingSecondaryData fast=" + provisionalData);
        changeState(TownFragmentState.State.LOADING_SECONDARY_DATA);

        // The text forecast is requested only when it is not already loaded, and always with the
        // same fixed source argument, so changing the place does not by itself reload it.
        if (!fragmentState.getTextualPredictionResult().isLoaded()) {
            // cancel previous observable
            runningObservables.cancelOperatorsOfType("textPrediction");

            MSTextForecastService.LoadMode loadMode;
            if (provisionalData) {
                loadMode = MSTextForecastService.LoadMode.FAST;
            } else if (fragmentState.isForceRefresh()) {
                loadMode = MSTextForecastService.LoadMode.FORCED;
            } else {
                loadMode = MSTextForecastService.LoadMode.NORMAL;
            }
            // Tagged "textPrediction" and observed on the main thread, because its observer
            // updates fragmentState.
            textForecastService.getTextForecast("meteocat", loadMode).lift(runningObservables.createOperatorOfType("textPrediction"))
                            .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(textForecastObserver);
            Timber.d("textForecastObserver Subscribed");
        } else {
            Timber.d("Loading text forecast not needed as it is correctly loaded");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment is retained across activity re-creation, so this setup runs once for the
        // instance's lifetime.
        super.onCreate(savedInstanceState);
        // Injection is skipped once app is set, so this check and the same one in onActivityCreated() inject only
        // once.
        if ((app == null) && (getActivity() != null)) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
        setRetainInstance(true);

        // The client is built from the injected application, so injection has to run before this
        // line; restoreStateFromActivity is last because it may start loading, which needs the
        // client and the injected services.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(app);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();

        googleApiClient.connect();

        restoreStateFromActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ((app == null) && (getActivity() != null)) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * The place name is updated only when getActivity() is a MainActivity. Otherwise nothing happens.
     */
    private void updateActivityPlace(Place place) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getPlaceView().setPlaceName(place.getName());
        }
    }

    private void changeState(TownFragmentState.State state) {
        Timber.d("TownFragmentState changing state to %s from %s", state, fragmentState.getState());
        // Also records every requested transition, including ones dropped below, together with the
        // fragment instance id.
        LeaveTrace.log("TownFragmentState changing state to " + state + " from " + fragmentState.getState() + " fragment " + getInstanceId());
        // Requests are dropped silently when getActivity() is null or the fragment is stopped. Callers
        // cannot rely on the state having changed.
        if (getActivity() == null) {
            Timber.e("Ignoring changeState request because not attached to an activity");
            return;
        }
        if (isStopped()) {
            Timber.i("Ignoring changeState request because fragment stopped");
            return;
        }
        // The "state_fragment" tag is active in every state except FINISHED.
        fragmentState.setState(state);
        if (state != TownFragmentState.State.FINISHED) {
            getBaseActivity().setTagActive("state_fragment", true);
        } else {
            getBaseActivity().setTagActive("state_fragment", false);
        }
        switch (fragmentState.getState()) {
            case WAITING_PLACE_INFO:
                // Waits at most 5 seconds for the first settings value, which the BehaviorSubject
                // may replay from earlier. True starts the place stream and false falls back to
                // the last visited place; a timeout or error takes the same fallback.
                locationEnabledSubject.first().timeout(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(enabled -> {
                    Timber.d("location enabled");
                    if (enabled) {
                        subscribeToCurrentPlace();
                    } else {
                        manageNoCurrentPlaceAvailable();
                    }
                }, e -> {
                    Timber.e(e, "Error while getting locationEnabled status");
                    try {
                        // Guarded so that an exception in the fallback is only logged.
                        manageNoCurrentPlaceAvailable();
                    } catch (Exception e1) {
                        Timber.e(e1, "Unnexpected error setting NO current place available");
                    }
                });
                break;
            case FINISHED:
                // Reaching FINISHED with tracked work still running is logged with a stack trace
                // of this call.
                if (runningObservables.hasRunningOperators()) {
                    Timber.d(new RuntimeException("Change to finished stacktrace"), "Change to FINISHED state with some tasks running %s",
                            runningObservables.describeOperators());
                }
                // Clearing the force flag here means one forced refresh affects a single loading
                // cycle only.
                fragmentState.setForceRefresh(false);
                break;
        }
    }

    /**
     * Loads prediction for given place, marking it as manually selected
     *
     * @param place place from which is needed prediction
     */
    public void selectPlace(Place place) {
        // onStart() reads this time to expire the manual selection after 15 minutes.
        placeSelectedTime = System.currentTimeMillis();
        // The place is set before reset() and the manual flag, and loadPrediction then runs in
        // normal or forced mode, never fast.
        getFragmentState().setPlace(place, false);
        fragmentState.setPlaceManuallySelected(true);
        fragmentState.reset();
        loadPrediction(false);
    }

    public void handleLocationSettingChange(boolean enabled) {
    }
}
