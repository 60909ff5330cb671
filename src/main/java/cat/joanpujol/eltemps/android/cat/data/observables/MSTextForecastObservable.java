/*
 * Loads a text forecast for a given source as a cold Observable. loadTextForecast runs
 * fetchTextForecast on subscription. fetchTextForecast issues a blocking GET, parses the body with
 * MSTextForecastParser, stamps the local fetch time, emits one MSTextForecast and completes.
 * Thrown IOExceptions become NetworkException.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSTextForecastParser;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MSTextForecastObservable {

    @Inject OkHttpClient httpClient;
    @Inject Gson gson;

    private void fetchTextForecast(String source, Subscriber<? super MSTextForecast> subscriber) throws IOException, ExternalDataParsingError {

        // The source is concatenated as given, so it must already be valid inside a query string.
        String uri = "http://weather-data.example:5555/textForecast?source=" + source;

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                MSTextForecast forecast = new MSTextForecastParser().parseTextForecast(reader);
                // The timestamp is the device clock at parse time.
                forecast.setLastUpdatedFromServer(new Date());
                subscriber.onNext(forecast);
                Timber.d("Text forecast loaded and onNext sent");
                subscriber.onCompleted();
                Timber.d("Text forecast loaded and onCompleted sent");
            } else {
                // A status other than 200 reaches the subscriber as a plain RuntimeException
                // through onError, bypassing the mapping in loadTextForecast.
                subscriber.onError(new RuntimeException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            // The finally block closes the body on success, on a bad status and when parsing
            // throws.
            response.body().close();
        }
    }

    public Observable<MSTextForecast> loadTextForecast(final String source) {
        return Observable.create(subscriber -> {
            try {
                fetchTextForecast(source, subscriber);
            } catch (IOException e) {
                subscriber.onError(new NetworkException("Error loading text forecast", e));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }
}
