/*
 * Wraps three blocking HTTP GET calls to the beaches API as RxJava Singles: each public load
 * method returns a Single whose subscribe body calls a private fetch method and routes any thrown
 * exception to onError. Each fetch builds the request, logs the URL and runs it synchronously with
 * the shared httpClient. A status other than 200 is emitted as a NetworkException; otherwise the
 * body is parsed with PlatjaParser and the result is emitted. The response body is closed in a
 * finally block on every path. httpClient must be injected before any Single is subscribed, and
 * the request runs on whatever thread subscribes.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Cridada al servidor per obtenir les platges
 */
public class PlatgesObservable {

    /**
     * Set by PlatgesObservable_MembersInjector after construction; every fetch calls newCall on
     * it, so it must be non-null before a Single is subscribed.
     */
    OkHttpClient httpClient;
    Gson gson;

    private void fetchAllBeaches(SingleSubscriber<? super List<Platja>> singleSuscriber) throws IOException, OperationException {
        Request request = new Request.Builder()
                .url("http://beaches-api.example:5555/beachesMap")
                .build();

        Timber.d("GET http://beaches-api.example:5555/beachesMap");

        // execute() blocks until the response arrives; an IOException thrown here never reaches
        // the try block and goes to the catch in the calling load method, which passes it to
        // onError.
        Response response = httpClient.newCall(request).execute();
        try {
            // Only exactly 200 counts as success; for example a 204 or 304 is reported as a
            // NetworkException carrying that code.
            if (response.code() != 200) {
                singleSuscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            } else {
                Reader jsonReader = response.body().charStream();
                singleSuscriber.onSuccess(new PlatjaParser().parseBeachList(jsonReader));
            }
        } finally {
            // Closing in finally releases the connection even when parsing throws; the parse
            // exception then propagates to the caller's catch and becomes onError.
            response.body().close();
        }
    }

    /**
     * Nothing is sent until subscription, and each new subscriber triggers a fresh request.
     */
    public Single<List<Platja>> loadAllBeaches() {
        return Single.<List<Platja>>create(singleSubscriber -> {
                    try {
                        fetchAllBeaches(singleSubscriber);
                    } catch (Exception exception) {
                        singleSubscriber.onError(exception);
                    }
                });
    }

    public Single<List<Platja>> loadBeachesByTown(String townCode) {
        return Single.<List<Platja>>create(singleSubscriber -> {
            try {
                fetchBeachesByTown(townCode, singleSubscriber);
            } catch (Exception exception) {
                singleSubscriber.onError(exception);
            }
        });
    }

    public Single<Platja> loadBeach(String beachCode, String beachType) {
        return Single.<Platja>create(singleSubscriber -> {
            try {
                fetchBeach(beachCode, beachType, singleSubscriber);
            } catch (Exception exception) {
                singleSubscriber.onError(exception);
            }
        });
    }

    private void fetchBeachesByTown(String townCode, SingleSubscriber<? super List<Platja>> singleSuscriber) throws IOException, OperationException {
        String requestEncoded = "http://beaches-api.example:5555/searchBeaches?listByTownCode=" + townCode;
        Request request = new Request.Builder()
                .url(requestEncoded)
                .build();

        Timber.d("GET " + requestEncoded);

        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() != 200) {
                singleSuscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            } else {
                Reader jsonReader = response.body().charStream();
                singleSuscriber.onSuccess(new PlatjaParser().parseBeachList(jsonReader));
            }
        } finally {
            response.body().close();
        }
    }

    /**
     * Unlike the list fetches, parses the body as a single beach with parseBeach.
     */
    private void fetchBeach(String beachCode, String beachType, SingleSubscriber<? super Platja> singleSuscriber) throws IOException, OperationException {
        String requestEncoded = "http://beaches-api.example:5555/beach?code=" + beachCode + "&type=" + beachType;
        Request request = new Request.Builder()
                .url(requestEncoded)
                .build();

        Timber.d("GET " + requestEncoded);

        Response response = httpClient.newCall(request).execute();

        try {
            if (response.code() != 200) {
                singleSuscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            } else {
                Reader jsonReader = response.body().charStream();
                singleSuscriber.onSuccess(new PlatjaParser().parseBeach(jsonReader));
            }
        } finally {
            response.body().close();
        }
    }
}
