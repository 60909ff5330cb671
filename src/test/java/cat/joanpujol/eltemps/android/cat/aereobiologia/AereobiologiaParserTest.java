/*
 * Checks that AereobiologiaParser turns a station's JSON object into an MSAereobiologia with its
 * allergens and their current and forecast levels. It also checks that a null input gives null,
 * and that a damaged allergen section still keeps the station fields read before it. Each test
 * builds its input with the json helper and reads the result through the bean's fetch and read
 * accessors.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AereobiologiaParserTest {

    private final AereobiologiaParser parser = new AereobiologiaParser();

    @Test
    public void readsTheStationItsAllergensAndTheirLevels() {
        // Coordinates come as [longitude, latitude], so 2.17 must end up as the longitude and
        // 41.39 as the latitude; code and type are joined as BCN#PIA.
        MSAereobiologia station = parser.parse(json("{\"code\":\"BCN\",\"type\":\"PIA\",\"name\":\"Barcelona\","
                + "\"location\":{\"coordinates\":[2.17,41.39]},\"startDate\":86400000,\"endDate\":null,"
                + "\"allergens\":{\"PLAT\":{\"name\":\"Plàtan\",\"scientificName\":\"Platanus\"},\"POAC\":{\"name\":\"Gramínies\",\"scientificName\":null}},"
                + "\"currentResults\":{\"PLAT\":\"ALT\"},\"forecastResults\":{\"PLAT\":\"AUGMENT\"}}"));
        assertEquals("BCN#PIA", station.fetchCode());
        assertEquals(41.39, station.fetchLat(), 0);
        assertEquals(2.17, station.fetchLng(), 0);
        assertEquals(86400000L, station.fetchStartDate().getTime());
        assertNull(station.fetchEndDate());
        assertEquals(2, station.fetchAllergens().size());
        for (MSAllergenData data : station.fetchAllergens()) {
            // POAC has no entry in currentResults, so its level stays null, and its null
            // scientificName stays null too.
            if (data.readAllergen().fetchCode().equals("PLAT")) {
                assertEquals("ALT", data.readCurrent());
                assertEquals("AUGMENT", data.readForecast());
                assertEquals("Platanus", data.readAllergen().fetchScientificName());
            } else {
                assertNull(data.readCurrent());
                assertNull(data.readAllergen().fetchScientificName());
            }
        }
    }

    @Test
    public void aBrokenBlockKeepsWhatWasReadBeforeTheFault() {
        assertNull(parser.parse(null));
        // This body has no location, dates or forecastResults; the test expects code and name to
        // survive while the allergen list comes back empty.
        MSAereobiologia station = parser.parse(json("{\"code\":\"BCN\",\"type\":\"PIA\",\"name\":\"Barcelona\","
                + "\"allergens\":{\"PLAT\":{\"name\":\"Plàtan\"}},\"currentResults\":{\"PLAT\":\"ALT\"}}"));
        assertEquals("BCN#PIA", station.fetchCode());
        assertEquals("Barcelona", station.fetchName());
        assertTrue(station.fetchAllergens().isEmpty());
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
