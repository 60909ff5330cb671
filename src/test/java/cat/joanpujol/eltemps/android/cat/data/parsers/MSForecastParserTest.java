/*
 * Checks MSForecastParser on one full forecast document and on two failing ones. Every timestamp
 * is built from the current time, so age checks in the parser see fresh data, except the nearest
 * rain, placed one hour in the past. The first test covers place, daily and hourly lines, the
 * observation station with its current reading, and the nearest-rain flags. The second expects an
 * error body and a body without the place key to raise ExternalDataParsingError.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWindDirection;
import cat.joanpujol.error.ExternalDataParsingError;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSForecastParserTest {

    private static MSForecast parse(String json) throws Exception {
        return new MSForecastParser().parseForecast(new StringReader(json));
    }

    @Test
    public void forecastKeepsPlaceLinesStationAndMarksOldRainNotCorrect() throws Exception {
        long now = System.currentTimeMillis();
        // The daily entry spans one day in milliseconds, and current names a station separate from
        // the place.
        MSForecast forecast = parse("{\"key\":\"08019\",\"name\":\"Barcelona\",\"location\":[41.38,2.17],"
                + "\"forecast\":{\"daily\":[{\"startDate\":" + now + ",\"endDate\":" + (now + 86400000L) + ",\"icon\":\"14\",\"maxTemp\":17}],"
                + "\"hourly\":[{\"date\":" + now + ",\"icon\":\"11n\",\"temperature\":14.5,\"windAzimuth\":90}]},"
                + "\"current\":{\"key\":\"S1\",\"name\":\"Gràcia\",\"location\":[41.40,2.15],\"observation\":{\"date\":" + now + ",\"temperature\":13}},"
                + "\"nearestRain\":{\"correct\":true,\"found\":true,\"distance\":12,\"date\":" + (now - 3600000L) + "}}");
        assertEquals("08019", forecast.getPlace().getKey());
        assertEquals(1, forecast.getDaily().size());
        // Icon code 11n maps to DESPEJADO, and azimuth 90 maps to the E wind direction.
        assertEquals(MSWeatherType.DESPEJADO, forecast.getHourly().get(0).getWeather());
        assertEquals(MSWindDirection.E, forecast.getHourly().get(0).getWindDirection());
        // The station comes from current's key, and its observation supplies the current
        // temperature, 13 read as 13.0.
        assertEquals("S1", forecast.getObservationStation().getKey());
        assertEquals(13.0, forecast.getCurrent().getTemperature(), 0);
        assertTrue(forecast.getNearestRain().isFound());
        // The input says correct is true, yet a rain date one hour old leaves it found but not
        // correct.
        assertFalse(forecast.getNearestRain().isCorrect());
    }

    @Test
    public void serverErrorAndMissingFieldsAreParsingErrors() throws Exception {
        try {
            // The error field becomes a parsing error that carries the server's text.
            parse("{\"error\":\"Localitat desconeguda\"}");
            fail();
        } catch (ExternalDataParsingError e) {
            assertEquals("Localitat desconeguda", e.getMessage());
        }
        try {
            // With no place key, parsing must fail.
            parse("{\"name\":\"Barcelona\",\"location\":[41.38,2.17],\"forecast\":{}}");
            fail();
        } catch (ExternalDataParsingError expected) {
        }
    }
}
