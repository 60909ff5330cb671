package cat.joanpujol.eltemps.android.base.services;

import android.location.Location;

import cat.joanpujol.eltemps.android.base.view.model.Place;

import java.util.List;

import rx.Observable;

/**
 * Detect near locations and send result to an observable
 */
public interface PlacesService {

    /**
     * Search place with specific id
     * @param placeId Place id
     */
    Observable<Place> getPlace(String placeId);

    /**
     * Search places with specific name
     * @param placeName Name to search
     */
    Observable<List<Place>> searchPlaces(String placeName);

    /**
     * Looks up places around the given location. Each emission is a whole list rather than one
     * place at a time.
     */
    Observable<List<Place>> getNearPlaces(Location location);

}
