/*
 * Finds a forecast already held in the cache for a place at or near a requested place and emits it
 * without any network access. loadCachedForecast does the work each time it is subscribed: it asks
 * findNearestCachedPlace for a candidate, may fall back to the last visited place, and loads that
 * place's forecast from cacheStoreManager. findNearestCachedPlace first keeps the ten places
 * nearest the origin by approximate squared distance. It then keeps those within the distance
 * limit whose cache quality is usable and picks the one whose cache age is smallest. The three
 * package-private fields must be injected before any subscription.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.location.FastDistanceCalculator;
import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MSForecastCachedDataService {

    /**
     * Source of the last visited place, used only as a fallback when no near cached place is
     * found.
     */
    CurrentApplicationState applicationState;
    /**
     * Supplies every known place searched by findNearestCachedPlace.
     */
    PlacesManager placesManager;
    /**
     * Holds the cached forecasts and their ages, read both for quality checks and for loading the
     * forecast itself.
     */
    CacheStoreManager cacheStoreManager;

    /**
     * Emits at most one forecast and then completes, so an empty result is a normal completion,
     * not an error. Because Observable.create runs the lambda on subscription, the search and the
     * cache read happen on the subscribing thread. They are repeated for each subscriber. Any
     * exception, including one from the cache load, goes to onError instead of being thrown.
     */
    public Observable<MSForecast> loadCachedForecast(final Place originPlace, final boolean tryLastVisitedPlace) {
        return Observable.create(
                (Subscriber<? super MSForecast> subscriber) -> {
                        try {

                            Place placeWithCachedData = findNearestCachedPlace(originPlace, placesManager.getAllPlaces());

                            if (placeWithCachedData == null && tryLastVisitedPlace) {
                                placeWithCachedData = applicationState.getLastVisitedPlace();
                            }

                            // The near place already passed this check inside
                            // findNearestCachedPlace; it matters for the last visited place, which
                            // may have no usable cache.
                            if (placeWithCachedData != null && MSForecastService.getQuality(placeWithCachedData, cacheStoreManager).isUsable()) {
                                Timber.d("Found place with cached data %s", placeWithCachedData);
                                subscriber.onNext((MSForecast) cacheStoreManager.load(MSForecastService.getCacheKey(placeWithCachedData), MSForecast.class));
                            }
                            else {
                                Timber.d("Not able to found place with cached data");
                            }
                            subscriber.onCompleted();

                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                }
        );
    }

    /**
     * Find a place with usable cached forecast near the given place.
     * @param originPlace origin place
     * @param places list of all places to search cache
     * @return best place with cached data or null if not found
     */
    private Place findNearestCachedPlace(Place originPlace, List<Place> places) {

        // Like the candidate places below, an originPlace without coordinates cannot be measured,
        // so no near place is returned for it.
        if (originPlace.getLatitude() == null || originPlace.getLongitude() == null) {
            return null;
        }
        // The calculator is fixed to the origin's coordinates and serves both the squared
        // approximation used for ranking and the distanceTo used for the distance limit.
        FastDistanceCalculator fastDistanceCalculator = new FastDistanceCalculator(originPlace.getLatitude(), originPlace.getLongitude());

        // nearPlaces depends only from place distance.
        // could be possible that a nearest place with cache lower quality that another but near place with high quality cache is skipped
        TreeSet<Place> nearPlaces = new TreeSet<>(new Place.DistanceComparator(fastDistanceCalculator));

        // Bounds the candidates whose cache is inspected below, so the quality lookups cost at
        // most ten cache reads however many places exist.
        final int nearPlacesCount = 10;

        // Overwritten after the first add, because the set holds fewer than ten places at that
        // point; it only takes part in comparisons once the set is full.
        double distanceFarthestNearPlace = Double.MAX_VALUE;
        for (Place place : places) {
            if (place.getLatitude() != null
                    && place.getLongitude() != null
                    && place.getKey() != null) {
                // Squared distances are only compared with each other, so their order matches the
                // order of the real distances.
                double distance = fastDistanceCalculator.approximateSquaredDistance(place.getLatitude(), place.getLongitude());
                if (nearPlaces.size() < nearPlacesCount) {
                    // A TreeSet treats places its comparator ranks as equal as duplicates, so such
                    // a place is not added and the set may end up with fewer than ten entries.
                    nearPlaces.add(place);
                    distanceFarthestNearPlace = fastDistanceCalculator.approximateSquaredDistance(nearPlaces.last().getLatitude(), nearPlaces.last().getLongitude());
                }
                else if (distance < distanceFarthestNearPlace) {
                    // With ten places held, a closer place evicts the current farthest one. For
                    // example, if the farthest held place has squared distance 9 and the new one
                    // 4, the farthest is removed and the new one inserted.
                    nearPlaces.pollLast();
                    nearPlaces.add(place);
                    distanceFarthestNearPlace = fastDistanceCalculator.approximateSquaredDistance(nearPlaces.last().getLatitude(), nearPlaces.last().getLongitude());
                }
            }
        }

        // Compared with distanceTo below, not with the squared approximation used for ranking.
        final double maxDistanceWithAcceptableQuality = 5000;
        Comparator<Place> oldestUsableCacheFirstComparator = new Comparator<Place>() {
            @Override
            public int compare(Place place, Place place2) {
                // Sorts by cache age ascending, so first() is the place with the smallest age,
                // that is, the most recently cached entry. Two places with the same age compare as
                // equal, and the TreeSet keeps only the one added first.
                return (int) (MSForecastService.getCacheTimestamp(place, cacheStoreManager) - MSForecastService.getCacheTimestamp(place2, cacheStoreManager));
            }
        };

        TreeSet<Place> bestPlaces = new TreeSet<>(oldestUsableCacheFirstComparator);
        Timber.d("Found %d near places", nearPlaces.size());
        for (Place nearPlace : nearPlaces) {
            // A near place qualifies only if it is within the distance limit and its cache is at
            // least ACCEPTABLE. Being among the ten nearest is not enough on its own.
            if (fastDistanceCalculator.distanceTo(nearPlace.getLatitude(), nearPlace.getLongitude()) <= maxDistanceWithAcceptableQuality
                    && MSForecastService.getQuality(nearPlace, cacheStoreManager).isUsable()) {
                bestPlaces.add(nearPlace);
            }
        }
        // For example, if qualifying places have ages of 2 minutes and 3 hours, the 2-minute entry
        // is returned. With no qualifying place the result is null.
        return bestPlaces.isEmpty() ? null : bestPlaces.first();
    }

}
