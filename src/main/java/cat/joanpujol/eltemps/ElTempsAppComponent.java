/*
 * Adds application-level injection targets and lookups on top of BaseApplicationComponent: inject
 * methods for the application, the places content provider and three widget providers, plus
 * accessors for the tile client, tile provider, application and Realm.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.BaseApplicationComponent;
import cat.joanpujol.eltemps.android.cat.providers.MSPlacesContentProvider;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.widget.MCClockWidgetProvider4x2;
import cat.joanpujol.eltemps.android.cat.widget.MCPredictionWidgetProvider4x1;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;

import io.realm.Realm;

/**
 * Common application component
 */
public interface ElTempsAppComponent extends BaseApplicationComponent {

    void injectApplication(ElTempsBaseApplication application);

    void injectContentProvider(MSPlacesContentProvider contentProvider);

    void injectPredictionWidgetProvider(PredictionWidgetProvider widgetProvider);

    void injectPredictionWidgetProvider4x1(MCPredictionWidgetProvider4x1 widgetProvider);

    void injectClockWidgetProvider4x2(MCClockWidgetProvider4x2 widgetProvider);

    IMeteocatTileClient tileClient();

    IMeteocatTileProvider tileProvider();

    ElTempsBaseApplication elTempsBaseApplication();

    /**
     * In DaggerElTempsAppComponent this value is unscoped, so each call asks the module for a
     * Realm again.
     */
    Realm realm();
}
