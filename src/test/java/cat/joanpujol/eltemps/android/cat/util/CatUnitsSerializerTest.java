/*
 * Checks CatUnitsSerializer's two format overloads: a double is taken as metres and a long as
 * milliseconds, both rendered as Catalan text.
 */
package cat.joanpujol.eltemps.android.cat.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CatUnitsSerializerTest {

    private final CatUnitsSerializer serializer = new CatUnitsSerializer();

    @Test
    public void distancesSwitchToKilometresAtOneThousandMetres() {
        // The US locale fixes the decimal point, so "1.5 km" does not render as "1,5 km".
        Locale.setDefault(Locale.US);
        // 999.4 rounds to 999 and stays in metres; 1540.0 becomes 1.5 km.
        assertEquals("999 metres", serializer.format(999.4));
        assertEquals("1.5 km", serializer.format(1540.0));
    }

    @Test
    public void durationsUseTheLargestWholeUnit() {
        assertEquals("menys d'un minut", serializer.format(59 * 1000L));
        // 59 minutes 59 seconds still reads "59 minuts", so units are truncated, not rounded;
        // likewise 90 minutes gives "1 hores" and 50 hours gives "2 dies".
        assertEquals("59 minuts", serializer.format(59 * 60 * 1000L + 59000));
        assertEquals("1 hores", serializer.format(90 * 60 * 1000L));
        assertEquals("2 dies", serializer.format(50 * 3600 * 1000L));
    }
}
