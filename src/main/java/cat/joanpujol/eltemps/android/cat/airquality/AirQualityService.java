package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import io.realm.Realm;

import javax.inject.Provider;

import rx.Completable;
import rx.Single;

/**
 * Fetches air data and stores every returned observation in Realm within one transaction per
 * response.
 */
public class AirQualityService {

    AirQualityObservable observable;

    Provider<Realm> realmProvider;

    public Completable saveObservations() {
        return observable.fetchObservations()
                .doOnSuccess((airObservationList) -> {
                            // This runs on the thread that delivers the success, so the Realm is
                            // obtained, written and closed on that same thread.
                            Realm realm = realmProvider.get();
                            try {
                                realm.beginTransaction();

                                for (MSAirObservation observation : airObservationList) {
                                    new MSAirObservationDAO(realm).save(observation);
                                }

                                realm.commitTransaction();
                            } catch (RuntimeException e) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                throw e;
                            } finally {
                                realm.close();
                            }
                        }
                )
                .toCompletable();
    }

    /**
     * Stores the observations from the response and then emits only its overall quality.
     */
    public Single<MSAirQualityType> saveQuality(String[] codes) {
        return observable.fetchQuality(codes)
                .doOnSuccess((airQuality) -> {
                            Realm realm = realmProvider.get();
                            try {
                                realm.beginTransaction();

                                for (MSAirObservation observation : airQuality.getObservations()) {
                                    new MSAirObservationDAO(realm).save(observation);
                                }

                                realm.commitTransaction();
                            } catch (RuntimeException e) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                throw e;
                            } finally {
                                realm.close();
                            }
                        }
                )
                .map((airQuality) -> airQuality.getQuality());
    }
}
