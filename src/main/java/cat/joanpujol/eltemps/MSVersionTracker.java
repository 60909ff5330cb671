/*
 * Extends VersionTracker so that, on a first run or a version change and after the base handling,
 * the app checks for placed home-screen widgets. If Preferences.hasWidgets is false and any widget
 * from MSUpdatePredictionService's widgetProviders or clockProviders is placed, it records the
 * widget state. It then rewrites each widget's stored JSON through StoreManager as a
 * PredictionWidgetData. storeManager must be injected, as MSVersionTracker_MembersInjector does,
 * before either callback runs.
 */
package cat.joanpujol.eltemps;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.VersionTracker;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class MSVersionTracker extends VersionTracker {

    /**
     * Set by MSVersionTracker_MembersInjector; migrateWidget uses it to check, read and rewrite
     * widget entries.
     */
    StoreManager storeManager;

    @Override
    protected void showReleaseNotesIfNeeded(int newVersionCode, Context context) {
        super.showReleaseNotesIfNeeded(newVersionCode, context);
    }

    @Override
    protected void onFirstRun(int lastUsedVersionCode, Context context) {
        super.onFirstRun(lastUsedVersionCode, context);
        migrateWidgetsIfNeeded(context);
    }

    @Override
    protected void onVersionChanged(int newVersionCode, Context context) {
        super.onVersionChanged(newVersionCode, context);
        migrateWidgetsIfNeeded(context);
    }

    /**
     * Appends rather than replaces: the ids of every placed widget of widgetClass are added to
     * allWidgets, so calls for several provider classes build up one shared list.
     */
    private void collectWidgetIds(Context context, Class widgetClass, List<Integer> allWidgets) {
        ComponentName thisWidget = new ComponentName(context, widgetClass);
        int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        for (int widgetId : widgetIds) {
            allWidgets.add(widgetId);
        }

    }

    private List<Integer> getWidgetIds(Context context) {
        List<Integer> allWidgets = new ArrayList<>();
        ArrayList<Class> allWidgetsClasses = new ArrayList<>();
        // Ids from both provider arrays go into one list; an empty result means no widget of any
        // of these classes is placed.
        for (Class widgetClass : MSUpdatePredictionService.widgetProviders) {
            collectWidgetIds(context, widgetClass, allWidgets);
        }
        for (Class widgetClass : MSUpdatePredictionService.clockProviders) {
            collectWidgetIds(context, widgetClass, allWidgets);
        }
        return allWidgets;
    }

    private void migrateWidgetsIfNeeded(Context context) {
        boolean hasWidgets = Preferences.hasWidgets(context);
        Timber.d("migraWidgetsIfNeeded. hasWidgets=%b", hasWidgets);
        // The scan and migration run only while hasWidgets reports false.
        if (!hasWidgets) {
            List<Integer> widgetIds = getWidgetIds(context);
            Timber.d("Current widgetsIds %s", widgetIds);
            // With no widgets found, neither the preference nor any stored entry is changed.
            if (!widgetIds.isEmpty()) {
                Preferences.setWidgetState(true, false, context);
                Timber.i("Updating hasWidgetStatus to true. Detected widgets: %s", widgetIds.toString());
                for (Integer widgetId : widgetIds) {
                    migrateWidget(widgetId);
                }
            }
        }
    }

    /**
     * Any failure for a widget is caught and logged, so one bad entry does not stop the loop over
     * the remaining ids.
     */
    private void migrateWidget(Integer widgetId) {
        try {
            Timber.d("Checking if need to migrate widgetId %d", widgetId);
            String widgetKey = PredictionWidgetData.buildKey(widgetId);
            // A widget with no readable stored entry is left untouched.
            if (!storeManager.isReadable(widgetKey)) {
                return;
            }
            JSONObject jsonObject = storeManager.readJson(widgetKey);
            PredictionWidgetData widgetData = new PredictionWidgetData();
            // only entries holding these keys are migrated
            if (!jsonObject.has("a") || !jsonObject.has("n") || !jsonObject.has("o")) {
                return;
            }
            // getInt throws if the value is not an int, and the catch below turns that into a
            // logged skip. The other fields use opt getters, which do not throw on absent keys.
            widgetData.setWidgetId(jsonObject.getInt("a"));
            widgetData.setBackgroundStyle(jsonObject.optString("q"));
            widgetData.setBackgroundTransparency(jsonObject.optString("r"));
            widgetData.setDisplayName(jsonObject.optString("b"));
            widgetData.setLatitude(jsonObject.optString("n"));
            widgetData.setLongitude(jsonObject.optString("o"));
            // Theme and source are fixed values for every migrated widget rather than read from
            // the old entry.
            widgetData.setTheme("eltemps");
            widgetData.setSource("AEMET");
            widgetData.setWidgetType(jsonObject.optString("f"));
            widgetData.setWidgetSubType(jsonObject.optString("g"));
            widgetData.setVersionCreated(jsonObject.optInt("25"));
            // Writes the new data under the same key, replacing the old JSON for that widget.
            storeManager.store(widgetKey, widgetData);
            Timber.i("Widget %d migrated", widgetId);

        } catch (Exception e) {
            Timber.e(e, "Error migrating widget %d", widgetId);
        }
    }

}
