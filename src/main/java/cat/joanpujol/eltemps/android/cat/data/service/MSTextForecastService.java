package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.eltemps.android.cat.data.observables.MSTextForecastObservable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Loads text forecasts per source, with the same FAST, NORMAL and FORCED cache rules as
 * MSForecastService but with different age limits.
 */
public class MSTextForecastService {

    /**
     * Text entries are used up to 2 days old and count as fresh up to 30 minutes. For example, a 1
     * hour old entry is final in FAST mode, and in NORMAL mode it is emitted and then refreshed
     * from the server.
     */
    private static final long TEXT_CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(2);
    private static final long TEXT_FRESH_CACHE_AGE = TimeUnit.MINUTES.toMillis(30);

    public enum LoadMode {
        FAST,   // retrieve cached data, even if old. Server load only when there is no acceptable cached data
        NORMAL, // retrieve cached data. If not fresh load server data and return
        FORCED  // no cached data. Load from server only
    }

    public static class MSLoadedTextForecast {

        private String source;
        private MSTextForecast forecast;
        private boolean loadFromServerNeeded; // if server load is needed, this variable is true and the
                            // received forecast is still to load rest of data


        public MSLoadedTextForecast(String source, MSTextForecast forecast, boolean loadFromServerNeeded) {
            this.source = source;
            this.forecast = forecast;
            this.loadFromServerNeeded = loadFromServerNeeded;
        }

        public MSTextForecast getForecast() {
            return forecast;
        }

        public boolean isLoadFromServerNeeded() {
            return loadFromServerNeeded;
        }

        @Override
        public String toString() {
            return "MSLoadedTextForecast{" +
                    "source='" + source + '\'' +
                    ", forecast=" + forecast +
                    ", fast=" + loadFromServerNeeded +
                    '}';
        }
    }

    MSTextForecastObservable forecastObservable;
    CacheStoreManager cacheStoreManager;

    /**
     * Get text forecast for given source
     * @param source of the text forecast
     * @param loadMode indicates how to load when the forecast can be fresh cached data, cached data possible outdated, etc.
     * @return observable returning 1 MSLoadedTextForecast object.
     * In some cases this observable can return 2 MSLoadedTextForecast objects so the receiver should be able to handle
     * both values
     */
    public Observable<MSLoadedTextForecast> getTextForecast(final String source, final LoadMode loadMode) {
        // Each subscription runs the cache check again, on the subscribing thread, because no
        // scheduler is applied here.
        return Observable.create(subscriber -> loadTextForecast(source, loadMode, subscriber));
    }

    private void loadTextForecast(String source, LoadMode loadMode, Subscriber<? super MSLoadedTextForecast> subscriber) {
        Timber.d("doLoadTextForecast source=%s loadMode=%b", source, loadMode);
        boolean loadFromServerNeeded = true;

        String cacheKey = buildCacheKey(source);

        try {
            if (loadMode != LoadMode.FORCED) {
                if (cacheStoreManager.isFresh(cacheKey, TEXT_CACHE_MAX_AGE)) {
                    MSTextForecast cachedForecastRaw = (MSTextForecast) cacheStoreManager.load(cacheKey, MSTextForecast.class);

                    // if load mode isn't FAST and text cache data is not fresh, a data load from server is needed
                    if (loadMode != LoadMode.FAST && !cacheStoreManager.isFresh(cacheKey, TEXT_FRESH_CACHE_AGE)) {
                        loadFromServerNeeded = true;
                    } else {
                        // cache data will be send without waiting to server loaded data
                        loadFromServerNeeded = false;
                    }
                    Timber.d("Acceptable TEXT forecast found from cache. LoadFromServerNeeded=%b (cacheKey=%s)", loadFromServerNeeded, cacheKey);
                    // The cached value reaches the subscriber before any server request starts.
                    // With a server load following, the subscriber receives two items.
                    subscriber.onNext(new MSLoadedTextForecast(source, cachedForecastRaw, loadFromServerNeeded));
                } else {
                    Timber.d("No acceptable TEXT forecast found from cache (%s)", cacheKey);
                }
            }

            if (loadFromServerNeeded) {

                // Subscribing the caller's subscriber hands completion and errors over to the
                // server observable. This method does not call onCompleted on this path.
                forecastObservable.loadTextForecast(source)
                        // store in cache
                        .doOnNext((MSTextForecast textForecast) -> storeInCache(cacheKey, textForecast))
                        .map(textForecast -> new MSLoadedTextForecast(source, textForecast, false))
                        // pass forecast to client
                        .subscribe(subscriber);
            } else {
                // Completion is signalled here only when the cached value was final.
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
        Timber.d("finishing doLoadTextForecast");
    }


    private void storeInCache(String cacheKey, MSTextForecast textForecast) {
        try {
            cacheStoreManager.store(cacheKey, textForecast);
        }
        catch (Exception e) {
            Timber.e(e, "Error storing loaded text forecast in cache");
        }
    }

    private static String buildCacheKey(String source) {
        return "textforecastcache/" + source;
    }

}
