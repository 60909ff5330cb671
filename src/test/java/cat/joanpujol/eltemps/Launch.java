package cat.joanpujol.eltemps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: {@code mvn test -Dtest=Launch [-Dlaunch=<activity class>] [-Dlocation=<lat>,<lng>]}.
 * Plays the host: starts the data server and points the proxy setting at it, gives the device a location
 * (granted to the app), starts the activity through the application that the manifest names, lets the
 * main looper and the background work settle, prints the screen's visible texts and writes
 * target/launch.png. Everything else is the app's own doing (a first start shows the EULA dialog).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends DataServerTest {

    @Test
    public void launch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        setDeviceLocation(application, System.getProperty("location", "41.39,2.17"));

        String activityName = System.getProperty("launch", "cat.joanpujol.eltemps.MainActivity");
        Class<? extends Activity> activityClass = Class.forName(activityName).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(application, activityName);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        settle();

        Activity activity = controller.get();
        View decorView = activity.getWindow().getDecorView();
        System.out.println("=== " + activityName + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(decorView);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        writePng(decorView, new File("target/launch.png"));
    }

    /** The device's GPS and network providers report the given place, and the app may read them. */
    public static void setDeviceLocation(Application application, String latLng) {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] parts = latLng.split(",");
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAccuracy(20f);
            location.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).simulateLocation(location);
        }
    }

    /** Runs the main looper, moving its clock along with real time, until it has had nothing to do for 2 s. */
    public static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        int quiet = 0;
        while (quiet < 20 && System.currentTimeMillis() < deadline) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private static void printTexts(View view) {
        for (String text : texts(view)) {
            if (text.trim().length() > 0) {
                System.out.println(text.trim());
            }
        }
    }

    /** The texts of the view's text views that are shown, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The map of the activity's map fragment ({@code R.id.map}). */
    public static GoogleMap googleMap(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    public static Bitmap snapshot(GoogleMap map) {
        Bitmap[] shot = new Bitmap[1];
        map.snapshot(bitmap -> shot[0] = bitmap);
        shadowOf(Looper.getMainLooper()).idle();
        return shot[0];
    }

    /** How many pixels of the bitmap have the colour. */
    public static int count(Bitmap bitmap, int colour) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                found += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return found;
    }

    /** A finger's tap on the view at x, y. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== wrote " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
