/*
 * Checks NewOptionsStats, which records in the "newoptions_stats" preferences when each option was
 * marked new. An option counts as new from marking until it is used, and for at most fourteen
 * days.
 */
package cat.joanpujol.android.util.newoptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewOptionsStatsTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void anOptionIsNewForFourteenDaysAfterMarkingUntilUsed() {
        Context context = RuntimeEnvironment.getApplication();
        NewOptionsStats stats = new NewOptionsStats(context);
        assertFalse(stats.isNew("airQuality"));

        stats.markNew("airQuality");
        assertTrue(stats.isNew("airQuality"));

        // Marking times written straight into the preferences, 13 and 15 days back, fall on either
        // side of the fourteen-day limit.
        context.getSharedPreferences("newoptions_stats", Context.MODE_PRIVATE).edit()
                .putLong("beachesOption_new", System.currentTimeMillis() - 13 * DAY)
                .putLong("pollen_new", System.currentTimeMillis() - 15 * DAY).commit();
        assertTrue(stats.isNew("beachesOption"));
        assertFalse(stats.isNew("pollen"));

        // Using an option ends its new state at once.
        stats.markUsed("airQuality");
        assertFalse(stats.isNew("airQuality"));
        assertTrue(stats.isUsed("airQuality"));
    }
}
