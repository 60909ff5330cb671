/*
 * Checks how PlatgesUtils turns a beach's reported state into icons, string resources and text
 * depending on the age of its state date. The beach() helper fixes the flag, sea, water and
 * temperature values, so only the date changes between cases. A state from today shows everything,
 * three days hides flag and sea state while water quality stays, eleven days also hides water
 * quality and temperature, and a null date counts as an unknown flag.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatgesUtilsTest {

    @Test
    public void aStateOfTodayShowsFlagSeaAndWater() {
        // Dated now, so every field counts as current.
        Platja beach = beach(new Date());

        assertTrue(PlatgesUtils.isUpToDate(beach));
        assertEquals(R.drawable.ic_flag_yellow, PlatgesUtils.getFlagIcon(beach));
        assertEquals(R.drawable.flag_and_bubble_yellow, PlatgesUtils.getFlagDrawable(beach));
        assertEquals(R.string.beach_flag_yellow_desc, PlatgesUtils.getFlagDescription(beach));
        assertFalse(PlatgesUtils.hasUnknownFlag(beach));
        assertEquals(R.drawable.ic_mar_forta_maror, PlatgesUtils.getSeaStateIcon(beach));
        // Stored lowercase values are capitalised for display, e.g. "forta maror" becomes "Forta
        // maror".
        assertEquals("Forta maror", PlatgesUtils.getSeaStateText(beach));
        assertEquals(R.drawable.ic_aigua_molt_terbola, PlatgesUtils.getWaterQualityIcon(beach));
        assertEquals("Molt terbola", PlatgesUtils.getWaterQualityText(beach));
        // 21.5 selects the icon for 21 but the text shows 22 followed by the º sign, so icon and
        // text derive the number differently.
        assertEquals(R.drawable.ic_temperatura_aigua_21, PlatgesUtils.getWaterTempIcon(beach));
        assertEquals("22\u00BA", PlatgesUtils.getWaterTempText(beach));
    }

    @Test
    public void anOlderStateHidesFlagAndSeaAndAfterTenDaysTheWaterToo() {
        // Three days old already counts as out of date for flag and sea state, yet the water
        // quality icon is still the real one.
        Platja threeDaysOld = beach(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)));

        assertFalse(PlatgesUtils.isUpToDate(threeDaysOld));
        assertTrue(PlatgesUtils.hasUnknownFlag(threeDaysOld));
        assertEquals(R.string.beach_flag_unknown_desc, PlatgesUtils.getFlagDescription(threeDaysOld));
        assertEquals(R.drawable.ic_mar_desconeguda, PlatgesUtils.getSeaStateIcon(threeDaysOld));
        assertNull(PlatgesUtils.getSeaStateText(threeDaysOld));
        assertEquals(R.drawable.ic_aigua_molt_terbola, PlatgesUtils.getWaterQualityIcon(threeDaysOld));

        // Eleven days old also hides water quality, giving the unknown icon, and temperature text,
        // giving null.
        Platja elevenDaysOld = beach(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11)));
        assertEquals(R.drawable.ic_aigua_desconegut, PlatgesUtils.getWaterQualityIcon(elevenDaysOld));
        assertNull(PlatgesUtils.getWaterTempText(elevenDaysOld));

        // No state date at all is treated as an unknown flag.
        assertTrue(PlatgesUtils.hasUnknownFlag(beach(null)));
    }

    /**
     * Every case shares these state values, so only stateDate drives the differences.
     */
    private static Platja beach(Date stateDate) {
        Platja beach = new Platja();
        beach.setCodi("1#P");
        beach.setEstatActualitzat(stateDate);
        beach.setEstatBandera("groga");
        beach.setEstatEstatMar("forta maror");
        beach.setEstatTransparenciaAigua("molt terbola");
        beach.setEstatTemperatura(21.5);
        return beach;
    }
}
