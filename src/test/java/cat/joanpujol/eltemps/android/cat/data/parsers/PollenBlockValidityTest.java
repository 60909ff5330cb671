/*
 * Checks when MSForecastParser keeps the aereobiologia block of a forecast. The helper builds a
 * minimal forecast whose pollen block has an end date and, when given, a start date, both offset
 * from now in whole days. A block that ended nine days ago is kept, one that ended eleven days ago
 * is dropped, and so is one with no start date.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;

import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PollenBlockValidityTest {

    @Test
    public void theForecastDropsAPollenBlockWithoutStartDateOrEndedMoreThanTenDaysAgo() throws Exception {
        long now = System.currentTimeMillis();
        long day = TimeUnit.DAYS.toMillis(1);
        // Kept block: fetchCode joins code and type with #, giving BCN#PIA.
        assertEquals("BCN#PIA", forecast(now - 7 * day, now - 9 * day).getAereoBiologia().fetchCode());
        // Ended eleven days ago, so getAereoBiologia returns null.
        assertNull(forecast(now - 20 * day, now - 11 * day).getAereoBiologia());
        // A missing startDate alone drops the block, even with an end date of now.
        assertNull(forecast(null, now).getAereoBiologia());
    }

    /**
     * startDate is a boxed Long so that null leaves the field out of the JSON.
     */
    private static MSForecast forecast(Long startDate, long endDate) throws Exception {
        return new MSForecastParser().parseForecast(new StringReader("{\"key\":\"08019\",\"name\":\"Barcelona\","
                + "\"location\":[41.39,2.17],\"forecast\":{},\"aereobiologia\":{\"code\":\"BCN\",\"type\":\"PIA\","
                + (startDate != null ? "\"startDate\":" + startDate + "," : "") + "\"endDate\":" + endDate + ","
                + "\"allergens\":{},\"currentResults\":{},\"forecastResults\":{}}}"));
    }
}
