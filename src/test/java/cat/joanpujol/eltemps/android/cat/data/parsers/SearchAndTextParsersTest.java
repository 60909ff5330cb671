/*
 * Checks three smaller parsers: place search, station search and text forecast, each reading from
 * an in-memory string. Places need key, name and location. Stations keep altitude and page fields
 * only when present. The text forecast turns each day object keyed by a yyyyMMdd date into a line
 * of named sections and refuses a key that is not a date.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.error.ExternalDataParsingError;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchAndTextParsersTest {

    @Test
    public void placesNeedKeyNameAndLocation() throws Exception {
        List<Place> places = new MSSearchPlacesParser().parsePlaces(new StringReader(
                "{\"data\":[{\"key\":\"08019\",\"name\":\"Barcelona\",\"location\":[41.3879,2.16992]}]}"));
        assertEquals(1, places.size());
        assertEquals("08019", places.get(0).getKey());
        // Location is read as latitude then longitude, so the second value, 2.16992, is the
        // longitude.
        assertEquals(2.16992, places.get(0).getLongitude(), 1e-9);
        try {
            new MSSearchPlacesParser().parsePlaces(new StringReader("{\"data\":[{\"key\":\"08019\",\"name\":\"Barcelona\"}]}"));
            // Any RuntimeException passes; the exact type is not checked.
            fail("an entry without location is refused");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void stationsKeepOptionalFieldsOnlyWhenPresent() throws Exception {
        List<MSStationInfo> stations = new MSSearchStationsParser().parseStations(new StringReader(
                "{\"data\":[{\"key\":\"S1\",\"name\":\"Gràcia\",\"location\":[41.40,2.15],\"altitude\":85,"
                        + "\"homePage\":\"http://station.example/\"},{\"key\":\"S2\",\"name\":\"Badalona\",\"location\":[41.45,2.24]}]}"));
        // Altitude is a boxed Integer, so an absent value reads as null.
        assertEquals(Integer.valueOf(85), stations.get(0).getAltitude());
        assertEquals("http://station.example/", stations.get(0).getHomePage());
        assertNull(stations.get(1).getAltitude());
        // The second station has no page fields, so this page reads as null.
        assertNull(stations.get(1).getMeteoclimaticPage());
    }

    @Test
    public void textForecastReadsDaysAndSectionsAndRefusesABadDay() throws Exception {
        MSTextForecast forecast = new MSTextForecastParser().parseTextForecast(new StringReader(
                "{\"source\":\"meteocat\",\"days\":[{\"20261216\":[{\"Matí\":\"Cel serè.\"},{\"Tarda\":\"Núvols.\"}]}]}"));
        // The day key is parsed as yyyyMMdd in the default time zone, the same way the expected
        // value is built.
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20261216"), forecast.getLines().get(0).getDate());
        // Sections keep the order of the day's array; each one-entry object gives the section's
        // name as key and its text as value.
        assertEquals("Tarda", forecast.getLines().get(0).getSections().get(1).getName());
        assertEquals("Núvols.", forecast.getLines().get(0).getSections().get(1).getContent());
        try {
            new MSTextForecastParser().parseTextForecast(new StringReader(
                    "{\"source\":\"meteocat\",\"days\":[{\"demà\":[{\"Matí\":\"x\"}]}]}"));
            fail("a day key that is no date is refused");
        } catch (ExternalDataParsingError expected) {
        }
    }
}
