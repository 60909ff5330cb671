/*
 * Checks PlatjaParser on a single beach document, on a list, and on the kind of failure it raises.
 * BEACH holds one beach with a point location, nested estat, serveis and certificacions objects,
 * two images and its own base image paths. The tests read it directly, wrap it in a list with
 * different base paths, or break it to provoke errors. Every failure must be an
 * ExternalDataParsingError, and only a missing field is flagged reportable, not a server error or
 * broken JSON.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.OperationException;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatjaParserTest {

    /**
     * Has no caracteristiques object, which gives the null length checked below.
     */
    private static final String BEACH = "{\"codi\":\"0801901\",\"tipus\":\"P\",\"nom\":\"Platja de la Barceloneta\","
            + "\"localitzacio\":{\"type\":\"Point\",\"coordinates\":[2.1925,41.3784]},\"codiLocalitat\":\"080193\","
            + "\"estatActualitzat\":\"2024-07-15T10:30:00+02:00\",\"imatges\":[\"b1.png\",\"b2.png\"],"
            + "\"estat\":{\"bandera\":\"groga\",\"temperatura\":23.5,\"marDeFons\":true},"
            + "\"serveis\":{\"atencioPolicial\":true,\"wifi\":false},"
            + "\"certificacions\":{\"qualitatAiguaDarrersAnys\":\"excel·lent\"},"
            + "\"baseImagePath\":\"http://h/full/\",\"baseImageRedPath\":\"http://h/red/\"}";

    @Test
    public void aBeachIsReadWithItsSectionsDatesAndImages() throws Exception {
        Platja beach = new PlatjaParser().parseBeach(new StringReader(BEACH));

        // The stored code joins codi and tipus with #.
        assertEquals("0801901#P", beach.getCodi());
        // Coordinates come in GeoJSON order, longitude first, so 41.3784 is the latitude and
        // 2.1925 the longitude.
        assertEquals(41.3784, beach.getLatitude(), 0);
        assertEquals(2.1925, beach.getLongitude(), 0);
        // The timestamp is converted to epoch milliseconds with its +02:00 offset applied.
        assertEquals(1721032200000L, beach.getEstatActualitzat().getTime());
        assertEquals("groga", beach.getEstatBandera());
        // Nested objects are flattened into prefixed fields, e.g. estat.marDeFons is read back by
        // getEstatMarDeFons.
        assertTrue(beach.getEstatMarDeFons());
        assertTrue(beach.getServeisAtencioPolicial());
        assertFalse(beach.getServeisWifi());
        assertEquals("excel·lent", beach.getCertificacionsQualitatAiguaDarrersAnys());
        // The image path is the reduced base path plus the first image name only, while imatges
        // keeps the whole array as raw JSON text.
        assertEquals("http://h/red/b1.png", beach.getImatgePaths());
        assertEquals("[\"b1.png\",\"b2.png\"]", beach.getImatges());
        assertNull(beach.getCaracteristiquesLongitud());
    }

    @Test
    public void aListGivesEveryBeachTheListsImagePaths() throws Exception {
        // The list declares its own base paths, different from those inside BEACH.
        String list = "{\"baseImagePath\":\"http://l/full/\",\"baseImageRedPath\":\"http://l/red/\",\"data\":[" + BEACH + "]}";

        List<Platja> beaches = new PlatjaParser().parseBeachList(new StringReader(list));

        assertEquals(1, beaches.size());
        // The list's paths win over the beach's own, for both the image path and the full base
        // path.
        assertEquals("http://l/red/b1.png", beaches.get(0).getImatgePaths());
        assertEquals("http://l/full/", beaches.get(0).getBaseImatgePath());
    }

    @Test
    public void serverErrorsAndBadJsonAreNotReportedButAMissingFieldIs() {
        // A body holding only an error field is raised with the server's message and is not
        // reportable.
        OperationException serverError = parseFailure("{\"error\":\"Unknown beach 1 P\"}");
        assertEquals("Unknown beach 1 P", serverError.getMessage());
        assertFalse(serverError.isReportable());

        // Truncated JSON also fails as not reportable.
        assertFalse(parseFailure("{\"codi\": ").isReportable());

        // Renaming nom leaves a required field missing, the one case here that is reportable.
        assertTrue(parseFailure(BEACH.replace("\"nom\"", "\"name\"")).isReportable());
    }

    /**
     * fail() throws, so the final return only satisfies the compiler.
     */
    private static OperationException parseFailure(String json) {
        try {
            new PlatjaParser().parseBeach(new StringReader(json));
        } catch (OperationException e) {
            assertTrue(e instanceof ExternalDataParsingError);
            return e;
        }
        fail("parsed " + json);
        return null;
    }
}
