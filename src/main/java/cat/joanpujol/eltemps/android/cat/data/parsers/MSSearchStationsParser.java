/*
 * Turns a station search response into MSStationInfo beans, one per element of the root's data
 * array, in array order. The key, name and two-element location array, latitude then longitude,
 * are required. Altitude, location description, home page and meteoclimatic page are copied only
 * when present. Gson errors and missing required members propagate as unchecked exceptions.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.error.ExternalDataParsingError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MSSearchStationsParser {

    public MSSearchStationsParser() {
        Calendar.getInstance();
    }

    public List<MSStationInfo> parseStations(Reader reader) throws ExternalDataParsingError {
        List<MSStationInfo> list = new ArrayList<>();
        JsonParser parser;
        JsonObject rootObject;
        parser = new JsonParser();
        rootObject = parser.parse(reader).getAsJsonObject();

        // An empty data array yields an empty list.
        JsonArray locationsJson = rootObject.get("data").getAsJsonArray();
        for (JsonElement entryJsonElement : locationsJson) {
            JsonObject stationJson = entryJsonElement.getAsJsonObject();
            String key = stationJson.get("key").getAsString();
            String name = stationJson.get("name").getAsString();
            MSStationInfo msStationInfo = new MSStationInfo();
            msStationInfo.setKey(key);
            msStationInfo.setName(name);

            // The optional members are checked with has(), so an absent member is skipped. A
            // present member must still convert, altitude to an int and the others to strings.
            if (stationJson.has("altitude"))
                msStationInfo.setAltitude(stationJson.get("altitude").getAsInt());

            if (stationJson.has("locationDescription"))
                msStationInfo.setLocationDescription(stationJson.get("locationDescription").getAsString());

            if (stationJson.has("homePage"))
                msStationInfo.setHomePage(stationJson.get("homePage").getAsString());

            if (stationJson.has("meteoclimaticPage"))
                msStationInfo.setMeteoclimaticPage(stationJson.get("meteoclimaticPage").getAsString());

            JsonArray locationJson = stationJson.get("location").getAsJsonArray();
            if (locationJson != null) {
                msStationInfo.setLatitude(locationJson.get(0).getAsDouble());
                msStationInfo.setLongitude(locationJson.get(1).getAsDouble());
            }
            list.add(msStationInfo);

        }
        return list;
    }
}
