/*
 * Declares what the application-wide component built by BaseApplication.createComponent exposes:
 * shared services, storage locations, configuration values and platform managers, plus an
 * injection entry point for CacheCleanerService. BaseApplication keeps the built instance and
 * reads getVersionTracker from it during onCreate, so an implementation has to supply a non-null
 * tracker.
 */
package cat.joanpujol.eltemps.android.base;

import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import cat.joanpujol.android.util.GSONStorer;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.VersionTracker;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.CacheCleanerService;
import cat.joanpujol.eltemps.android.base.services.MessagesService;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import org.solovyev.android.checkout.Billing;

public interface BaseApplicationComponent {
    BaseApplication getApplication();
    Uri getUri();
    OkHttpClient getHttpClient();
    Gson getGson();
    String getBaseUrl();
    Class getActivityClass();
    Billing getBilling();
    String getBillingKey();
    File getCacheDirectory();
    File getDataDirectory();
    /**
     * Declared as Integer rather than int, so callers have to allow for a null value.
     */
    Integer getVersionCode();
    String getPackageKey();
    NotificationManager getNotificationManager();
    File getFilesDir();

    MessagesService getMessagesService();

    UnitsSerializer getUnitsSerializer();
    ViewCustomizer getViewCustomizer();
    String getApiKey();
    Location getLocation();
    LocationManager getLocationManager();
    PlacesManager getPlacesManager();
    ThemeManager getThemeManager();
    CurrentApplicationState getCurrentApplicationState();
    GSONStorer getGsonStorer();
    PremiumVersionInfo getPremiumVersionInfo();
    PlacesService getPlacesService();
    VersionTracker getVersionTracker();

    /**
     * Fills an existing CacheCleanerService's dependencies from this graph; it returns nothing, so
     * the service has to be created before this is called.
     */
    void inject(CacheCleanerService cacheCleanerService);
}
