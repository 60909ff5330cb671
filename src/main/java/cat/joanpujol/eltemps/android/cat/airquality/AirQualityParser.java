/*
 * Turns the JSON bodies of the air quality service into beans. The two public entry points read
 * the whole reader into a string and parse it. They turn an "error" member into a non-reportable
 * ExternalDataParsingError and hand the rest to the list builder or to parseQualityObject. Any
 * other failure is logged through LeaveTrace with the raw text or the parsed JSON and rethrown as
 * ExternalDataParsingError, reportable unless the text was not valid JSON. The map format and the
 * quality format place station fields and coordinates differently, so each has its own field
 * reader.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQuality;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.OperationException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class AirQualityParser {

    // Reads one entry of the observation map; "location" is an array of two coordinates
    private MSAirObservation parseObservation(JsonObject jsonObject) {

        // The members code, type, name, location and date are read without null checks; a missing
        // one throws, and parseObservations reports it as a reportable error.
        MSAirObservation observation = new MSAirObservation();

        // Code and type are joined with "#", so code "X1" with type "T" gives "X1#T".
        observation.setCodeText(jsonObject.get("code").getAsString()
                + "#" + jsonObject.get("type").getAsString());

        observation.setStationNameText(jsonObject.get("name").getAsString());

        JsonArray locationArray = jsonObject.getAsJsonArray("location");
        // The array holds longitude first, then latitude.
        observation.setLngValue(locationArray.get(0).getAsDouble());
        observation.setLatValue(locationArray.get(1).getAsDouble());

        // date is read as epoch milliseconds.
        observation.setDateValue(new Date(jsonObject.get("date").getAsLong()));

        if (jsonObject.has("address")) {
            observation.setAddressNameText(jsonObject.get("address").getAsString());
        }

        if (jsonObject.has("image")) {
            observation.setImageText(jsonObject.get("image").getAsString());
        }

        if (jsonObject.has("quality")) {
            observation.setQualityText(jsonObject.get("quality").getAsString());
        } else {
            // A missing quality is stored as the UNKNOWN name rather than left empty.
            observation.setQualityText(MSAirQualityType.UNKNOWN.name());
        }

        return observation;
    }


    /**
     * Returns null, not an error, when the response object has no "data" member, because
     * parseQualityObject returns null for null input.
     */
    public MSAirQuality parseQuality(Reader reader) throws OperationException {
        JsonParser parser = new JsonParser();

        String responseString = null;
        JsonObject objectResponse = null;
        try {
            // The whole body is kept as text so it can be logged if parsing fails.
            responseString = IOUtils.toString(reader);

            // Malformed JSON throws JsonParseException here; valid JSON that is not an object
            // throws IllegalStateException instead and falls into the generic catch.
            objectResponse = parser.parse(responseString).getAsJsonObject();

            // An error message from the service becomes a non-reportable error that carries that
            // message.
            if (objectResponse.get("error") != null) {
                throw new ExternalDataParsingError(objectResponse.get("error").getAsString() + "").setReportable(false);
            }

            return parseQualityObject(objectResponse.getAsJsonObject("data"));

        } catch (JsonParseException e) {
            LeaveTrace.log("Parsing air observation " + responseString);

            throw new ExternalDataParsingError("Error parsing air observation json", e).setReportable(false);

        } catch (ExternalDataParsingError e) {
            // Passed through unchanged; without this clause the generic catch below would wrap it
            // again as reportable.
            throw e;

        } catch (Exception e) {

            // objectResponse is still null when the failure came before or during getAsJsonObject,
            // so only the raw text can be logged.
            if (objectResponse == null) {
                LeaveTrace.log("Parsed air observation text: " + responseString);
            } else {
                LeaveTrace.log("Parsed air observation json: " + objectResponse);
            }

            // Failures while reading or inside the field readers, such as a missing required
            // member, are marked reportable.
            throw new ExternalDataParsingError("Error parsing air observation", e).setReportable(true);
        }
    }

    /**
     * Same flow as parseQuality, but the object's "data" member must be an array of map entries.
     */
    public List<MSAirObservation> parseObservations(Reader reader) throws OperationException {

        JsonParser parser = new JsonParser();

        String responseString = null;
        JsonObject objectResponse = null;
        try {
            responseString = IOUtils.toString(reader);

            objectResponse = parser.parse(responseString).getAsJsonObject();

            if (objectResponse.get("error") != null) {
                throw new ExternalDataParsingError(objectResponse.get("error").getAsString() + "").setReportable(false);
            }

            return parseObservationList(objectResponse);

        } catch (JsonParseException e) {
            LeaveTrace.log("Parsing map air observation " + responseString);

            throw new ExternalDataParsingError("Error parsing map air observation json", e).setReportable(false);

        } catch (ExternalDataParsingError e) {
            throw e;

        } catch (Exception e) {

            if (objectResponse == null) {
                LeaveTrace.log("Parsed map air observation text: " + responseString);
            } else {
                LeaveTrace.log("Parsed  map air observation json: " + objectResponse);
            }

            throw new ExternalDataParsingError("Error parsing map air observation", e).setReportable(true);
        }
    }

    /**
     * A missing "data" array makes the loop throw a NullPointerException, which parseObservations
     * reports; an empty array gives an empty list.
     */
    private List<MSAirObservation> parseObservationList(JsonObject jsonObject) {
        List<MSAirObservation> observations = new ArrayList<>();

        JsonArray dataArray = jsonObject.getAsJsonArray("data");

        for (JsonElement element : dataArray) {
            MSAirObservation observation = parseObservation(element.getAsJsonObject());
            observations.add(observation);
        }

        return observations;
    }

    // Reads the "data" object of an air quality response: overall quality plus its observations and lectures
    public MSAirQuality parseQualityObject(JsonObject jsonObject) {
        // Null input gives null. Exceptions inside are logged and rethrown, so a partly read
        // result is never returned.
        MSAirQuality airQuality = null;

        if (jsonObject != null) {
            try {
                airQuality = new MSAirQuality();

                // Without a "quality" member the result is an MSAirQuality with no quality set and
                // no observations added, not null.
                if (jsonObject.has("quality")) {
                    airQuality.setQuality(MSAirQualityType.fromName(jsonObject.get("quality").getAsString()));

                    JsonArray observationArray = jsonObject.getAsJsonArray("observations");

                    if (observationArray != null) {
                        for (JsonElement observationElement : observationArray) {
                            JsonObject observationObject = observationElement.getAsJsonObject();

                            MSAirObservation observation = new MSAirObservation();
                            airQuality.getObservations().add(observation);

                            // Built the same way as the code text in parseObservation.
                            observation.setCodeText(observationObject.get("code").getAsString()
                                    + "#" + observationObject.get("type").getAsString());

                            observation.setDateValue(new Date(observationObject.get("date").getAsLong()));

                            // Here the station members sit in a nested "station" object; if it is
                            // missing the call throws and the whole parse fails.
                            JsonObject stationObject = observationElement.getAsJsonObject().getAsJsonObject("station");

                            observation.setStationNameText(stationObject.get("name").getAsString());

                            if (stationObject.has("location")) {
                                // Unlike the map format, coordinates sit in location.coordinates,
                                // again longitude then latitude; without a location they stay
                                // unset.
                                JsonArray locationArray = stationObject.getAsJsonObject("location").getAsJsonArray("coordinates");
                                observation.setLngValue(locationArray.get(0).getAsDouble());
                                observation.setLatValue(locationArray.get(1).getAsDouble());
                            }

                            if (stationObject.has("address")) {
                                observation.setAddressNameText(stationObject.get("address").getAsString());
                            }

                            if (observationObject.has("image")) {
                                observation.setImageText(observationObject.get("image").getAsString());
                            }

                            if (observationObject.has("quality")) {
                                // The value goes through fromName and back through name(), so the
                                // stored text is an MSAirQualityType name; unlike
                                // parseObservation, a missing quality is left unset instead of
                                // UNKNOWN.
                                observation.setQualityText(MSAirQualityType.fromName(observationObject.get("quality").getAsString()).name());
                            }

                            if (observationObject.has("lectures")) {

                                JsonArray lecturesArray = observationObject.getAsJsonArray("lectures");

                                for (JsonElement lectureElement : lecturesArray) {
                                    JsonObject lectureObject = lectureElement.getAsJsonObject();

                                    MSAirLecture lecture = new MSAirLecture();
                                    observation.fetchLectures().add(lecture);

                                    // contaminant must be a JSON primitive; value and unit are
                                    // also required, while quality and the two margins are
                                    // optional.
                                    lecture.setContaminantText(lectureObject.getAsJsonPrimitive("contaminant").getAsString());

                                    if (lectureObject.has("quality")) {
                                        lecture.setQualityText(MSAirQualityType.fromName(lectureObject.get("quality").getAsString()).name());
                                    }

                                    lecture.setValueNumber(lectureObject.get("value").getAsDouble());

                                    lecture.setUnitText(lectureObject.get("unit").getAsString());

                                    if (lectureObject.has("lowMargin")) {
                                        lecture.setLowMarginValue(lectureObject.get("lowMargin").getAsDouble());
                                    }

                                    if (lectureObject.has("regularMargin")) {
                                        lecture.setRegularMarginValue(lectureObject.get("regularMargin").getAsDouble());
                                    }

                                }
                            }

                        }
                    }
                }

            } catch (Exception e) {
                // Any failure is logged and wrapped unchecked; the generic catch in parseQuality
                // then turns it into a reportable ExternalDataParsingError.
                Timber.e(e, "Error parsing air quality");
                throw new RuntimeException("Error parsing air quality", e);
            }
        }

        return airQuality;
    }
}
