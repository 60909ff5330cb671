/*
 * Looks up weather stations near a coordinate pair. loadStations returns a cold Observable whose
 * subscription runs fetchStations on the subscribing thread. fetchStations performs a blocking
 * HTTP GET, parses the body into a list of MSStationInfo, emits it once and completes. Only the
 * HTTP client is injected here.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.eltemps.android.cat.data.parsers.MSSearchStationsParser;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;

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

public class MSStationsObservable {

    @Inject OkHttpClient httpClient;

    private void fetchStations(String latitude, String longitude, Subscriber<? super List<MSStationInfo>> subscriber) throws IOException, ExternalDataParsingError {

        // The pair is joined and then encoded as one value, so 41.39 and 2.17 are sent as
        // near=41.39%2C2.17.
        String uri = "http://weather-search.example:5555/searchStations?near=" + URLEncoder.encode(latitude + "," + longitude, "UTF-8");

        Request request = new Request.Builder()
                .url(uri)
                .build();

        Timber.d("GET " + uri);
        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() == 200) {
                Reader reader = response.body().charStream();
                List<MSStationInfo> stations = new MSSearchStationsParser().parseStations(reader);
                // The list is emitted whole in one onNext, even when it is empty.
                subscriber.onNext(stations);
                subscriber.onCompleted();
            } else {
                // A bad status is delivered as a plain RuntimeException through onError, not
                // thrown, so loadStations never wraps it.
                subscriber.onError(new RuntimeException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            // Closing in finally releases the connection on every path.
            response.body().close();
        }
    }

    public Observable<List<MSStationInfo>> loadStations(final String latitude, final String longitude) {
        return Observable.create(subscriber -> {
            try {
                fetchStations(latitude, longitude, subscriber);
            } catch (IOException e) {
                subscriber.onError(new NetworkException("Network error while searching places for lat=" + latitude + " lng=" + longitude, e));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }
}
