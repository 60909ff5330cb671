/*
 * Fetches air quality data over HTTP with OkHttp and exposes it as RxJava Single values: one
 * method returns the observation list for the map, the other the quality for a set of station
 * codes. Each public method wraps a private blocking request in Single.create, so the request runs
 * again on every subscription, on the subscribing thread. The private methods hand the response
 * body to AirQualityParser and report the outcome to the subscriber. client must be set by
 * injection before either Single is subscribed.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQuality;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class AirQualityObservable {

    OkHttpClient client;
    Gson gson;

    private void requestObservations(SingleSubscriber<? super List<MSAirObservation>> subscriber) throws IOException, OperationException {

        Request request = new Request.Builder()
                .url("http://airquality.example:5555/airObservationMap")
                .build();

        Timber.d("GET http://airquality.example:5555/airObservationMap");

        // execute blocks until the response arrives; an IOException here is thrown before the try,
        // so there is no body to close, and the Single.create wrapper passes it to onError.
        Response response = client.newCall(request).execute();
        try {

        // Any other status, such as 404 or 500, becomes a NetworkException carrying the code, and
        // the body is not read.
        if (response.code() == 200) {
            Reader reader = response.body().charStream();

            AirQualityParser airQualityParser = new AirQualityParser();

            List<MSAirObservation> airObservationList = airQualityParser.parseObservations(reader);

            subscriber.onSuccess(airObservationList);

        } else {
            subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
        }
        } finally {
            // Runs after success, after an error status and after a parsing exception, so the body
            // and its connection are released on every path that got a response.
            response.body().close();
        }
    }

    public Single<List<MSAirObservation>> fetchObservations() {
        return Single.create(singleSubscriber -> {
            try {
                requestObservations(singleSubscriber);
            } catch (Exception e) {
                singleSubscriber.onError(e);
            }
        });
    }

    public Single<MSAirQuality> fetchQuality(String[] codes) {
        return Single.create(singleSubscriber -> {
            try {
                requestQuality(codes, singleSubscriber);
            } catch (Exception e) {
                singleSubscriber.onError(e);
            }
        });
    }

    private void requestQuality(String[] codes, SingleSubscriber<? super MSAirQuality> subscriber) throws IOException, OperationException {
        // Codes are joined with commas, so {"a", "b"} gives codes=a,b; an empty array leaves the
        // value empty.
        String url = "http://airquality.example:5555/airObservation?codes=" + StringUtils.join(codes, ",") + "&type=icqa";

        Request request = new Request.Builder()
                .url(url)
                .build();

        Timber.d("GET " + url);

        Response response = client.newCall(request).execute();
        try {

        if (response.code() == 200) {
            Reader reader = response.body().charStream();

            AirQualityParser airQualityParser = new AirQualityParser();

            MSAirQuality airQuality = airQualityParser.parseQuality(reader);

            // The parser returns null when the response has no "data" object, and that case is
            // reported here as no data.
            if (airQuality != null) {
                subscriber.onSuccess(airQuality);
            } else {
                subscriber.onError(new ExternalDataParsingError("No data found"));
            }
        } else {
            subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
        }
        } finally {
            response.body().close();
        }
    }
}
