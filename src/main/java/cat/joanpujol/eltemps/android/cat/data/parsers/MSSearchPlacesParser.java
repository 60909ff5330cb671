/*
 * Turns a place search response into Place objects by reading the root's data array in order. Each
 * entry's key, name and two-element location array, latitude first and then longitude, become one
 * Place. Gson errors and missing members propagate as unchecked exceptions rather than being
 * wrapped.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.error.ExternalDataParsingError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MSSearchPlacesParser {

    public MSSearchPlacesParser() {
        Calendar.getInstance();
    }

    public List<Place> parsePlaces(Reader reader) throws ExternalDataParsingError {
        List<Place> list = new ArrayList<>();
        JsonParser parser;
        JsonObject rootObject;
        parser = new JsonParser();
        rootObject = parser.parse(reader).getAsJsonObject();

        // data must be present and must be an array. An empty array yields an empty list.
        JsonArray locationsJson = rootObject.get("data").getAsJsonArray();
        for (JsonElement entryJsonElement : locationsJson) {
            JsonObject entryJson = entryJsonElement.getAsJsonObject();
            String key = entryJson.get("key").getAsString();
            String name = entryJson.get("name").getAsString();
            Place place = new Place(key, name);
            JsonArray locationJson = entryJson.get("location").getAsJsonArray();
            if (locationJson != null) {
                place.setLatitude(locationJson.get(0).getAsDouble());
                place.setLongitude(locationJson.get(1).getAsDouble());
            }
            list.add(place);

        }
        return list;
    }
}
