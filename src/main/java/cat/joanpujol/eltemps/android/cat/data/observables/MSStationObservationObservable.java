/*
 * Fetches a station observation by key over blocking HTTP and exposes it as a cold Observable that
 * emits one MSObservation and then completes. loadObservation delegates to fetchObservation on the
 * subscribing thread. Thrown exceptions are mapped, IOException to NetworkException and anything
 * else to a reportable OperationException.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import cat.joanpujol.eltemps.android.cat.data.beans.MSObservation;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSForecastParser;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MSStationObservationObservable {

    @Inject OkHttpClient httpClient;
    @Inject Gson gson;

    private void fetchObservation(String key, Subscriber<? super MSObservation> subscriber) throws IOException, OperationException {
        // The key is concatenated as given, so it must already be safe inside a query string.
        String uri = "http://weather-data.example:5555/observation?key=" + key;

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();
        try {

        if (response.code() == 200) {
            Reader reader = response.body().charStream();
            // Observation bodies are parsed by the forecast parser's parseObservation method.
            MSObservation observation = new MSForecastParser().parseObservation(reader);
            subscriber.onNext(observation);
            subscriber.onCompleted();
        } else {
            // A status other than 200 is sent straight to onError as a RuntimeException; because
            // it is not thrown, it skips the OperationException wrapping in loadObservation.
            subscriber.onError(new RuntimeException("Error retrieving data. Response status code is " + response.code()));
        }
        } finally {
            // The finally block closes the body on success, on a bad status and when parsing
            // throws.
            response.body().close();
        }
    }

    public Observable<MSObservation> loadObservation(final String key) {
        return Observable.create(subscriber -> {
            try {
                fetchObservation(key, subscriber);
            } catch (IOException e) {
                // Only thrown exceptions land here; parse failures and other errors are wrapped
                // and flagged reportable.
                subscriber.onError(new NetworkException("Network error while loading forecast", e));
            } catch (Exception e) {
                subscriber.onError(new OperationException("Error while loading forecast", e).setReportable(true));
            }
        });
    }

}
