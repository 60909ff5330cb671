/*
 * Offers three cold RxJava Observables, each backed by a blocking HTTP GET: loadPlace fetches a
 * forecast by key and emits only its Place, searchPlaces queries by free text, and
 * searchNearPlaces queries by a latitude,longitude pair. Each public method defers to a private
 * fetch method that runs on the subscribing thread, emits once and then completes on status 200,
 * reports any other status through onError, and always closes the response body. They differ in
 * exception mapping: only searchPlaces wraps IOException in NetworkException.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSForecastParser;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSSearchPlacesParser;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MSPlacesObservable {

    /**
     * Shared by all three fetch methods, and must be injected before any returned Observable is
     * subscribed.
     */
    @Inject OkHttpClient httpClient;
    @Inject Gson gson;

    public Observable<Place> loadPlace(final String key) {
        // Every exception, IOException included, is forwarded unchanged, so subscribers of
        // loadPlace can receive raw network errors.
        return Observable.create(subscriber -> {
            try {
                fetchPlaceForecast(key, subscriber);
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }

    private void fetchPlaceForecast(String key, Subscriber<? super Place> subscriber) throws IOException, OperationException {
        // The key is concatenated as given, so it must already be valid inside a query string.
        String uri = "http://weather-data.example:5555/forecast?key=" + key;

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                // The whole forecast is parsed even though only its Place is emitted.
                MSForecast forecast = new MSForecastParser().parseForecast(reader);
                subscriber.onNext(forecast.getPlace());
                Timber.d("Forecast loaded to get place and onNext sent");
                subscriber.onCompleted();
                Timber.d("Forecast loaded to get place and onCompleted sent");
            } else {
                // A status other than 200, e.g. 503, becomes a NetworkException carrying the code,
                // and no Place is emitted.
                subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            // Closing in finally releases the connection whether parsing succeeds, fails or the
            // status is an error.
            response.body().close();
        }
    }

    public Observable<List<Place>> searchPlaces(final String search) {
        // IOException, which includes encoding failures from URLEncoder as well as call failures,
        // is wrapped with the search text; parse errors and all other exceptions pass through.
        return Observable.create(subscriber -> {
            try {
                fetchSearchResults(search, subscriber);
            } catch (IOException e) {
                subscriber.onError(new NetworkException("Network error while searching places for " + search, e));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }

    private void fetchSearchResults(String search, Subscriber<? super List<Place>> subscriber) throws IOException, ExternalDataParsingError {

        // The text is UTF-8 URL-encoded, so a search for Sant Cugat is sent as Sant+Cugat.
        String uri = "http://weather-search.example:5555/searchLocations?search=" + URLEncoder.encode(search, "UTF-8");

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                List<Place> places = new MSSearchPlacesParser().parsePlaces(reader);
                // The whole result list goes out in a single onNext, so an empty list still emits
                // once before completion.
                subscriber.onNext(places);
                Timber.d("Search place result received and onNext sent");
                subscriber.onCompleted();
                Timber.d("Search place result received and onCompleted sent");
            } else {
                subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            response.body().close();
        }
    }

    public Observable<List<Place>> searchNearPlaces(final String latitude, final String longitude) {
        // All exceptions, IOException included, pass through unchanged.
        return Observable.create(subscriber -> {
            try {
                fetchNearPlaces(latitude, longitude, subscriber);
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }

    private void fetchNearPlaces(String latitude, String longitude, Subscriber<? super List<Place>> subscriber) throws IOException, ExternalDataParsingError {

        // The pair is joined first and then encoded, so 41.39 and 2.17 are sent as
        // near=41.39%2C2.17.
        String uri = "http://weather-search.example:5555/searchLocations?near=" + URLEncoder.encode(latitude + "," + longitude, "UTF-8");

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                List<Place> places = new MSSearchPlacesParser().parsePlaces(reader);
                subscriber.onNext(places);
                Timber.d("Search near places result received and onNext sent");
                subscriber.onCompleted();
                Timber.d("Search near places result received and onCompleted sent");
            } else {
                // This path emits a plain RuntimeException, not NetworkException, so subscribers
                // that match on NetworkException will not see it as a network error.
                subscriber.onError(new RuntimeException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            // The body is closed on every path, including parse failures.
            response.body().close();
        }
    }
}
