/*
 * Simulates an upgrade from stored internal version 40 and runs the version tracker once. Before
 * tracking, it binds widget id 7 to PredictionWidgetProvider and writes a compact JSON record for
 * that widget. Afterwards it loads the same key as PredictionWidgetData. It checks that the values
 * came through and that missing ones were filled in, and that the release-notes flag, three
 * new-option markers and has_widgets were set.
 */
package cat.joanpujol.eltemps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.SharedPreferences;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSVersionTrackerTest {

    @Test
    public void anOlderStoredVersionFlagsReleaseNotesAndNewOptionsAndRewritesOldWidgetJson() throws Exception {
        ElTempsBaseApplication application = ElTempsBaseApplication.getInstance();
        SharedPreferences main = application.getSharedPreferences("main", 0);
        // The version the tracker compares the running app against; the test expects 40 to count
        // as older.
        main.edit().putInt("current_version_internal", 40).commit();
        // Binding id 7 makes AppWidgetManager report a widget for this provider, matching the id
        // stored under buildKey(7).
        shadowOf(AppWidgetManager.getInstance(application))
                .bindAppWidgetId(7, new ComponentName(application, PredictionWidgetProvider.class));
        MSVersionTracker tracker = (MSVersionTracker) application.getComponent().getVersionTracker();
        // The assertions below read 7, Girona, 41.98, W2x1 and 40 back from this record after the
        // rewrite.
        tracker.storeManager.write(PredictionWidgetData.buildKey(7),
                "{\"a\":7,\"b\":\"Girona\",\"n\":\"41.98\",\"o\":\"2.82\",\"f\":\"W2x1\",\"q\":\"DARK\",\"r\":\"50\",\"25\":40}");

        tracker.track(application);

        assertTrue(main.getBoolean("show_release_notes", false));
        NewOptionsStats newOptions = new NewOptionsStats(application);
        assertTrue(newOptions.isNew("beachesOption") && newOptions.isNew("airQuality") && newOptions.isNew("aereobiologia"));
        PredictionWidgetData widget = tracker.storeManager.load(PredictionWidgetData.buildKey(7), PredictionWidgetData.class);
        assertEquals(Integer.valueOf(7), widget.getWidgetId());
        assertEquals("Girona", widget.getDisplayName());
        assertEquals("41.98", widget.getLatitude());
        assertEquals("W2x1", widget.getWidgetType());
        // No theme value is in the stored record, so "eltemps" was filled in during the rewrite.
        assertEquals("eltemps", widget.getTheme());
        assertEquals(Integer.valueOf(40), widget.getVersionCreated());
        assertTrue(main.getBoolean("has_widgets", false));
    }
}
