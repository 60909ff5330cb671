/*
 * Turns location lookups into place lookups. Each subscription asks CurrentLocationObservable for
 * locations, wraps each result that has coordinates in a Place keyed by latitude and longitude,
 * and maps empty results to the matching PlaceResult constant. Every result is also recorded in
 * the shared application state.
 */
package cat.joanpujol.android.location;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class CurrentPlaceObservable {

    @Inject
    Lazy<CurrentLocationObservable> locationObservable;

    @Inject
    Lazy<CurrentApplicationState> applicationState;

    public Observable<PlaceResult> getPlace(final GoogleApiClient googleClient) {
        // Uses a request built only from defaults: default qualities, the default timeout, and not
        // forced.
        return getPlace(new LocationRequest.Builder().build(), googleClient);
    }

    public Observable<PlaceResult> getPlace(final LocationRequest locationRequest, final GoogleApiClient googleClient) {

        // Deferring keeps the location lookup and its permission check from starting until someone
        // subscribes, and repeats both for each subscriber.
        return Observable.defer(() -> {
            Timber.d("getPlace (Place) subscribed");

            return locationObservable.get().getLocation(locationRequest, googleClient)

                    .map(locationResult -> {

                        PlaceResult result;

                        if (locationResult.hasLocation()) {

                            // The place id is the text latlng followed by both coordinates;
                            // latitude 41.5 and longitude 2.1 give latlng41.5,2.1.
                            Place place = new Place("latlng" + locationResult.getLocation().getLatitude() + "," + locationResult.getLocation().getLongitude() , "");
                            place.setLatitude(locationResult.getLocation().getLatitude() );
                            place.setLongitude(locationResult.getLocation().getLongitude());

                            result = new PlaceResult(place,
                                    locationResult,
                                    locationResult.getQuality(),
                                    locationResult.isBestAvailable());

                        } else {
                            // Only the NO_FAST_RESULT instance maps to PlaceResult.NO_FAST_RESULT;
                            // every other result without a location becomes PlaceResult.NO_RESULT.
                            result = locationResult == LocationResult.NO_FAST_RESULT ?
                                    PlaceResult.NO_FAST_RESULT :
                                    PlaceResult.NO_RESULT;
                        }

                        return result;
                    })
            .doOnNext(locationResult -> {

                // This also runs for empty results, storing a null location and the placeholder
                // PlaceResult as the best current values.
                CurrentApplicationState currentApplicationState = applicationState.get();
                currentApplicationState.setBestCurrentLocation(locationResult.getLocation());
                currentApplicationState.setBestCurrentPlace(locationResult);
            });
        });
    }
}
