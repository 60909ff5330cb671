/*
 * Fetches air quality data through AirQualityObservable and stores the returned observations in
 * Realm before a result is passed on. Both public methods return lazy Rx types, so nothing is
 * fetched or stored until the result is subscribed.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import io.realm.Realm;

import java.util.List;

import javax.inject.Provider;

import rx.Completable;
import rx.Single;

public class AirQualityService {

    AirQualityObservable observable;

    /**
     * A provider rather than a Realm, so each store call gets its own instance and closes it.
     */
    Provider<Realm> realmProvider;

    /**
     * Completes only after the list has been stored; the list itself is not emitted.
     */
    public Completable saveObservations() {
        return observable.fetchObservations()
                .doOnSuccess((airObservationList) -> {
                            store(airObservationList);
                        }
                )
                .toCompletable();
    }

    /**
     * Stores the observations first, then emits only the overall quality.
     */
    public Single<MSAirQualityType> saveQuality(String[] codes) {
        return observable.fetchQuality(codes)
                .doOnSuccess((airQuality) -> {
                            store(airQuality.getObservations());
                        }
                )
                .map((airQuality) -> airQuality.getQuality());
    }

    /**
     * Saves the observations in one transaction, cancelled if a save fails; the Realm is closed
     * either way.
     */
    private void store(List<MSAirObservation> observations) {
        Realm realm = realmProvider.get();
        try {
            realm.beginTransaction();

            for (MSAirObservation observation : observations) {
                new MSAirObservationDAO(realm).save(observation);
            }

            realm.commitTransaction();
        } catch (RuntimeException e) {
            // beginTransaction itself may have failed, so only an open transaction is cancelled.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        } finally {
            realm.close();
        }
    }
}
