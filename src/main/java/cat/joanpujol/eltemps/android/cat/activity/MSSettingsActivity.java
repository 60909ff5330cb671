/*
 * Settings screen for this app variant. In initViews the activity builds a Dagger component,
 * injects itself, and then gives the base SettingsActivity a fragment taken from that same
 * component. The fragment loads the settings_cat preferences. It fills the MS_WIDGET_CATEGORY
 * category with one entry, chosen from the widget id in the activity's intent and from the widgets
 * currently placed. Drawer selections other than the settings entry go to MainActivity's
 * navigation. The component field must be set before createSettingsFragment or the fragment's
 * injection fallbacks use it.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.SettingsActivity;
import cat.joanpujol.eltemps.android.base.activity.WebViewDisplayActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionService;
import cat.joanpujol.eltemps.android.cat.widgets.MSClockWidget4x2Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSNearRainWidget1x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget2x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget4x1Configure;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MSSettingsActivity extends SettingsActivity {

    private ActivityComponent component;

    /**
     * Returns the activity component, or null until initViews has run; the fragment uses it to
     * inject itself.
     */
    public ActivityComponent hideSettingsOffer() {
        return component;
    }

    @Override
    public boolean onNavigationItemSelected(int item) {
        // Selecting the settings entry itself is consumed without navigating.
        if (item != ElTempsDrawerHelper.settingsIndex) {
            return MainActivity.navigateToOption(item, getApplicationContext(), this);
        } else {
            return true;
        }
    }

    @Override
    protected void initViews() {
        // Initialize component for dependency injection
        DaggerActivityComponent.Builder daggerBuilder = DaggerActivityComponent.builder();
        daggerBuilder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        daggerBuilder.setActivityModule(new ActivityModule(this));

        component = daggerBuilder.build();
        component.inject(this);

        // The component is assigned before super.initViews runs, so any call the base class makes
        // to createSettingsFragment from there finds it set.
        super.initViews();
    }

    @Override
    protected MSSettingsFragment createSettingsFragment() {
        // Depends on initViews having built the component; called before that, this throws
        // NullPointerException.
        return component.getSettingsFragment();
    }

    public static class MSSettingsFragment extends PreferenceFragment {
        /**
         * Set by the injector or by the fallback injection in onCreate and onActivityCreated;
         * addWidgetConfigPreference reads it.
         */
        @Inject
        StoreManager storeManager;

        private void addWidgetPreferences() {
            PreferenceScreen preferenceScreen = getPreferenceScreen();

            // The key must match the category in R.xml.settings_cat; if it is absent, no widget
            // entry is added and an error is logged.
            PreferenceCategory widgetCategory = (PreferenceCategory) preferenceScreen.findPreference("MS_WIDGET_CATEGORY");

            if (widgetCategory != null) {
                int widgetId = 0;
                // getInt returns 0 when the extra is missing, and 0 also means no widget was
                // chosen here.
                if (getActivity().getIntent().getExtras() != null) {
                    widgetId = getActivity().getIntent().getExtras().getInt("widgetId");
                }
                // Example: an intent with widgetId 7 gets a configure entry for widget 7. With no
                // id, the entry explains how to select a widget if any is placed, and otherwise
                // how to create one.
                if (widgetId != 0) {
                    addWidgetConfigPreference(widgetCategory, widgetId);
                } else if (hasAnyWidgetInstalled()) {
                    addNoWidgetSelectedPreference(widgetCategory);
                } else {
                    addCreateWidgetPreference(widgetCategory);
                }
            } else {
                Timber.e("MS_WIDGET_CATEGORY not found"); //$NON-NLS-1$
            }
        }

        private void addCreateWidgetPreference(PreferenceCategory widgetCategory) {
            // The entry opens the no-widget HTML page in WebViewDisplayActivity, which reads these
            // extras.
            Intent whyWidgetsIntent = new Intent(getActivity(), WebViewDisplayActivity.class);
            whyWidgetsIntent.putExtra("url", "file:///android_asset/no_widget_selected/no_widget_selected.html"); //$NON-NLS-1$
            whyWidgetsIntent.putExtra("showNexttimePreference", "show_offer_widget");
            whyWidgetsIntent.putExtra("title", "Create widget");
            whyWidgetsIntent.putExtra("flurryEvent", "offerWidget"); //$NON-NLS-1$
            whyWidgetsIntent.putExtra("showAlways", true);
            // A PreferenceScreen that carries an intent starts that intent when tapped.
            PreferenceScreen noWidgetSelected = getPreferenceManager().createPreferenceScreen(getActivity());
            noWidgetSelected.setIntent(whyWidgetsIntent);
            noWidgetSelected.setTitle("No tens cap widget");
            noWidgetSelected.setSummary("Clica aquí per aprendre com crear-ne un");
            widgetCategory.addPreference(noWidgetSelected);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Second chance to inject while storeManager is still null, using the activity's
            // component.
            if (storeManager == null && getActivity() != null && ((MSSettingsActivity) getActivity()).hideSettingsOffer() != null) {
                ((MSSettingsActivity) getActivity()).hideSettingsOffer().inject(this);
            } else {
                Timber.e("Failed to inject due to activity or activityComponent null. activity=%s component=%s", getActivity(), getActivity() != null ? ((MSSettingsActivity) getActivity()).hideSettingsOffer() : null);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Injection happens before super.onCreate and before the widget preferences are built,
            // because addWidgetConfigPreference needs storeManager.
            if (storeManager == null && getActivity() != null && ((MSSettingsActivity) getActivity()).hideSettingsOffer() != null) {
                ((MSSettingsActivity) getActivity()).hideSettingsOffer().inject(this);
            }
            super.onCreate(savedInstanceState);

            // The category that addWidgetPreferences looks up comes from this resource, so the
            // resource must be loaded first.
            addPreferencesFromResource(R.xml.settings_cat);

            addWidgetPreferences();
        }

        private void addNoWidgetSelectedPreference(PreferenceCategory widgetCategory) {
            // Opens the same page as addCreateWidgetPreference, but without the next-time and
            // event extras.
            Intent noWidgetSelectedIntent = new Intent(getActivity(), WebViewDisplayActivity.class);
            noWidgetSelectedIntent.putExtra("url", "file:///android_asset/no_widget_selected/no_widget_selected.html"); //$NON-NLS-1$
            noWidgetSelectedIntent.putExtra("title", "Cap widget seleccionat");
            noWidgetSelectedIntent.putExtra("showAlways", true);
            PreferenceScreen noWidgetSelected = getPreferenceManager().createPreferenceScreen(getActivity());
            noWidgetSelected.setIntent(noWidgetSelectedIntent);
            noWidgetSelected.setTitle("No has seleccionat cap widget");
            noWidgetSelected.setSummary("Per configurar un widget tens que obrir l'aplicació clicant-lo");
            widgetCategory.addPreference(noWidgetSelected);
        }

        private boolean hasAnyWidgetInstalled() {
            List providers = MSUpdatePredictionService.widgetProviders;
            new HashSet<String>();
            // Checks each provider class in MSUpdatePredictionService.widgetProviders and stops at
            // the first one with placed widget ids; an empty list yields false.
            for (Class provider : (List<Class>) providers) {
                final ComponentName thisWidget = new ComponentName(getActivity(), provider);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                if (appWidgetIds.length > 0) {
                    return true;
                }
            }
            return false;
        }

        private void addWidgetConfigPreference(PreferenceCategory widgetCategory, int widgetId) {
            try {
                // Stored data is keyed by widget id; if loading throws or returns null, the
                // resulting exception falls into the catch below.
                PredictionWidgetData widgetData = (PredictionWidgetData) storeManager.load(PredictionWidgetData.buildKey(widgetId), PredictionWidgetData.class);
                Intent noWidgetSelectedIntent;
                // The stored widget type name picks the configure activity; any other type, or a
                // null one, falls back to the 2x1 configure activity.
                if (BasePredictionWidgetConfigure.WidgetType.W4x1.name().equals(widgetData.getWidgetType())) {
                    noWidgetSelectedIntent = new Intent(getActivity(), MSPredictionWidget4x1Configure.class);
                } else if (BasePredictionWidgetConfigure.WidgetType.WCLOCK_4x2.name().equals(widgetData.getWidgetType())) {
                    noWidgetSelectedIntent = new Intent(getActivity(), MSClockWidget4x2Configure.class);
                } else if (BasePredictionWidgetConfigure.WidgetType.WNEAR_RAIN_1x1.name().equals(widgetData.getWidgetType())) {
                    noWidgetSelectedIntent = new Intent(getActivity(), MSNearRainWidget1x1Configure.class);
                } else { // default: 2x1 widget
                    noWidgetSelectedIntent = new Intent(getActivity(), MSPredictionWidget2x1Configure.class);
                }
                // EXTRA_APPWIDGET_ID tells the configure activity which widget to edit.
                noWidgetSelectedIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                PreferenceScreen noWidgetSelected = getPreferenceManager().createPreferenceScreen(getActivity());
                noWidgetSelected.setIntent(noWidgetSelectedIntent);
                noWidgetSelected.setTitle("Configurar widget");
                noWidgetSelected.setSummary("Canvia la configuració actual del widget");
                widgetCategory.addPreference(noWidgetSelected);
            } catch (Exception e) {
                // Any exception, including one from a null storeManager, shows an entry asking the
                // user to delete and recreate the widget.
                Timber.e(e, "Error reading current widget configuration");
                Preference errorPreference = new Preference(getActivity());
                errorPreference.setTitle("Error a widget actual");
                errorPreference.setSummary("Siusplau esborra i torna a crear el widget actual");
                widgetCategory.addPreference(errorPreference);
            }
        }
    }
}
