/*
 * Opens MSSettingsActivity and finds its settings fragment by the tag "settings". The first test
 * changes several preferences, reopens the screen, and checks that each value and summary survived
 * and that the Preferences helper reads the same values. The second test follows the first entry
 * of MS_WIDGET_CATEGORY. With no widgets it opens the no-widget page. Once a widget exists its
 * title changes. When a widget with stored 4x1 data is passed by id, it opens that widget's
 * configure screen.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.webkit.WebView;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity.OpenAtApplicationStart;
import cat.joanpujol.eltemps.android.base.activity.WebViewDisplayActivity;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget4x1Configure;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSSettingsActivityTest {

    /**
     * Runs the activity up to resumed and returns its framework (non-support) fragment. These are
     * the fragments that android.preference works with.
     */
    private static MSSettingsActivity.MSSettingsFragment open(Intent intent) {
        MSSettingsActivity activity = Robolectric.buildActivity(MSSettingsActivity.class, intent).setup().get();
        return (MSSettingsActivity.MSSettingsFragment) activity.getFragmentManager().findFragmentByTag("settings");
    }

    /**
     * The first preference inside the widget category.
     */
    private static Preference widgetEntry(MSSettingsActivity.MSSettingsFragment settings) {
        return ((PreferenceCategory) settings.findPreference("MS_WIDGET_CATEGORY")).getPreference(0);
    }

    @Test
    public void eachPreferenceShowsAndKeepsItsValueAndTheSchedulerReadsTheFrequency() {
        MSSettingsActivity.MSSettingsFragment settings = open(new Intent());
        ListPreference frequency = (ListPreference) settings.findPreference("MS_UPDATE_FREQUENCY");
        // The summary for the default two-hour frequency.
        assertEquals("Cada 2 hores", frequency.getSummary());
        // 14,400,000 ms is four hours, 4 × 60 × 60 × 1000.
        frequency.setValue("14400000");
        ((ListPreference) settings.findPreference("MS_APPLICATION_START_INFO_NORMAL")).setValue("OBS");
        ((EditTextPreference) settings.findPreference("MS_EMAIL")).setText("me@mail.example");
        ((CheckBoxPreference) settings.findPreference("MS_EXTENDED_ERROR_LOG")).setChecked(true);
        ((CheckBoxPreference) settings.findPreference("MS_FORECAST_SHOW_WIND")).setChecked(false);

        // A new activity and fragment can only show these values if they were stored.
        MSSettingsActivity.MSSettingsFragment reopened = open(new Intent());
        assertEquals("Cada 4 hores", reopened.findPreference("MS_UPDATE_FREQUENCY").getSummary());
        assertEquals("Observacions", reopened.findPreference("MS_APPLICATION_START_INFO_NORMAL").getSummary());
        assertEquals("me@mail.example", ((EditTextPreference) reopened.findPreference("MS_EMAIL")).getText());
        assertTrue(((CheckBoxPreference) reopened.findPreference("MS_EXTENDED_ERROR_LOG")).isChecked());
        assertFalse(((CheckBoxPreference) reopened.findPreference("MS_FORECAST_SHOW_WIND")).isChecked());

        assertEquals(14400000L, Preferences.getUpdateFrequency(reopened.getActivity()));
        assertEquals(OpenAtApplicationStart.OBS, Preferences.getOpenAtStartNormal(reopened.getActivity()));
        assertTrue(Preferences.isExtendedErrorLogEnabled(reopened.getActivity()));
        // The default passed is true, so reading false proves that the stored value was used.
        assertFalse(Preferences.getBoolean("MS_FORECAST_SHOW_WIND", true, reopened.getActivity()));
    }

    @Test
    public void theWidgetEntryOpensTheNoWidgetPageOrTheWidgetsConfigureScreen() throws Exception {
        MSSettingsActivity.MSSettingsFragment settings = open(new Intent());
        Intent create = widgetEntry(settings).getIntent();
        assertEquals(WebViewDisplayActivity.class.getName(), create.getComponent().getClassName());
        // With no widget on the home screen the entry points to the no-widget page.
        assertEquals("file:///android_asset/no_widget_selected/no_widget_selected.html", create.getStringExtra("url"));
        WebViewDisplayActivity page = Robolectric.buildActivity(WebViewDisplayActivity.class, create).setup().get();
        // The page activity loads exactly the URL carried in the intent.
        assertEquals(create.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Registers a widget of the app's provider with the shadow AppWidgetManager. A stock
        // list-item layout serves only as its view.
        int widgetId = shadowOf(AppWidgetManager.getInstance(settings.getActivity()))
                .createWidget(PredictionWidgetProvider.class, android.R.layout.simple_list_item_1);
        // Once a widget exists but none is passed in, the title tells the user none is selected.
        assertEquals("No has seleccionat cap widget", widgetEntry(open(new Intent())).getTitle());

        PredictionWidgetData data = new PredictionWidgetData();
        data.setWidgetType(BasePredictionWidgetConfigure.WidgetType.W4x1.name());
        // Stores 4x1 data under the widget's key through the fragment's storeManager, so the entry
        // can pick the matching configure screen.
        settings.storeManager.store(PredictionWidgetData.buildKey(widgetId), data);
        Intent configure = widgetEntry(open(new Intent().putExtra("widgetId", widgetId))).getIntent();
        assertEquals(MSPredictionWidget4x1Configure.class.getName(), configure.getComponent().getClassName());
        // The default 0 makes a missing widget id fail the check.
        assertEquals(widgetId, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
