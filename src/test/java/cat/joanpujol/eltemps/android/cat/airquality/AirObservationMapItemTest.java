/*
 * Checks that an AirObservationMapItem reports its observation's quality only while the
 * observation is recent: 59 minutes old keeps POOR, 61 minutes old gives UNKNOWN.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import static org.junit.Assert.assertEquals;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import java.util.Date;

import org.junit.Test;

public class AirObservationMapItemTest {

    @Test
    public void aStationNotUpdatedWithinTheHourShowsAsUnknown() {
        assertEquals(MSAirQualityType.POOR, item(59).getQualityType());
        assertEquals(MSAirQualityType.UNKNOWN, item(61).getQualityType());
    }

    private static AirObservationMapItem item(int minutesOld) {
        MSAirObservation observation = new MSAirObservation();
        observation.setCodeText("A1#icqa");
        observation.setQualityText("POOR");
        observation.setLatValue(41.38);
        observation.setLngValue(2.15);
        // The L suffix makes the product a long number of milliseconds before it is subtracted
        // from the clock.
        observation.setDateValue(new Date(System.currentTimeMillis() - minutesOld * 60_000L));
        return new AirObservationMapItem(observation);
    }
}
