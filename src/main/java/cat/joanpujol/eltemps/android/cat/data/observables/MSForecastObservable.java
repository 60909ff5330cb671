/*
 * Wraps one blocking HTTP forecast request for a place in a cold RxJava Observable. loadForecast
 * does nothing until subscription, then fetchForecast builds the request, runs it on the
 * subscribing thread, parses the body and emits one MSForecast followed by completion.
 * Unsubscribing cancels the call while it is in flight. Failures reach the subscriber through
 * onError, mapped to NetworkException or OperationException.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSForecastParser;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class MSForecastObservable {

    /**
     * Must be injected before any subscription; a null client surfaces as a reportable
     * OperationException through the catch-all in loadForecast.
     */
    @Inject OkHttpClient httpClient;
    @Inject Gson gson;

    private void fetchForecast(Place place, Subscriber<? super MSForecast> subscriber) throws IOException, OperationException {
        // Coordinates are concatenated as they are, so latitude 41.39 and longitude 2.17 give
        // location=41.39,2.17.
        String uri = "http://weather-data.example:5555/forecast?location=" + place.getLatitude() + "," + place.getLongitude();

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);

        final Call call = httpClient.newCall(request);
        //If observer unsubscribe, cancel pending http call
        subscriber.add(Subscriptions.create(() -> {
            // The hook is registered before execute, so an unsubscribe during the blocking call
            // aborts it; cancel errors are only logged so they are not thrown out of unsubscribe.
            try {
                Timber.d("Cancelling call to load forecast due to unsubscribe");
                call.cancel();
            } catch (Exception e) {
                Timber.e(e, "Error cancelling call");
            }
        }));
        // Blocks until the response arrives; a cancelled or failed call throws IOException, which
        // loadForecast wraps in NetworkException.
        Response response = call.execute();

        try {
            // Only 200 counts as success; any other code, e.g. 500, becomes a NetworkException
            // carrying it, and nothing is emitted.
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                MSForecast forecast = new MSForecastParser().parseForecast(reader);
                // The timestamp comes from the device clock at parse time.
                forecast.setLastUpdateFromServer(new Date());
                subscriber.onNext(forecast);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            // The finally block closes the body on the success path, on the error path and when
            // parsing throws.
            response.body().close();
        }
    }

    public Observable<MSForecast> loadForecast(final Place place) {
        return Observable.create(subscriber -> {
            try {
                fetchForecast(place, subscriber);
            } catch (IOException e) {
                subscriber.onError(new NetworkException("Network error while loading forecast", e));
            } catch (OperationException e) {
                subscriber.onError(e);
            } catch (Exception e) {
                subscriber.onError(new OperationException("Error while loading forecast", e).setReportable(true));
            }
        });
    }
}
