/*
 * Checks AirQualityParser's two entry points. parseObservations reads the station list of the map
 * request, and parseQuality reads one quality answer with its stations and their contaminant
 * readings. The second test pins which malformed bodies raise ExternalDataParsingError and whether
 * each error is marked reportable.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQuality;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;
import cat.joanpujol.error.ExternalDataParsingError;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirQualityParserTest {

    private final AirQualityParser parser = new AirQualityParser();

    @Test
    public void readsTheStationMapAndTheStationReadings() throws Exception {
        // Location is [longitude, latitude]; code and type join as A1#icqa, and a station without
        // a quality field reads UNKNOWN.
        MSAirObservation station = parser.parseObservations(new StringReader("{\"data\":[{\"code\":\"A1\",\"type\":\"icqa\","
                + "\"name\":\"Nord\",\"location\":[2.15,41.38],\"date\":1000,\"address\":\"C. Roma\"}]}")).get(0);
        assertEquals("A1#icqa", station.fetchCode());
        assertEquals(41.38, station.fetchLat(), 0);
        assertEquals(2.15, station.fetchLng(), 0);
        assertEquals("C. Roma", station.fetchAddressName());
        assertEquals("UNKNOWN", station.fetchQuality());

        // Here the location sits under station.location.coordinates, unlike the flat array of the
        // station list.
        MSAirQuality quality = parser.parseQuality(new StringReader("{\"data\":{\"quality\":\"POOR\",\"observations\":[{"
                + "\"code\":\"A1\",\"type\":\"icqa\",\"date\":1000,\"station\":{\"name\":\"Nord\",\"address\":\"C. Roma\","
                + "\"location\":{\"coordinates\":[2.15,41.38]}},\"quality\":\"POOR\",\"lectures\":[{\"contaminant\":\"NO2\","
                + "\"quality\":\"dolenta\",\"value\":200,\"unit\":\"ug\",\"lowMargin\":90,\"regularMargin\":180}]}]}}"));
        assertEquals(MSAirQualityType.POOR, quality.getQuality());
        MSAirObservation observation = quality.getObservations().get(0);
        assertEquals("C. Roma", observation.fetchAddressName());
        assertEquals(41.38, observation.fetchLat(), 0);
        MSAirLecture lecture = observation.fetchLectures().get(0);
        // A reading quality of dolenta is not one the parser maps, so it is stored as UNKNOWN.
        assertEquals("UNKNOWN", lecture.fetchQuality());
        assertEquals(90.0, lecture.fetchLowMargin(), 0);
        assertEquals(180.0, lecture.fetchRegularMargin(), 0);
    }

    @Test
    public void brokenAnswersBecomeParsingErrors() throws Exception {
        // An error answer and a truncated body are not reportable; a station missing its type,
        // location and date is.
        assertFails("{\"error\":\"Unknown stations\"}", false);
        assertFails("{\"data\":[", false);
        assertFails("{\"data\":[{\"code\":\"A1\",\"name\":\"Nord\"}]}", true);
        // A body without data gives null rather than an error.
        assertNull(parser.parseQuality(new StringReader("{\"other\":1}")));
    }

    /**
     * Passes only when parseObservations throws ExternalDataParsingError with the expected
     * reportable flag; returning normally or throwing anything else fails.
     */
    private void assertFails(String body, boolean reportable) {
        try {
            parser.parseObservations(new StringReader(body));
            fail("parsed " + body);
        } catch (ExternalDataParsingError e) {
            assertEquals(reportable, e.isReportable());
        } catch (Exception e) {
            fail("unexpected " + e);
        }
    }
}
