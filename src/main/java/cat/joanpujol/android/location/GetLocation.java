/*
 * Drives one location lookup for one RxJava subscriber. Once the Google API client is connected,
 * it emits the last known location. Unless that location already satisfies an unforced request, it
 * asks the fused provider for one more update and completes when that update arrives. The
 * connection callback, the location listener and the unsubscribe action share the finished flag
 * and the subscriber.
 */
package cat.joanpujol.android.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import cat.joanpujol.eltemps.android.base.services.bean.Quality;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

class GetLocation implements LocationListener, GoogleApiClient.ConnectionCallbacks {

    private Subscriber<? super LocationResult> subscriber;
    private GoogleApiClient apiClient;
    private LocationRequest request;
    /**
     * True once the emitted result is final; it is also passed as bestAvailable to each emitted
     * result.
     */
    private boolean finished;

    public GetLocation(LocationRequest request, GoogleApiClient apiClient, Subscriber<? super LocationResult> subscriber) {
        this.apiClient = apiClient;
        this.subscriber = subscriber;
        this.request = request;
    }

    private void fetchLocation() {

        Timber.d("googleClient api connected");

        try {

            // Reset on each fetch, because onConnected can call this again after a reconnect while
            // the callbacks stay registered.
            finished = false;

            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            if (location != null) {

                // Stops early only for an unforced request whose last location is good; a forced
                // request always goes on to ask for an update.
                finished = !request.isForced() && request.isGood(location);

                Timber.d("location request finished %b.  requestForced=%b  desiredLocation=%b",
                        finished, request.isForced(), request.isGood(location));

                notifyResult(location);

                if (finished) {
                    subscriber.onCompleted();
                }
            }

            // Also reached when there is no last location, in which case nothing has been emitted
            // yet and the update is the only source.
            if (!finished) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                        request.toGoogleRequest(),
                        this,
                        Looper.getMainLooper());
            }

        } catch(SecurityException ex) {

            Timber.e(ex,"Expected to have location permission");
            subscriber.onError(ex);
        }
    }

    public void start() {

        Timber.d("GetLocation subscribed");

        if (apiClient.isConnected()) {
            fetchLocation();
        } else {
            Timber.d("No googleClient connected. Will wait for connection");
            apiClient.registerConnectionCallbacks(this);
        }

        // Added after the fetch, so if the subscriber has already completed and been unsubscribed,
        // this teardown runs at once.
        subscriber.add(
                Subscriptions.create(() -> {
                    Timber.d("Unsubscription from subscriber. finished=%b apiClientConnected=%b", finished, apiClient.isConnected());

                    // Location updates can only be removed while connected; the connection
                    // callbacks are removed either way, so a later connect does not fetch for a
                    // subscriber that has gone.
                    if (apiClient.isConnected()) {

                        Timber.d("Removing connection callbacks and location updates because subscriber unsubscribed");

                        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                    }
                    apiClient.unregisterConnectionCallbacks(this);

                }));
    }

    @Override
    public void onConnected(Bundle bundle) {
        fetchLocation();
    }

    private void notifyResult(Location location) {

        // An intermediate last location is flagged not best available; a final one is flagged best
        // available.
        LocationResult result = createResult(request, location, finished);

        Timber.d("Notify location result %s", result);
        subscriber.onNext(result);
    }

    /**
     * Quality is GOOD if the good limits pass, else ACCEPTABLE, else NO_RESULT while still
     * carrying the location. With the default limits, a location 10 minutes old with accuracy 20
     * fails the 5 minute good age but passes the 30 minute acceptable age, so it is ACCEPTABLE.
     */
    static LocationResult createResult(LocationRequest request, Location location, boolean finalResult) {

        LocationResult result;

        if (location != null) {

            Quality quality = Quality.NO_RESULT;

            if (request.isGood(location)) {
                quality = Quality.GOOD;
            } else if (request.isAcceptable(location)) {
                quality = Quality.ACCEPTABLE;
            }

            result = new LocationResult(location, quality, finalResult);

        } else {

            // Without a location, the shared constants are returned so callers can compare them by
            // identity.
            result = finalResult ? LocationResult.NO_RESULT : LocationResult.NO_FAST_RESULT;
        }

        return result;
    }

    @Override
    public void onLocationChanged(Location location) {

        finished = true;

        // An update outside the acceptable limits is dropped, and the stream then completes
        // without a final item.
        if (request.isAcceptable(location)) {
            notifyResult(location);
        }

        subscriber.onCompleted();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs; the lookup is not restarted from here.
        if (!finished) {
            Timber.e("Google client disconnected before getting final location result");
        }
    }
}
