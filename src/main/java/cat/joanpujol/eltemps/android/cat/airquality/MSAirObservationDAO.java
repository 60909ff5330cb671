/*
 * Saves an air observation into an open Realm: it updates the stored row with the same code or
 * inserts a new one. Callers must hold a write transaction, as AirQualityService.store does.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;

import io.realm.Realm;
import io.realm.RealmQuery;

public class MSAirObservationDAO {

    private Realm realm;

    public MSAirObservationDAO(Realm realm) {
        this.realm = realm;
    }

    public void save(MSAirObservation observation) {
        // Update or insert
        RealmQuery<MSAirObservation> query = realm.where(MSAirObservation.class);

        query.equalTo("code", observation.fetchCode());

        MSAirObservation storedTemperature = query.findFirst();

        if (storedTemperature == null) {
            realm.copyToRealm(observation);
        } else {
            observation.copyTo(storedTemperature);
        }
    }
}
