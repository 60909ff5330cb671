/*
 * Resolves places by key, by text search and by location. Every place that comes from the server
 * is registered in placesManager with new, empty PlaceProperties, so later key lookups can be
 * answered locally. A key lookup first asks placesManager and only goes to the server when no
 * place is found there. The server-based observables are subscribed on the io scheduler.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import android.location.Location;

import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.state.PlaceProperties;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MSPlacesService implements PlacesService {

    private static final long FAST_MODE_MAX_CACHE_AGE = TimeUnit.DAYS.toMillis(2);
    private static final long NORMAL_MODE_OLD_CACHE_AGE = TimeUnit.MINUTES.toMillis(30);


    PlacesManager placesManager;
    MSPlacesObservable placesObservable;

    @Override
    public Observable<Place> getPlace(final String placeKey) {
        // A locally known place is returned at once without subscribing on the io scheduler.
        Place cachedPlace = placesManager.getPlace(placeKey);
        if (cachedPlace != null) {
            return Observable.just(cachedPlace);
        }
        else {
            return placesObservable.loadPlace(placeKey)
                    .doOnNext(place -> placesManager.addPlace(place, new PlaceProperties()))
                    .subscribeOn(Schedulers.io());
        }
    }

    @Override
    public Observable<List<Place>> searchPlaces(final String query) {
        return placesObservable.searchPlaces(query)
                .doOnNext((List<Place> places) -> {
                    // Every place in each result list is registered with new, empty properties.
                    for (Place place : places) {
                        placesManager.addPlace(place, new PlaceProperties());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Place>> getNearPlaces(Location location) {
        // The coordinates become strings by concatenation with an empty string, which uses Java's
        // default double formatting.
        return placesObservable.searchNearPlaces(location.getLatitude() +"", location.getLongitude() +"")
                .doOnNext((List<Place> places) -> {
                    for (Place place : places) {
                        placesManager.addPlace(place, new PlaceProperties());
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
