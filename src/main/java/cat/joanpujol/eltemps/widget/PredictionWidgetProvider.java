package cat.joanpujol.eltemps.widget;

import android.content.Context;
import android.content.Intent;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.BaseWidgetProvider;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.ElTempsBaseApplication;

import javax.inject.Inject;

/**
 * Widget provider that deletes a widget's stored data when that widget is deleted.
 */
public class PredictionWidgetProvider extends BaseWidgetProvider {

    @Inject
    StoreManager storeManager;

    public PredictionWidgetProvider() {
        super();
        // The instance is built through this no-argument constructor, not by the component, so it
        // injects its own fields in onReceive.
    }

    /**
     * Injects when a broadcast arrives, after the application has created its component.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ElTempsBaseApplication.getInstance().getComponent().injectPredictionWidgetProvider(this);
        super.onReceive(context, intent);
    }

    @Override
    protected void onWidgetDeleted(int appWidgetId, Context context) {
        // Drops the entry keyed by this widget id so deleted widgets leave no stored data behind.
        storeManager.delete(PredictionWidgetData.buildKey(appWidgetId));
    }
}
