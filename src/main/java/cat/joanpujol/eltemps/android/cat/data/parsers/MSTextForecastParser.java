/*
 * Turns a text forecast response into an MSTextForecast made of dated lines, each holding named
 * text sections. The root's days array holds one object per day, whose first member is keyed by a
 * yyyyMMdd date and holds an array of section objects. The first member of each section object
 * gives the section name and its string content. Lines and sections keep the order of their
 * arrays.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecastSection;
import cat.joanpujol.error.ExternalDataParsingError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class MSTextForecastParser {

    /**
     * SimpleDateFormat keeps mutable state, so one parser instance must serve a single thread at a
     * time.
     */
    private SimpleDateFormat dateFormat;

    public MSTextForecastParser() {
        Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    public MSTextForecast parseTextForecast(Reader reader) throws ExternalDataParsingError {
        MSTextForecast textForecast = new MSTextForecast();

        JsonParser parser;
        JsonObject rootObject;
        parser = new JsonParser();
        rootObject = parser.parse(reader).getAsJsonObject();

        String source = rootObject.get("source").getAsString();

        JsonArray daysJson = rootObject.get("days").getAsJsonArray();
        for (JsonElement dayJson : daysJson) {
            JsonObject dayJsonObject = dayJson.getAsJsonObject();
            MSTextForecastLine textForecastLine = new MSTextForecastLine();
            // Only the first member of each day object is read. Any further members are ignored,
            // and an empty day object throws NoSuchElementException.
            Map.Entry<String, JsonElement> dayJsonEntry = dayJsonObject.entrySet().iterator().next();
            try {
                textForecastLine.setDate(dateFormat.parse(dayJsonEntry.getKey()));
            } catch (ParseException e) {
                // A day key that SimpleDateFormat cannot parse stops the whole parse with an error
                // naming that key.
                throw new ExternalDataParsingError("Error parsing date " + dayJsonEntry.getKey(), e);
            }
            textForecast.getLines().add(textForecastLine);

            JsonArray sectionsJson = dayJsonEntry.getValue().getAsJsonArray();
            for (JsonElement sectionJson : sectionsJson) {
                JsonObject sectionJsonObject = sectionJson.getAsJsonObject();
                // Each section object likewise contributes only its first member, whose value must
                // be readable as a string.
                Map.Entry<String, JsonElement> sectionJsonEntry = sectionJsonObject.entrySet().iterator().next();
                MSTextForecastSection section = new MSTextForecastSection();
                textForecastLine.getSections().add(section);
                section.setName(sectionJsonEntry.getKey());
                section.setContent(sectionJsonEntry.getValue().getAsString());
            }
        }

        return textForecast;
    }
}
