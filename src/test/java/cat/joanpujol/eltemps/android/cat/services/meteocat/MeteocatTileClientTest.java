/*
 * Exercises MeteocatTileClient both through the server DataServerTest provides and through the
 * static parseTimesteps. Both tests expect eleven frames six minutes apart, ending at the newest.
 * They also expect tile URLs built from the frame's UTC date path, then the zoom, then x and y
 * padded into three groups of three digits.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cat.joanpujol.eltemps.DataServerTest;

import com.squareup.okhttp.OkHttpClient;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeteocatTileClientTest extends DataServerTest {

    @Test
    public void theFramesAreTheLastHourInSixMinuteStepsAndTheirTilesAreAskedInUtc() {
        long sixMinutes = 6 * 60_000L;
        // Integer division floors the clock to a six-minute boundary, e.g. 10:47 becomes 10:42.
        long newest = System.currentTimeMillis() / sixMinutes * sixMinutes;
        MeteocatTileClient client = new MeteocatTileClient();
        client.okHttpClient = new OkHttpClient();

        List<MeteocatTileTimestep> steps = client.getTileTimesteps().toBlocking().single();

        assertEquals(11, steps.size());
        long last = steps.get(10).getDate().getTime();
        // The server's newest frame may be one step past the local floor if a boundary passes
        // between reading the clock and the response.
        assertTrue(last == newest || last == newest + sixMinutes);
        for (int i = 0; i < 11; i++) {
            // Frame i lies (10 - i) steps before the last, so frame 0 is sixty minutes earlier
            // than frame 10.
            assertEquals(last - (10 - i) * sixMinutes, steps.get(i).getDate().getTime());
        }
        // The formatter uses UTC so the expected path matches whatever the JVM's default zone is.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Zoom 7 is written "07", x 64 as "000/000/064" and y 80 as "000/000/080".
        assertEquals("http://static-m.meteo.cat/tiles/radar/" + utc.format(steps.get(10).getDate()) + "/07/000/000/064/000/000/080.png",
                steps.get(10).toTile(64, 80, 7).getUrl());
    }

    @Test
    public void aFirstTimeAfterTheLastEndsTheFramesAtTheFirstTimesSixMinuteStep() throws Exception {
        // Of the two times, 10:47Z is after 09:00Z; it floors to 10:42, the last frame, and ten
        // steps back gives 09:42, the first frame.
        List<MeteocatTileTimestep> steps = MeteocatTileClient.parseTimesteps(new StringReader(
                "Meteocat.tempsActual.init({lang:'ca'}, '2024-03-05T10:47Z', '2024-03-05T09:00Z');"));

        assertEquals(11, steps.size());
        assertEquals("http://static-m.meteo.cat/tiles/radar/2024/03/05/09/42/07/000/000/005/000/000/012.png",
                steps.get(0).toTile(5, 12, 7).getUrl());
        assertEquals("http://static-m.meteo.cat/tiles/radar/2024/03/05/10/42/07/000/000/005/000/000/012.png",
                steps.get(10).toTile(5, 12, 7).getUrl());
    }
}
