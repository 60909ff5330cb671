/*
 * Produces forecasts for places by combining a cache with server loads, according to a LoadMode.
 * loadForecast reads the cache synchronously and decides whether a server load is needed. It then
 * returns either the cached value, the server value, or the cached value followed by the server
 * value. The server path also swaps in the preferred station's observation through
 * PreferredStationLoader, writes the result to the cache, and stores air quality and aerobiology
 * data in Realm. The static helpers that derive cache keys and quality from cache age are shared
 * with MSForecastCachedDataService, so both classes agree on the same cache entries and
 * thresholds.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.android.base.services.bean.Quality;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.aereobiologia.MSAereobiologiaDAO;
import cat.joanpujol.eltemps.android.cat.airquality.MSAirObservationDAO;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSObservation;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable;

import dagger.Lazy;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.apache.commons.lang.ObjectUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MSForecastService {

    /**
     * Four days, 345,600,000 ms: entries older than this are neither returned by loadForecast nor
     * rated above NO_RESULT.
     */
    private static final long FORECAST_CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(4);
    /**
     * Five minutes, 300,000 ms: entries at most this old are rated GOOD and, in NORMAL mode, need
     * no server reload.
     */
    private static final long FRESH_CACHE_AGE = TimeUnit.MINUTES.toMillis(5);

    public enum LoadMode {
        FAST,   // retrieve cached data, even if old. Server load only when there is no acceptable cached data
        NORMAL, // retrieve cached data. If not fresh load server data and return
        FORCED  // no cached data. Load from server only
    }

    /**
     * Pairs a place with its forecast. A true flag tells the receiver that this cached value will
     * be followed by a server value.
     */
    public static class MSLoadedForecast {

        private Place place;
        private MSForecast forecast;
        private boolean loadFromServerNeeded; // if server load is needed, this variable is true and the
                            // received forecast is still to load rest of data


        public MSLoadedForecast(Place place, MSForecast forecast, boolean loadFromServerNeeded) {
            this.place = place;
            this.forecast = forecast;
            this.loadFromServerNeeded = loadFromServerNeeded;
        }

        public MSForecast getForecast() {
            return forecast;
        }

        public Place getPlace() {
            return place;
        }

        public boolean isLoadFromServerNeeded() {
            return loadFromServerNeeded;
        }

        @Override
        public String toString() {
            return "MSLoadedForecast{" +
                    "forecast=" + forecast +
                    ", fast=" + loadFromServerNeeded +
                    '}';
        }
    }

    MSForecastObservable forecastObservable;
    /**
     * Lazy, so the station source is only obtained on the first enrichWithStationData call and is
     * then reused.
     */
    Lazy<MSStationObservationObservable> stationObservable;
    CacheStoreManager cacheStoreManager;
    PlacesManager placesManager;
    /**
     * A provider rather than a Realm, so a Realm is fetched for each server result and closed
     * after use.
     */
    Provider<Realm> realmProvider;

    /**
     * Get forecast for given place
     * @param place place to load forecast
     * @param loadMode indicates how to load when the forecast can be fresh cached data, cached data possible outdated, etc.
     * @return observable returning 1 MSLoadedForecast object.
     * In some cases this observable can return 2 MSLoadedForecast objects so the receiver should be able to handle
     * both values
     */
    public Observable<MSLoadedForecast> getForecast(final Place place, final LoadMode loadMode) {
        // defer postpones the cache check and cache read until subscription and repeats them for
        // each subscriber.
        return Observable.defer(() -> loadForecast(place, loadMode));
    }

    public Observable<MSLoadedForecast> getForecasts(Observable<Place> placesObservable, final LoadMode loadMode) {
        // concatMap keeps the order of places. The next place starts only after the previous one's
        // observable completes, so a place that emits a cached and a server value emits both
        // before the next place begins.
        return placesObservable.concatMap((place)-> loadForecast(place, loadMode));
    }

    /**
     * Worked cases: NORMAL with a 10-minute-old entry emits the cached value flagged true and then
     * the server value. FAST with the same entry emits only the cached value. FORCED skips the
     * cache entirely. Any mode with a 5-day-old entry loads only from the server.
     */
    private Observable<MSForecastService.MSLoadedForecast> loadForecast(final Place place, final MSForecastService.LoadMode loadMode) {
        Timber.d("loadForecast for place %s (%s). LoadMode=%s", place.getKey(), place, loadMode);
        LeaveTrace.log("loadForecast for place " + place + " key=" + place.getKey() + " loadMode=" + loadMode);

        final String cacheKey = getCacheKey(place);

        Observable<MSLoadedForecast> cachedObservable = null;
        Observable<MSLoadedForecast> forecastFromServer = null;

        try {
            boolean loadFromServerNeeded = true;

            if (loadMode != LoadMode.FORCED) {
                // The cache is only read when cacheStoreManager.isFresh accepts the entry for the
                // four-day limit; otherwise only a server load remains.
                if (cacheStoreManager.isFresh(cacheKey, FORECAST_CACHE_MAX_AGE)) {
                    MSForecast cachedForecastRaw = (MSForecast) cacheStoreManager.load(cacheKey, MSForecast.class);

                    // fast mode always accept cached data even if is old. In other modes fresh data is checked
                    if (loadMode == LoadMode.FAST || cacheStoreManager.isFresh(cacheKey, FRESH_CACHE_AGE)) {
                        // cached data is accepted so no need to load data (loadFromServerNeeded=false)
                        loadFromServerNeeded = false;
                    }
                    else {
                        // data is cached but it's not fresh so we will load data to update cache (loadFromServerNeeded=true)
                        loadFromServerNeeded = true;
                    }
                    // The cached forecast is read here, before any subscriber reaches the server
                    // observable.
                    cachedObservable = Observable.just(new MSLoadedForecast(place, cachedForecastRaw, loadFromServerNeeded));
                    Timber.d("Acceptable forecast found from cache. LoadFromServerNeeded=%b (cacheKey=%s). Time of cache entry=%d ", loadFromServerNeeded, cacheKey, cacheStoreManager.getAge(cacheKey));
                }
                else {
                    Timber.d("No acceptable forecast found from cache (%s)", cacheKey);
                }
            }

            if (loadFromServerNeeded) {
                // retry(1) sits before the station map, so only failures of the server load itself
                // are retried, giving at most two attempts. Errors from the station lookup or
                // later steps are passed on without a retry.
                forecastFromServer =
                        forecastObservable.loadForecast(place)
                        .retry(1)
                        .map(new PreferredStationLoader(this))
                        .doOnNext((MSForecast forecast) -> {
                            // store to cache
                            storeInCache(getCacheKey(forecast.getPlace()), forecast);
                            Timber.d("Received forecast for %s lat:%s lng:%s", place.getKey(), place.getLatitude(), place.getLongitude());

                            // update complementary data to realm: airquality and aereobiologia
                            try {
                                long beginTs = System.currentTimeMillis();
                                // A Realm is opened only when at least one of the two kinds of
                                // extra data is present.
                                if (forecast.getAirQuality() != null || forecast.getAereoBiologia() != null) {
                                    Realm realm = realmProvider.get();
                                    try {
                                        // Both kinds of data are written in one transaction. An
                                        // exception skips the commit and is only logged, and the
                                        // finally block closes the Realm in every case.
                                        realm.beginTransaction();

                                        if (forecast.getAirQuality() != null) {
                                            MSAirObservationDAO mAirObservationDao = new MSAirObservationDAO(realm);
                                            for (MSAirObservation airObservation : forecast.getAirQuality().getObservations()) {
                                                mAirObservationDao.save(airObservation);
                                            }
                                        }

                                        if (forecast.getAereoBiologia() != null) {
                                            MSAereobiologiaDAO mAereobiologiaDao = new MSAereobiologiaDAO(realm);
                                            // copyFromRealm gives an unmanaged copy, so the
                                            // forecast keeps a usable object after realm.close()
                                            // below.
                                            forecast.setAereoBiologia(realm.copyFromRealm(mAereobiologiaDao.insertOrUpdate(forecast.getAereoBiologia())));
                                        }
                                        realm.commitTransaction();
                                    }
                                    catch (Exception e) {
                                        Timber.e(e, "Error saving airQuality data to realm");
                                    }
                                    finally {
                                        realm.close();
                                    }
                                }
                                Timber.d("Update realm took {}ms", System.currentTimeMillis() - beginTs);
                            }
                            catch (Exception e) {
                                // Realm failures are logged and swallowed, so they never stop the
                                // forecast from being emitted.
                                Timber.e(e, "Error updating airquality/aereobiologia to realm");
                            }
                        })
                        .map(forecast -> new MSLoadedForecast(place, forecast, false))
                        .subscribeOn(Schedulers.io());

            }
            if (cachedObservable != null && forecastFromServer != null) {
                // The stale cached value reaches subscribers first, and the fresh server value
                // follows once loaded.
                return Observable.concat(cachedObservable, forecastFromServer);
            }
            else if (cachedObservable != null) {
                return cachedObservable;
            }
            else if (forecastFromServer != null) {
                return forecastFromServer;
            }
            else {
                LeaveTrace.log("Unnexpected condition cachedObservable=" + cachedObservable + " forecastFromServer=" + forecastFromServer + " place=" + place + " loadMode=" + loadMode);
                return Observable.empty();
            }

        }
        catch (Exception e) {
            Timber.e(e, "Error loading forecast");
            // Failures while checking or reading the cache become an error observable instead of
            // an exception thrown to the caller.
            return Observable.error(e);
        }
    }

    /**
     * Replaces the forecast's observation data with that of the place's preferred station when one
     * is set and differs from the forecast's station. Otherwise it returns the forecast unchanged.
     * It mutates and returns the same object. It blocks on the first station observation, which is
     * acceptable because it runs inside the server pipeline on the io scheduler.
     */
    public MSForecast enrichWithStationData(MSForecast forecast) {
        String preferredStation = placesManager.getPreferredStation(forecast.getPlace().getKey());
        String forecastStation = forecast.getObservationStation() != null ? forecast.getObservationStation().getKey() : null;
        if (preferredStation != null && ObjectUtils.notEqual(preferredStation, forecastStation)) {
            Timber.d("Will load observation data from preferred station %s instead of ", preferredStation, forecastStation);
            // toBlocking().first() waits for the first emitted item. An error from the station
            // observable surfaces here and fails the server load.
            MSObservation stationObservation = stationObservable.get().loadObservation(preferredStation).toBlocking().first();
            // A null observation leaves the forecast's own station data in place.
            if (stationObservation != null) {
                forecast.setObservationStation(stationObservation.getStation());
                forecast.setCurrent(stationObservation.getCurrent());
                forecast.setPrevious(stationObservation.getPrevious());
                Timber.d("Succefully loaded data from preferred station %s", preferredStation);
            }
            else {
                Timber.e("Unable to get data from preferred station %s", preferredStation);
            }
        }
        return forecast;
    }

    public Quality getCacheQuality(Place place) {
        return getQuality(place, cacheStoreManager);
    }

    /**
     * Maps cache age to a quality using inclusive limits. For example, 3 minutes gives GOOD, 2
     * days gives ACCEPTABLE and 5 days gives NO_RESULT. Exactly 5 minutes still counts as GOOD.
     */
    public static Quality getQuality(Place place, CacheStoreManager cacheStoreManager) {
        long age = getCacheTimestamp(place, cacheStoreManager);
        if (age <= FRESH_CACHE_AGE) {
            return Quality.GOOD;
        }
        if (age <= FORECAST_CACHE_MAX_AGE) {
            return Quality.ACCEPTABLE;
        }
        return Quality.NO_RESULT;
    }


    /**
     * Depends only on the place key, so two Place objects with the same key share one cache entry.
     */
    public static String getCacheKey(Place place) {
        return buildCacheKey(place.getKey());
    }


    /**
     * Return age of cached data
     * @param place place of cache
     * @return milliseconds of cached data
     */
    public static Long getCacheTimestamp(Place place, CacheStoreManager cacheStoreManager) {
        return cacheStoreManager.getAge(getCacheKey(place));
    }

    /**
     * Write failures are logged and swallowed so the loaded forecast is still passed on.
     */
    private void storeInCache(String cacheKey, MSForecast forecast) {
        try {
            cacheStoreManager.store(cacheKey, forecast);
            Timber.d("Forecast for key %s stored in cache", cacheKey);
        }
        catch (Exception e) {
            Timber.e(e, "Error storing loaded forecast in cache");
        }
    }

    /**
     * For a place key k the key is "forecastcache/" followed by k. Changing the prefix makes
     * existing entries unreachable for both forecast services.
     */
    public static String buildCacheKey(String placeKey) {
        return "forecastcache/" + placeKey;
    }

}
