/*
 * Checks that MSAereobiologia.findCurrentAllergenType returns the highest current level among
 * tracked allergens. The untracked CUPR at MAXIM never counts, so with only OLEA tracked at BAIX
 * the result is BAIX. Adding tracked PLAT at ALT raises it to ALT, and the tracked POAC with no
 * level is skipped.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MSAereobiologiaTest {

    @Test
    public void theWorstLevelIsTheHighestKnownLevelOfATrackedAllergen() {
        MSAereobiologia station = new MSAereobiologia();
        add(station, "OLEA", true, "BAIX");
        add(station, "CUPR", false, "MAXIM");
        assertEquals(MSAllergenCurrentType.BAIX, station.findCurrentAllergenType());
        add(station, "PLAT", true, "ALT");
        add(station, "POAC", true, null);
        assertEquals(MSAllergenCurrentType.ALT, station.findCurrentAllergenType());
    }

    /**
     * Builds the allergen with its code and tracked flag, wraps it in MSAllergenData with its
     * current level, and appends it through fetchAllergens, whose list the station reads back.
     */
    private static void add(MSAereobiologia station, String code, boolean tracked, String level) {
        MSAllergen allergen = new MSAllergen();
        allergen.setCodeText(code);
        allergen.setTrackedValue(tracked);
        MSAllergenData data = new MSAllergenData();
        data.updateAllergen(allergen);
        data.updateCurrent(level);
        station.fetchAllergens().add(data);
    }
}
