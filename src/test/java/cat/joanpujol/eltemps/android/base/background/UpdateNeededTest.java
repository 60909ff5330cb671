/*
 * Exercises the decision made by BaseUpdatePredictionService.isUpdateNeeded, called through
 * reflection on an anonymous subclass. Every abstract hook of that subclass returns null or does
 * nothing, because only the decision is checked. The decision is driven by the update mode and
 * style flag in the job extras and by the forbidden flag in BaseSchedulerNeeds. It also depends on
 * the static globalUpdatePending, the last_global_update time in the "main" preferences, and
 * whether the PowerManager shadow reports the screen as interactive.
 */
package cat.joanpujol.eltemps.android.base.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.widget.RemoteViews;

import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.UpdatePredictionWidgetConfiguration;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateNeededTest {

    private Context context;
    private BaseUpdatePredictionService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A minimal concrete service. Its hooks are stubs because isUpdateNeeded is the only code
        // these tests run.
        service = new BaseUpdatePredictionService() {
            protected UpdatePredictionWidgetConfiguration createWidgetConfiguration(PredictionWidgetData widgetData) { return null; }
            protected Object loadPredictionData(PredictionWidgetData widgetData, Object data) { return null; }
            protected Observable<? super Object> createPredictionObservable(PredictionWidgetData widgetData, Observable<Place> placeObservable, Request.UpdateMode updateMode) { return null; }
            protected void deliverWidgetData(WidgetRequest request, Object displayData) { }
            protected RemoteViews createRemoteViews(PredictionWidgetData widgetData, Object displayData) { return null; }
            protected List<Class<?>> getWidgetProviderClasses() { return null; }
            protected List<Class<?>> getNotificationProviderClasses() { return null; }
        };
        // Gives the service the test application as its context.
        service.setContext(context);
        // The flag is static, so it is reset before each test rather than relying on a fresh
        // service instance.
        BaseUpdatePredictionService.globalUpdatePending = false;
        // The screen starts interactive, so FAST updates pass unless a test switches it off.
        screenOn(true);
    }

    private void screenOn(boolean on) {
        Shadows.shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
    }

    private void lastGlobalUpdateMinutesAgo(long minutes) {
        context.getSharedPreferences("main", 0).edit()
                .putLong("last_global_update", System.currentTimeMillis() - minutes * 60 * 1000L).commit();
    }

    /**
     * Builds job extras with the mode and style flag and a needs object with the forbidden flag,
     * then invokes isUpdateNeeded. The method is looked up by its exact parameter types, so a
     * change to its signature makes getDeclaredMethod throw NoSuchMethodException.
     */
    private boolean needed(String mode, boolean forceStyle, boolean forbidden) throws Exception {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("update_mode", mode);
        extras.putBoolean("force_style_update", forceStyle);
        BaseUpdatePredictionService.BaseSchedulerNeeds needs = new BaseUpdatePredictionService.BaseSchedulerNeeds();
        needs.setUpdatesAreForbidden(forbidden);
        Method method = BaseUpdatePredictionService.class.getDeclaredMethod("isUpdateNeeded",
                PersistableBundleCompat.class, BaseUpdatePredictionService.BaseSchedulerNeeds.class);
        // Lifts Java access checks so the method can be invoked from this test whatever its
        // declared visibility.
        method.setAccessible(true);
        // The result comes back as a boxed Boolean. An exception thrown inside arrives wrapped in
        // InvocationTargetException.
        return (Boolean) method.invoke(service, extras, needs);
    }

    @Test
    public void normalUpdatesWaitHalfTheFrequencyUnlessAGlobalUpdateIsPending() throws Exception {
        lastGlobalUpdateMinutesAgo(50);
        // 50 minutes since the last global update is not enough for a NORMAL update.
        assertFalse(needed("NORMAL", false, false));
        BaseUpdatePredictionService.globalUpdatePending = true;
        // A pending global update makes the same NORMAL request needed at once.
        assertTrue(needed("NORMAL", false, false));
        BaseUpdatePredictionService.globalUpdatePending = false;
        lastGlobalUpdateMinutesAgo(70);
        // At 70 minutes the NORMAL update is due on time alone.
        assertTrue(needed("NORMAL", false, false));
        // The forbidden flag still blocks that due NORMAL update.
        assertFalse(needed("NORMAL", false, true));
    }

    @Test
    public void fastUpdatesNeedTheScreenOn() throws Exception {
        assertTrue(needed("FAST", false, false));
        screenOn(false);
        // Only the screen changes between these two calls, and it turns the FAST result from true
        // to false.
        assertFalse(needed("FAST", false, false));
    }

    @Test
    public void forcedAndStyleUpdatesIgnoreTheBan() throws Exception {
        // A FORCED update passes even when updates are forbidden.
        assertTrue(needed("FORCED", false, true));
        // A FAST request with the style flag also passes the ban.
        assertTrue(needed("FAST", true, true));
    }
}
