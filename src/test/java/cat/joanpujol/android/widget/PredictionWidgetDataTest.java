/*
 * Checks which fields PredictionWidgetData.isSameAs compares and what clone() carries over. data()
 * builds a fully populated sample anew on each call, so an edit to one copy never reaches another.
 */
package cat.joanpujol.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PredictionWidgetDataTest {

    private static PredictionWidgetData data() {
        PredictionWidgetData data = new PredictionWidgetData();
        data.setWidgetId(7);
        data.setWidgetType("W4x1");
        data.setWidgetSubType("W4x1_BY_DAYS");
        data.setTownKey("08019");
        data.setDisplayName("Barcelona");
        data.setShowMode("OVERALL");
        data.setTheme("eltemps");
        data.setSource("AEMET");
        data.setBackgroundStyle("dark");
        return data;
    }

    @Test
    public void onlyTheUpdateFieldsMakeDataDifferent() {
        // Display name, background style and latitude differ here yet isSameAs still holds, so
        // these fields are outside the comparison; town key and show mode are inside it.
        PredictionWidgetData edited = data();
        edited.setDisplayName("Other name");
        edited.setBackgroundStyle("light");
        edited.setLatitude("41.3");
        assertTrue(data().isSameAs(edited));

        edited.setTownKey("17079");
        assertFalse(data().isSameAs(edited));
        PredictionWidgetData otherMode = data();
        otherMode.setShowMode("ACTUAL");
        assertFalse(data().isSameAs(otherMode));
    }

    @Test
    public void cloneIsSameAndMapsNullFlags() {
        PredictionWidgetData original = data();
        // Null flags test the clone's mapping: changed becomes false and the 24-hour flag becomes
        // true, as asserted below.
        original.setChanged(null);
        original.setUse24hTimeformat(null);
        PredictionWidgetData clone = original.clone();

        assertTrue(original.isSameAs(clone));
        assertEquals(original.getKey(), clone.getKey());
        assertEquals("Barcelona", clone.getDisplayName());
        assertEquals("dark", clone.getBackgroundStyle());
        assertFalse(clone.getChanged());
        assertTrue(clone.getUse24hTimeformat());
        // A later edit of the original does not reach the copy.
        original.setTownKey("17079");
        assertFalse(original.isSameAs(clone));
    }
}
