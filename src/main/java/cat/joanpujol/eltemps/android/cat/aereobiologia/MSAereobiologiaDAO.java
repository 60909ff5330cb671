/*
 * Upserts a parsed MSAereobiologia into Realm, keyed by its code. It reuses the stored station
 * with that code, or creates one with the code as primary key, then overwrites its fields. The
 * allergen data list is rebuilt on each call. Allergens are shared across stations by code. The
 * calls create Realm objects, so they need an open write transaction.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import io.realm.Realm;

public class MSAereobiologiaDAO {

	private Realm realm;

	public MSAereobiologiaDAO(Realm realm) {
		this.realm = realm;
	}

	/**
	 * Returns the managed Realm object, not the argument.
	 */
	public MSAereobiologia insertOrUpdate(MSAereobiologia aereobiologia) {
		MSAereobiologia preexisting = (MSAereobiologia) realm
				.where(MSAereobiologia.class)
				.equalTo("code", aereobiologia.fetchCode())
				.findFirst();

		if (preexisting == null) {
			MSAereobiologia aereobiologiaRealm = realm.createObject(MSAereobiologia.class, aereobiologia.fetchCode());
			return copyValues(aereobiologia, aereobiologiaRealm);
		} else {
			return copyValues(aereobiologia, preexisting);
		}
	}

	private MSAereobiologia copyValues(MSAereobiologia newValues, MSAereobiologia realmValues) {
		realmValues.setNameText(newValues.fetchName());
		realmValues.setStartDateValue(newValues.fetchStartDate());
		realmValues.setGraphsUrlText(newValues.fetchGraphsUrl());
		realmValues.setUrlText(newValues.fetchUrl());
		realmValues.setLngValue(newValues.fetchLng());
		realmValues.setLatValue(newValues.fetchLat());
		realmValues.setEndDateValue(newValues.fetchEndDate());

		// Clearing first means allergens missing from the new data no longer appear on the
		// station.
		realmValues.fetchAllergens().clear();
		for (MSAllergenData allergenData : newValues.fetchAllergens()) {
			// An unmanaged holder, filled below and then added to the managed list.
			MSAllergenData allergenDataRealm = new MSAllergenData();

			MSAllergen currentAllergen = allergenData.readAllergen();
			MSAllergen realmAllergen = (MSAllergen) realm
					.where(MSAllergen.class)
					.equalTo("code", currentAllergen.fetchCode())
					.findFirst();

			// An existing allergen is updated in place, so every station that refers to this code
			// sees the new names. Otherwise the parsed allergen is copied into Realm.
			if (realmAllergen != null) {
				realmAllergen.setNameText(currentAllergen.fetchName());
				realmAllergen.setScientificNameText(currentAllergen.fetchScientificName());
			} else {
				realmAllergen = realm.copyToRealm(currentAllergen);
			}

			allergenDataRealm.updateAllergen(realmAllergen);
			allergenDataRealm.updateForecast(allergenData.readForecast());
			allergenDataRealm.updateCurrent(allergenData.readCurrent());

			realmValues.fetchAllergens().add(allergenDataRealm);
		}

		return realmValues;
	}

}
