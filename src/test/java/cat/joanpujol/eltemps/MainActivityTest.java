/*
 * Starts MainActivity from a launcher intent, backed by the per-test data server, with a device
 * location near Girona and a chosen EULA state, then drives the UI. One test accepts the EULA
 * dialog in one start and refuses it in a second. The other clicks every drawer item and checks
 * which activity, if any, each click started.
 */
package cat.joanpujol.eltemps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.android.cat.activity.MSAboutActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSHelpActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityMapActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesActivity;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends DataServerTest {

    /** The device is near Girona and lets the app read its location; the launcher starts the app. */
    private MainActivity start(boolean eulaAccepted) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Written before the activity is built so that the start reads it; false makes the EULA
        // dialog appear.
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", eulaAccepted).commit();
        Launch.setDeviceLocation(application, "41.98,2.82");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs the main looper until it has been quiet for a while, so location, server responses
        // and dialogs land before the assertions.
        Launch.settle();
        return activity;
    }

    @Test
    public void aFirstStartShowsTheEulaAcceptingGoesOnRefusingFinishes() throws Exception {
        MainActivity accepted = start(false);
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        assertFalse(accepted.isFinishing());
        // Accepting stores the flag in the same preferences file start() wrote.
        assertTrue(accepted.getSharedPreferences("eula", Context.MODE_PRIVATE).getBoolean("eula.accepted", false));

        // start() resets the flag to false, so this second launch in the same test shows the EULA
        // again.
        MainActivity refused = start(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndForecastStays() throws Exception {
        MainActivity activity = start(true);
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        // Index position - 1 gives the screen each drawer position opens; null means none is
        // started, except at position 8 (Share), which the loop handles first.
        Class<?>[] screens = {null, MapActivity.class, BeachesActivity.class, AirQualityMapActivity.class,
                MSPremiumVersionActivity.class, MSHelpActivity.class, MSSettingsActivity.class, null, MSAboutActivity.class};
        for (int position = 1; position <= screens.length; position++) {
            // Scrolling first lays out the item; findViewHolderForAdapterPosition returns null for
            // items not laid out.
            drawer.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
            if (position == 8) { // Share
                // Share starts an activity for a result with request code 5000, and its intent
                // carries an ACTION_SEND intent in EXTRA_INTENT.
                ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
                assertEquals(5000, share.requestCode);
                assertEquals(Intent.ACTION_SEND, ((Intent) share.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            } else if (screens[position - 1] == null) { // Forecast
                assertNull(shadow.getNextStartedActivity());
            } else {
                // getNextStartedActivity removes the intent it returns, so each pass checks only
                // what its own click started.
                assertEquals(screens[position - 1].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
