/*
 * Checks that CodifiedValue's equality and hash depend only on the code, so a value built from a
 * stored code finds its labelled choice, while toString shows the label.
 */
package cat.joanpujol.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CodifiedValueTest {

    @Test
    public void valuesMatchByCodeAndShowTheirLabel() {
        List<CodifiedValue> choices = Arrays.asList(
                new CodifiedValue("light", "Clar"), new CodifiedValue("dark", "Fosc"));
        // Built from the code alone, with no label.
        CodifiedValue stored = new CodifiedValue("dark");

        assertEquals(1, choices.indexOf(stored));
        assertEquals(stored.hashCode(), choices.get(1).hashCode());
        assertEquals("Fosc", choices.get(1).toString());
        assertNotEquals(choices.get(0), stored);
    }
}
