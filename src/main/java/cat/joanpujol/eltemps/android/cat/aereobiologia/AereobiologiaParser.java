/*
 * Turns one station's JSON object into an MSAereobiologia bean holding a title, coordinates, name
 * and URLs, start and end dates, and a list of MSAllergenData. Each list entry joins an allergen
 * from the "allergens" map with its values from "currentResults" and "forecastResults", matched by
 * allergen code. A null input gives null. Input lacking "code" or "type" gives an empty bean. Any
 * exception is logged and swallowed, so the caller may get a bean filled only up to the failing
 * step.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AereobiologiaParser {

	/**
	 * Returns null when the key is absent or holds JSON null; otherwise getAsLong throws for
	 * values that are not numeric.
	 */
	private static Long getNullableLong(String name, JsonObject jsonObject) {
		boolean isNull = !jsonObject.has(name) || jsonObject.get(name).isJsonNull();
		return isNull ? null : jsonObject.get(name).getAsLong();
	}

	private static String getNullableString(String name, JsonObject jsonObject) {
		boolean isNull = !jsonObject.has(name) || jsonObject.get(name).isJsonNull();
		return isNull ? null : jsonObject.get(name).getAsString();
	}

	@SuppressWarnings("ConstantConditions")
	public MSAereobiologia parse(JsonObject jsonObject) {
		Map<String, MSAllergen> allergenMap = new HashMap<>();
		MSAereobiologia aereobiologia = null;

		if (jsonObject != null) {
			try {
				aereobiologia = new MSAereobiologia();

				// Every other field is read only when both keys are present.
				if (jsonObject.has("code") && jsonObject.has("type")) {
					aereobiologia.setTitleText(
							MSAereobiologia.joinCodeAndName(
									jsonObject.get("code").getAsString(),
									jsonObject.get("type").getAsString()));

					if (jsonObject.has("location")) {
						JsonArray coordinates = jsonObject
								.getAsJsonObject("location")
								.getAsJsonArray("coordinates");
						// Coordinates are read as longitude at index 0 and latitude at index 1,
						// the GeoJSON order.
						aereobiologia.setLngValue(coordinates.get(0).getAsDouble());
						aereobiologia.setLatValue(coordinates.get(1).getAsDouble());
					}

					aereobiologia.setNameText(getNullableString("name", jsonObject));
					aereobiologia.setUrlText(getNullableString("url", jsonObject));
					aereobiologia.setGraphsUrlText(getNullableString("graphsUrl", jsonObject));
					aereobiologia.setStartDateValue(getDate("startDate", jsonObject));
					aereobiologia.setEndDateValue(getDate("endDate", jsonObject));

					// Gson returns null here when the key is absent, so a station without
					// allergens yields an empty list.
					JsonObject allergensJson = jsonObject.getAsJsonObject("allergens");
					if (allergensJson != null) {
						for (Map.Entry<String, JsonElement> entry : allergensJson.entrySet()) {
							MSAllergen allergen = new MSAllergen();

							String allergenCode = entry.getKey();
							// A non-object value throws ClassCastException, caught below, which
							// stops the remaining allergens from being added.
							JsonObject allergenJson = (JsonObject) entry.getValue();

							allergen.setCodeText(allergenCode);
							allergen.setNameText(allergenJson.get("name").getAsString());
							allergen.setScientificNameText(getNullableString("scientificName", allergenJson));
							allergenMap.put(allergenCode, allergen);
						}
					}

					JsonObject currentResults = jsonObject.getAsJsonObject("currentResults");
					JsonObject forecastResults = jsonObject.getAsJsonObject("forecastResults");
					// The list follows HashMap order, not the order of the JSON keys.
					for (Map.Entry<String, MSAllergen> entry : allergenMap.entrySet()) {
						MSAllergenData allergenData = new MSAllergenData();
						allergenData.updateAllergen(entry.getValue());

						// An allergen missing from currentResults keeps the defaults of a new
						// MSAllergenData. Its forecast is read only when a current value exists.
						if (currentResults.has(entry.getKey())) {
							allergenData.updateCurrent(currentResults.get(entry.getKey()).getAsString());
							allergenData.updateForecast(forecastResults.get(entry.getKey()).getAsString());
						}

						aereobiologia.fetchAllergens().add(allergenData);
					}
				}
			} catch (Exception e) {
				Timber.e(e, "Error parsing aereobiologia");
			}
		}

		return aereobiologia;
	}

	/**
	 * Yields a Date only when the value reads both as a string and as a long, taken as epoch
	 * milliseconds. For example, 1000 gives one second after the epoch. Failures are logged and
	 * return null.
	 */
	private static Date getDate(String name, JsonObject jsonObject) {
		try {
			if (getNullableString(name, jsonObject) != null) {
				Long value = getNullableLong(name, jsonObject);
				if (value != null) {
					return new Date(value);
				}
			}
		} catch (Exception e) {
			Timber.e(e, "Error getting %s on %s", name, jsonObject);
		}
		return null;
	}

}
