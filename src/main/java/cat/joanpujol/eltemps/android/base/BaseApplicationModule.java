/*
 * Supplies application-level objects built from a BasePremiumApplication: the application under
 * both of its types, cache and data directories, system services, billing, an HTTP client with a
 * disk cache, and JSON tooling. The matching BaseApplicationModule_*Factory classes call these
 * methods on each get() and reject null results. Gson comes in two steps: provideGsonManager wraps
 * the injected type adapter list, and provideGson reads the Gson out of that manager.
 */
package cat.joanpujol.eltemps.android.base;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;

import cat.joanpujol.android.util.GSONManager;
import cat.joanpujol.eltemps.android.base.billing.BillingInit;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.DefaultMessagesService;
import cat.joanpujol.eltemps.android.base.services.MessagesService;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

public class BaseApplicationModule {

    /**
     * Held as the premium subtype so premiumVersionInfo can be read; getBaseApplication returns
     * the same object under the wider type.
     */
    private final BasePremiumApplication application;

    public BaseApplicationModule(BasePremiumApplication application) {
        this.application = application;
    }

    protected BaseApplication getBaseApplication() {
        return application;
    }

    protected BasePremiumApplication getPremiumApplication() {
        return application;
    }

    /**
     * Returns the same directory as getCacheDirectory, the app's cacheDir.
     */
    protected File getCacheStoreDirectory() {
        return application.getCacheDir();
    }

    protected NotificationManager getNotificationManager() {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected PremiumVersionInfo getPremiumVersionInfo() {
        return application.premiumVersionInfo;
    }

    /**
     * Each call builds a new BillingInit and a fresh Billing from it.
     */
    protected Billing createBilling() {
        BillingInit billingInit = new BillingInit();
        return billingInit.initBilling(application);
    }

    protected OkHttpClient createHttpClient() {
        // System properties are process-wide, so this value applies to anything in the process
        // that reads http.keepAliveDuration, not only this client.
        System.setProperty("http.keepAliveDuration", "10000");

        OkHttpClient client = new OkHttpClient();
        // Connecting and writing give up after 10 seconds, and reading after 30.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        File httpCacheDirectory = new File(application.getCacheDir(), "okhttp");

        // 5 * 1024 * 1024 = 5,242,880 bytes for responses cached under cacheDir/okhttp.
        int cacheSize = 5 * 1024 * 1024; // 5 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        client.setCache(cache);

        return client;
    }

    protected LocationManager getLocationManager() {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    protected File getCacheDirectory() {
        return application.getCacheDir();
    }

    protected File getDataDirectory() {
        // getDir returns the app's private directory for the name "data" and creates it if absent.
        return application.getDir("data", Context.MODE_PRIVATE);
    }

    protected Checkout provideCheckout(Billing billing, String billingKey) {
        return Checkout.forApplication(billing);
    }

    protected GSONManager provideGsonManager(List<GSONManager.GSONTypeAdapter> typeAdapters) {
        return new GSONManager(typeAdapters);
    }

    protected Gson provideGson(GSONManager gsonManager) {
        return gsonManager.getGson();
    }

    protected MessagesService provideMessagesService(DefaultMessagesService defaultMessagesService) {
        return defaultMessagesService;
    }

}
