package cat.joanpujol.android.location;

import android.Manifest;
import android.location.Location;

import androidx.core.content.ContextCompat;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Get current location using google location services
 */
public class CurrentLocationObservable {

    /**
     * Read by getLocation and by the fallback. It must be injected before either runs, or they
     * throw NullPointerException.
     */
    @Inject
    CurrentApplicationState applicationState;

    /**
     * Get current location using {@code request}
     * If no location is retrieved in the time specified by {@code request} then the last know location is emitted.
     * The location service is subscribed until error or until a location update arrives.
     * If {@code request.isForced()} == false and the last known location has {@code Quality#GOOD} only that item is emitted.
     *
     * @param request Specifies the timeout and the conditions to return a location
     * @param googleClient googleClient used to access the location service
     *
     * @return Observable which emits values of type {@code LocationResult} depending on the specified location quality in {@code request} param
     */
    public Observable<LocationResult> getLocation(final LocationRequest request, final GoogleApiClient googleClient) {

        Observable<LocationResult> getLocationObservable;

        // Permission is checked once, when getLocation is called, and not again when the returned
        // Observable is subscribed.
        if (hasLocationPermission()) {

            getLocationObservable = Observable.create(subscriber -> {

                Timber.d("started getLocation");
                new GetLocation(request, googleClient, subscriber).start();

            });
        } else {
            Timber.d("Returning NO_RESULT because no permissions to access location service");
            // A single NO_RESULT completes at once, so the timeout below never fires on this path.
            getLocationObservable = Observable.just(LocationResult.NO_RESULT);
        }

        // With the default 10000 ms request this gives 10500 ms. RxJava's timeout also applies
        // between items, so a gap this long after the first emission switches to the fallback too.
        long timeoutMillis = request.getTimeoutMillis() + 500; //on timeout will get the last location
        Timber.d("Timeout is %d ms", timeoutMillis);

        // doOnNext comes after timeout so that fallback results are also saved as the best current
        // location.
        return getLocationObservable
                .timeout(timeoutMillis, TimeUnit.MILLISECONDS, getLastLocationOrFallback(request, googleClient))
                .doOnNext(locationResult -> {
                    if (locationResult.hasLocation()) {
                        applicationState.setBestCurrentLocation(locationResult.getLocation());
                    }
                });
    }

    private Observable<LocationResult> getLastLocationOrFallback(LocationRequest request, GoogleApiClient googleClient) {
        // Deferred so the last location is read when the timeout fires, not when getLocation
        // builds the chain.
        return Observable.defer(() -> {
                LocationResult result = getLastLocation(googleClient, request);

                // Identity check, since getFinalLocation returns this exact constant when nothing
                // is acceptable.
                if (result == LocationResult.NO_RESULT) {
                    // getBestCurrentPlace must not return null here.
                    PlaceResult placeResult = applicationState.getBestCurrentPlace();

                    if (placeResult.hasPlace()) {
                        result = placeResult.getLocationResult();
                    }
                }

                Timber.e("Timeout getting last location, trying to fallback to last know one %s", result);
                return Observable.just(result);
        });
    }

    /*
    Get the last location successful and without timeout or NO_RESULT if there is any error
     */
    private LocationResult getLastLocation(GoogleApiClient googleClient, LocationRequest request) {

        LocationResult result =  googleClient.isConnected() ? getFinalLocation(googleClient, request) :
                LocationResult.NO_RESULT;

        if (result != LocationResult.NO_RESULT) {
            applicationState.setBestCurrentLocation(result.getLocation());
        }

        return result;
    }

    /**
     * Only locations that pass isAcceptable count, and they are marked final (bestAvailable true).
     */
    private LocationResult getFinalLocation(GoogleApiClient googleClient, LocationRequest request) {

        LocationResult result;

        Location location = fetchLastLocation(googleClient);

        if (location != null && request.isAcceptable(location)) {
            result = GetLocation.createResult(request, location, true);
        } else {
            result = LocationResult.NO_RESULT;
        }

        return result;
    }

    /**
     * Returns null when no permission is held or when the call throws SecurityException, e.g.
     * because permission was revoked after the check.
     */
    private Location fetchLastLocation(GoogleApiClient googleClient) {
        Location location = null;

        if (hasLocationPermission()) {
            try {
                location = LocationServices.FusedLocationApi.getLastLocation(googleClient);
            } catch (SecurityException e) {
                Timber.e(e, "No location permission");
            }
        }

        return location;
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(applicationState.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(applicationState.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PERMISSION_GRANTED;
    }
}
