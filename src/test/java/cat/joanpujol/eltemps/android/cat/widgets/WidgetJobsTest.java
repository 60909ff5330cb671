/*
 * Drives the Catalan widgets end to end. Robolectric's ShadowAppWidgetManager creates widgets and
 * holds their rendered views, configure activities are built and clicked, and widget data is also
 * written straight into the app's StoreManager. Updates go through BasePredictionServiceScheduler,
 * which queues android-job requests. runQueuedJobs executes the one-off ones synchronously, and
 * settle lets background work finish. Assertions read the rendered views, the stored widget data,
 * the periodic jobs and the activity or service intents that clicks start.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import static cat.joanpujol.eltemps.Launch.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.Launch;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.BasePremiumApplication;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionStarterService;
import cat.joanpujol.eltemps.android.cat.widget.MCClockWidgetProvider4x2;
import cat.joanpujol.eltemps.android.cat.widget.MCPredictionWidgetProvider4x1;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget jobs through the running application: Robolectric's app widget manager is the home
 * screen, android-job runs the queued update jobs and the stand-in server answers the data.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest extends DataServerTest {

    private Application app;
    /**
     * The shadow acts as the home screen: createWidget hands out widget ids, and getViewFor
     * returns the views last pushed for a widget.
     */
    private ShadowAppWidgetManager home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the accepted flag is stored before any activity starts.
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        // Widgets that follow the current location resolve this position; the 2x1 test expects the
        // name "Barcelona" from it.
        Launch.setDeviceLocation(app, "41.39,2.17");
        home = shadowOf(AppWidgetManager.getInstance(app));
        // Forbidden updates cancel the jobs and clear the scheduler's flag left by an earlier test.
        BaseUpdatePredictionService.BaseSchedulerNeeds needs = new BaseUpdatePredictionService.BaseSchedulerNeeds();
        needs.setUpdatesAreForbidden(true);
        BasePredictionServiceScheduler.updateSchedule(app, needs);
        // Cancelling after the schedule update also drops one-off requests a previous test left
        // queued.
        JobManager.instance().cancelAll();
    }

    @Test
    public void configure2x1AndUpdateIt() throws Exception {
        int widgetId = home.createWidget(PredictionWidgetProvider.class, R.layout.prediction_widget_2x1);
        Activity configure = configure(MSPredictionWidget2x1Configure.class, widgetId);
        // Choosing the light style offers the light transparencies: 75, 50, 25 and 0.
        ((Spinner) configure.findViewById(R.id.wpredconf_background_style)).setSelection(1);
        // Settling after the style change lets the transparency list be refilled before index 1,
        // which is "50" in the light list, is selected.
        settle();
        ((Spinner) configure.findViewById(R.id.wpredconf_background_transparency)).setSelection(1);
        // A new widget follows the current location: saving needs no place typed in.
        configure.findViewById(R.id.wpredconf_save).performClick();
        settle();
        assertTrue(configure.isFinishing());
        // Saving finishes the activity with RESULT_OK, which the host reads as a configured
        // widget.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals("light", load(widgetId).getBackgroundStyle());
        assertEquals("50", load(widgetId).getBackgroundTransparency());

        // Saving queued a one-off update; running it pushes the forecast views that the next lines
        // read.
        runQueuedJobs();
        View widget = home.getViewFor(widgetId);
        assertEquals("Barcelona", text(widget, R.id.wpred2x1_location));
        // The pattern accepts negative temperatures followed by the degree sign.
        assertTrue(text(widget, R.id.wpred2x1_max_temp).matches("-?\\d+º"));
        assertFalse(text(widget, R.id.wpred2x1_weather).isEmpty());
        assertFalse(text(widget, R.id.wpred2x1_wind).isEmpty());

        // A tap opens the main screen for the widget.
        widget.findViewById(R.id.wpred2x1_widget).performClick();
        // getNextStartedActivity returns, and removes, the earliest activity intent not yet read.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing "widgetId" extra fail the check.
        assertEquals(widgetId, started.getIntExtra("widgetId", -1));
    }

    @Test
    public void anUnknownPlaceIsReported() throws Exception {
        int widgetId = home.createWidget(PredictionWidgetProvider.class, R.layout.prediction_widget_2x1);
        Activity configure = configure(MSPredictionWidget2x1Configure.class, widgetId);
        // The click turns off following the current location, so the typed place is what the save
        // looks up.
        configure.findViewById(R.id.wpredconf_always_current).performClick();
        ((EditText) configure.findViewById(R.id.wpredconf_manual_autocomplete)).setText("Xyzzy");
        configure.findViewById(R.id.wpredconf_save).performClick();
        settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.wpredconf_no_town_found), shadowOf(dialog).getMessage().toString());
        // The configure screen stays open while the dialog reports the unknown place.
        assertFalse(configure.isFinishing());

        // Backing out cancels, naming the widget so the host can remove it.
        dialog.dismiss();
        configure.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
        // The result intent names the widget, and -1 as the default makes an absent id fail.
        assertEquals(widgetId, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void premiumWidgetsNeedPremium() throws Exception {
        int widgetId = home.createWidget(MCPredictionWidgetProvider4x1.class, R.layout.prediction_widget_4x1);
        Activity configure = configure(MSPredictionWidget4x1Configure.class, widgetId);
        // Without premium the save button is disabled and the buy-premium control is visible.
        assertFalse(configure.findViewById(R.id.wpredconf_save).isEnabled());
        assertEquals(View.VISIBLE, configure.findViewById(R.id.wpredconf_buy_premium).getVisibility());

        // Writing the data directly creates the widget's configuration, since the configure screen
        // cannot save without premium.
        store(widgetId, "W4x1", "08019", "Barcelona", "41.3879", "2.16992");
        runUpdate(widgetId, "FORCED");
        // Without premium the update renders an error message in place of the forecast.
        assertEquals(app.getString(R.string.widget_us_only_in_premium), text(home.getViewFor(widgetId), R.id.wpred_error_message));

        // With premium, set here by test code alone, the widget shows its five slots.
        Field purchaseStatus = BasePremiumApplication.class.getDeclaredField("purchaseStatus");
        purchaseStatus.setAccessible(true);
        // The field is set on the application instance itself, with no purchase flow run.
        purchaseStatus.set(app, PremiumVersionInfo.PurchaseStatus.PURCHASED);
        runUpdate(widgetId, "FORCED");
        View widget = home.getViewFor(widgetId);
        assertTrue(text(widget, R.id.wpred4x1_location).startsWith("Barcelona"));
        assertFalse(text(widget, R.id.wpred4x1_time5).isEmpty());

        int clockId = home.createWidget(MCClockWidgetProvider4x2.class, R.layout.clock_widget_4x2);
        // For "WCLOCK_4x2", store also records the fast-update widget state.
        store(clockId, "WCLOCK_4x2", "08019", "Barcelona", "41.3879", "2.16992");
        runUpdate(clockId, "FORCED");
        View clock = home.getViewFor(clockId);
        assertEquals("Barcelona", text(clock, R.id.wclock4x2_widget_place));
        assertTrue(text(clock, R.id.wclock4x2_widget_temperature).matches("-?\\d+º"));
        assertTrue(text(clock, R.id.wclock4x2_widget_max).matches("-?\\d+º"));
        assertFalse(text(clock, R.id.wclock4x2_widget_weather_text).isEmpty());
    }

    @Test
    public void nearRainWidgetShowsTheNearestRain() throws Exception {
        int widgetId = home.createWidget(MSNearRainWidgetProvider.class, R.layout.near_rain_widget_1x1);
        store(widgetId, "WNEAR_RAIN_1x1", "08019", "Barcelona", "41.3879", "2.16992");
        runUpdate(widgetId, "FORCED");

        View widget = home.getViewFor(widgetId);
        // Which of the three texts appears depends on the rain data the server returns.
        assertTrue(text(widget, R.id.nrain1x1_distance).matches("Plou|\\d+Km|Sense\npluja"));
        widget.findViewById(R.id.nrain1x1_widget).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorShowsTheErrorLayout() throws Exception {
        int widgetId = home.createWidget(PredictionWidgetProvider.class, R.layout.prediction_widget_2x1);
        // No forecast is served this far from the region.
        store(widgetId, "W2x1", "99999", "Enlloc", "0.0", "0.0");
        runUpdate(widgetId, "FORCED");

        View widget = home.getViewFor(widgetId);
        assertNotNull(widget.findViewById(R.id.wprederror_widget));
        // The error layout still shows the stored display name of the place.
        assertEquals("Enlloc", text(widget, R.id.wpred_error_location));
        assertFalse(text(widget, R.id.wpred_error_message).isEmpty());

        // A tap on a widget in error opens its configure screen.
        widget.findViewById(R.id.wprederror_widget).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MSPredictionWidget2x1Configure.class.getName(), started.getComponent().getClassName());
        assertEquals(widgetId, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void theReloadPanelUpdatesTheWidget() throws Exception {
        int widgetId = home.createWidget(PredictionWidgetProvider.class, R.layout.prediction_widget_2x1);
        store(widgetId, "W2x1", "08019", "Barcelona", "41.3879", "2.16992");
        runUpdate(widgetId, "FORCED");

        home.getViewFor(widgetId).findViewById(R.id.wpred2x1_reload_panel).performClick();
        Intent reload = shadowOf(app).getNextStartedService();
        while (reload.getComponent() == null) {
            // Service intents without a component are skipped; the first one naming a class is the
            // reload request.
            reload = shadowOf(app).getNextStartedService();
        }
        assertEquals(MSUpdatePredictionStarterService.class.getName(), reload.getComponent().getClassName());
        app.getSharedPreferences("main", 0).edit().remove("last_global_update").commit();
        // The service is created with the reload intent and sent a start command with flags 0 and
        // start id 1.
        Robolectric.buildService(MSUpdatePredictionStarterService.class, reload).create().startCommand(0, 1);
        // The update finishes asynchronously, so the loop settles repeatedly for up to 30 seconds
        // until the stored data has a last-updated time.
        long deadline = System.currentTimeMillis() + 30_000;
        while (load(widgetId).getLastUpdated() == null && System.currentTimeMillis() < deadline) {
            settle();
        }
        assertNotNull(load(widgetId).getLastUpdated());
    }

    @Test
    public void providersScheduleAndDeleteTheirData() throws Exception {
        int widgetId = home.createWidget(PredictionWidgetProvider.class, R.layout.prediction_widget_2x1);
        // Creating a widget is enough for its provider to schedule exactly one periodic job, with
        // a two-hour interval.
        assertEquals(1, periodicJobs().size());
        assertEquals(2 * 60 * 60 * 1000L, periodicJobs().get(0).getIntervalMs());

        store(widgetId, "W2x1", "08019", "Barcelona", "41.3879", "2.16992");
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        new PredictionWidgetProvider().onReceive(app, deleted);
        // Handling the deleted broadcast removes the widget's stored data file.
        assertFalse(storeManager().isReadable(PredictionWidgetData.buildKey(widgetId)));

        // A frequency of 0 cancels the periodic job after the next update.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("MS_UPDATE_FREQUENCY", "0").commit();
        // The update re-evaluates the schedule, and with a frequency of "0" no periodic job is
        // left.
        runUpdate(widgetId, "FORCED");
        assertTrue(periodicJobs().isEmpty());
    }

    private Activity configure(Class<? extends Activity> configureClass, int widgetId) throws Exception {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The intent matches what the host sends to configure a new widget; setup runs the
        // activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(configureClass, intent).setup().get();
        settle();
        return activity;
    }

    private StoreManager storeManager() {
        // The same store the app's components build from the files dir.
        return new StoreManager(ElTempsBaseApplication.getInstance().getComponent().getFilesDir(),
                ElTempsBaseApplication.getInstance().getComponent().getGsonStorer());
    }

    private void store(int widgetId, String type, String townKey, String name, String latitude, String longitude) throws Exception {
        PredictionWidgetData data = new PredictionWidgetData();
        data.setWidgetId(widgetId);
        data.setWidgetType(type);
        // Subtype, show mode and theme are the same for every widget type stored by the tests.
        data.setWidgetSubType("W4x1_BY_DAYS");
        data.setShowMode("OVERALL");
        data.setTheme("eltemps");
        data.setTownKey(townKey);
        data.setDisplayName(name);
        data.setLatitude(latitude);
        data.setLongitude(longitude);
        // getKey must equal buildKey for the same id, since load and the deletion check look the
        // data up by buildKey.
        storeManager().store(data.getKey(), data);
        // What the configure screen's save records beside the data.
        Preferences.setWidgetState(true, Preferences.hasFastUpdateWidgets(app) || "WCLOCK_4x2".equals(type), app);
    }

    private PredictionWidgetData load(int widgetId) throws Exception {
        return storeManager().load(PredictionWidgetData.buildKey(widgetId), PredictionWidgetData.class);
    }

    /** Queues an update of one widget the way the reload panel asks for it, and runs it. */
    private void runUpdate(int widgetId, String mode) throws Exception {
        // The extras list the single widget, the update mode and global false, unlike the boot's
        // immediate update, which is flagged global.
        Intent intent = new Intent().putExtra("widget_ids", new int[] {widgetId}).putExtra("update_mode", mode).putExtra("global", false);
        BasePredictionServiceScheduler.startUpdateFromIntent(app, intent);
        runQueuedJobs();
    }

    /** Runs each queued one-off job as android-job's job service does. */
    private void runQueuedJobs() throws Exception {
        // Iterating a copy leaves the loop unaffected if running a job adds or removes requests.
        for (JobRequest request : new ArrayList<>(JobManager.instance().getAllJobRequests())) {
            if (!request.isPeriodic()) {
                JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), request.getJobId());
                // Only a request the job manager still returns as pending is executed; a null
                // result is skipped.
                JobRequest pending = common.getPendingRequest(true, true);
                if (pending != null) {
                    // The job runs synchronously on the test thread.
                    common.executeJobRequest(pending, null);
                }
            }
        }
        settle();
    }

    private ArrayList<JobRequest> periodicJobs() {
        ArrayList<JobRequest> periodic = new ArrayList<>();
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag("widget_job")) {
            // Only periodic "widget_job" requests are collected; one-off updates are ignored.
            if (request.isPeriodic()) periodic.add(request);
        }
        return periodic;
    }

    private static String text(View root, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while background work finishes. */
}
