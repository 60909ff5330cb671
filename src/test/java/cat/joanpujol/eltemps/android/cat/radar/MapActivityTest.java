/*
 * Opens the radar map against the stub data server and checks its starting view, frame stepping,
 * animation, satellite setting, legend, sharing and load failure. open() builds the activity,
 * takes its GoogleMap, and waits until the time label is set, the spinner is gone and the snapshot
 * has radar pixels. Tile loading runs off the main thread, so tick() and waitFor() combine
 * Robolectric looper steps with real sleeps. A radar pixel is any snapshot pixel that differs from
 * BACKGROUND.
 */
package cat.joanpujol.eltemps.android.cat.radar;

import static cat.joanpujol.eltemps.Launch.googleMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.Launch;
import cat.joanpujol.eltemps.R;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.DataServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest extends DataServerTest {

    /**
     * Frames are six minutes apart: 360,000 ms.
     */
    private static final long SIX_MINUTES = 6 * 60_000L;
    /**
     * An opaque ARGB colour taken as the empty map's background in snapshots.
     */
    private static final int BACKGROUND = 0xFFEAE6DC;

    /**
     * Set by open() or directly by a test; map is set by findMap() from the current activity.
     */
    private MapActivity activity;
    private GoogleMap map;

    @Test
    public void theMapOpensOnTheRegionWithTheNewestFrame() throws Exception {
        // Floors now to a six-minute step in epoch time; for example, 1,000,000,000 ms floors to
        // 999,720,000 ms.
        long newest = System.currentTimeMillis() / SIX_MINUTES * SIX_MINUTES;
        open();

        assertEquals(new LatLng(41.8292, 1.6828), map.getCameraPosition().target);
        assertEquals(7f, map.getCameraPosition().zoom, 0f);
        // There are 11 frames, and index 10, the last one, is the newest and is displayed first.
        assertEquals(11, activity.radarManager.getTimestepCount());
        assertEquals(10, activity.radarManager.getDisplayedLayer());
        String hora = text(R.id.hora);
        // The label may show the floored step or the step after it.
        assertTrue(hora.equals(time(newest)) || hora.equals(time(newest + SIX_MINUTES)));
        assertTrue(radarPixels(snapshot()) > 0);
    }

    @Test
    public void previousStepsBackAndTheMenuRunsTheAnimation() throws Exception {
        open();
        String newest = text(R.id.hora);
        Bitmap newestShot = snapshot();

        // The previous button is enabled only after loading, so the test waits for it instead of
        // clicking at once.
        waitFor(() -> activity.findViewById(R.id.previous).isEnabled());
        activity.findViewById(R.id.previous).performClick();
        waitFor(() -> activity.radarManager.getDisplayedLayer() == 9 && loaded());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Both labels are parsed as HH:mm, so one step back must differ by exactly 360,000 ms.
        assertEquals(SIX_MINUTES, format.parse(newest).getTime() - format.parse(text(R.id.hora)).getTime());
        assertTrue(!newestShot.sameAs(snapshot()));
        activity.findViewById(R.id.next).performClick();
        waitFor(() -> activity.radarManager.getDisplayedLayer() == 10 && loaded());
        assertEquals(newest, text(R.id.hora));

        FloatingActionsMenu menu = activity.findViewById(R.id.floating_menu);
        // Expanding the floating menu starts the animation; the label is polled for up to 50
        // simulated seconds until it changes.
        menu.expand();
        assertTrue(activity.radarManager.isAnimating());
        String before = text(R.id.hora);
        for (int i = 0; i < 50 && before.equals(text(R.id.hora)); i++) {
            tick(1000);
        }
        assertNotEquals(before, text(R.id.hora));

        // Collapsing stops the animation, so the label stays the same through 3 simulated seconds.
        menu.collapse();
        String stopped = text(R.id.hora);
        tick(3000);
        assertEquals(stopped, text(R.id.hora));
    }

    @Test
    public void satelliteIsRememberedAndTheLegendShowsAndHides() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.showSatellite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        shadowOf(activity).clickMenuItem(R.id.legend);
        // 600 ms lets the legend finish appearing, so its alpha is exactly 1.
        tick(600);
        View legend = activity.findViewById(R.id.map_legend);
        assertEquals(View.VISIBLE, legend.getVisibility());
        assertEquals(1f, legend.getAlpha(), 0f);
        // The legend is drawn into its own bitmap, and its centre pixel must not be fully
        // transparent.
        Bitmap drawn = Bitmap.createBitmap(legend.getWidth(), legend.getHeight(), Bitmap.Config.ARGB_8888);
        legend.draw(new Canvas(drawn));
        assertTrue("the legend's image is drawn", Color.alpha(drawn.getPixel(legend.getWidth() / 2, legend.getHeight() / 2)) > 0);
        legend.performClick();
        // A click hides the legend; after 1100 ms it is GONE, not just transparent.
        tick(1100);
        assertEquals(View.GONE, legend.getVisibility());

        // A new activity still opens in satellite mode, which shows the setting was stored.
        open();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
    }

    @Test
    public void sharingAnOlderFrameAsksAndThenSharesTheSnapshot() throws Exception {
        open();
        waitFor(() -> activity.findViewById(R.id.previous).isEnabled());
        activity.findViewById(R.id.previous).performClick();
        waitFor(() -> activity.radarManager.getDisplayedLayer() == 9);

        // Sharing an older frame first shows the dialog tagged "confirmDialog"; idle() lets it
        // appear, and a second idle() runs the sharing that follows its positive button.
        shadowOf(activity).clickMenuItem(R.id.share);
        idle();
        AlertDialog dialog = (AlertDialog) dialog("confirmDialog");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, with the send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("cat.appdev.android.eltemps.cat.sharefileprovider", uri.getAuthority());
        // The file is looked up under cache/share by the URI's last path segment and must decode
        // to a non-empty bitmap.
        File png = new File(new File(activity.getCacheDir(), "share"), uri.getLastPathSegment());
        byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
        assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth() > 0);
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgainWhileMissingTilesStayEmpty() throws Exception {
        // With the server stopped before the activity is built, the first load fails and shows
        // "errorDialog".
        server.stop();
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        waitFor(() -> dialog("errorDialog") != null);

        // The restarted server is set as the proxy again before retry, and the map is looked up
        // only after the retry.
        DataServer.useAsProxy(server.start());
        ((AlertDialog) dialog("errorDialog")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        findMap();
        waitFor(() -> text(R.id.hora).length() > 0 && loaded() && radarPixels(snapshot()) > 0);

        // Outside the radar every tile is missing: the frames still step, over an empty map.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.8, -9), 7));
        // The move is idled through before the animation starts, so every frame is requested for
        // the new area.
        idle();
        ((FloatingActionsMenu) activity.findViewById(R.id.floating_menu)).expand();
        String before = text(R.id.hora);
        for (int i = 0; i < 50 && before.equals(text(R.id.hora)); i++) {
            tick(1000);
        }
        assertNotEquals(before, text(R.id.hora));
        // No pixel differs from the background, so the missing tiles are drawn as nothing.
        assertEquals(0, radarPixels(snapshot()));
    }

    // ---- helpers

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        findMap();
        waitFor(() -> text(R.id.hora).length() > 0 && loaded() && radarPixels(snapshot()) > 0);
    }

    private void findMap() {
        map = googleMap(activity);
    }

    /** The displayed frame is fully on the map: the radar manager has hidden the progress spinner. */
    private boolean loaded() {
        // The spinner's visibility is the only signal checked; GONE counts as loaded, while
        // INVISIBLE or VISIBLE does not.
        return activity.findViewById(R.id.progress_spinner).getVisibility() == View.GONE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String time(long millis) {
        // Formatted in the default time zone, as the label is compared against it.
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    private android.app.Dialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the fragment does not exist, so waitFor can poll for it.
        return fragment == null ? null : fragment.getDialog();
    }

    private Bitmap snapshot() {
        return Launch.snapshot(map);
    }

    /**
     * Scans every pixel and counts those unequal to BACKGROUND; anti-aliased map edges would count
     * too, so tests compare only against 0.
     */
    private static int radarPixels(Bitmap shot) {
        int count = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) != BACKGROUND) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on while the background work of the tiles goes on. */
    private static void tick(long millis) throws InterruptedException {
        // Advances simulated time, sleeps 200 ms of real time so background tile work can post its
        // results, then runs those results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(200);
        idle();
    }

    /** Waits until the condition holds three times running (the spinner may blink while tiles arrive). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // held counts consecutive passes and resets on any failure; up to 600 polls of 50 ms give
        // the condition about 30 seconds.
        int held = 0;
        for (int i = 0; i < 600 && held < 3; i++) {
            held = condition.getAsBoolean() ? held + 1 : 0;
            idle();
            Thread.sleep(50);
        }
        // Fails unless the loop ended with three passes in a row.
        assertEquals(3, held);
    }
}
