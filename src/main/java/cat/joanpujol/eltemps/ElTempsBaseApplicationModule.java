/*
 * Supplies the app's dependency values: fixed strings, a URI and a default location, version data
 * read from resources, and bindings from base interfaces to this app's implementations. The
 * constructor sets up the Realm configuration once. The cache and theme manager are built on first
 * request and kept in fields, so each module instance hands out one of each. Each provider method
 * is reached through its own factory class, which rejects a null result.
 */
package cat.joanpujol.eltemps;

import android.location.Location;
import android.net.Uri;

import cat.joanpujol.android.util.DownloadTask;
import cat.joanpujol.android.util.GSONManager;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.UnzipTask;
import cat.joanpujol.android.util.VersionTracker;
import cat.joanpujol.android.widget.Theme;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileProvider3;
import cat.joanpujol.eltemps.android.cat.util.CatUnitsSerializer;
import cat.joanpujol.eltemps.android.cat.view.CatViewCustomizer;

import com.jakewharton.disklrucache.DiskLruCache;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Module that provides dependencies for the objects injected by the {@link ElTempsAppComponent} class.
 */
public class ElTempsBaseApplicationModule {

    /**
     * Source of resources, the cache directory, the tablet flag and the context for the theme
     * manager.
     */
    private ElTempsBaseApplication application;
    /**
     * Built once in the constructor and shared by every provideRealm call.
     */
    private RealmConfiguration realmConfiguration;
    /**
     * Null until the first provideThemeManager call, then reused.
     */
    private ThemeManager themeManager;
    /**
     * Null until the first getCache call, then reused.
     */
    private DiskLruCache cache;

    /**
     * Create this module with an {@link ElTempsBaseApplication} dependency.
     */
    public ElTempsBaseApplicationModule(ElTempsBaseApplication application) {
        this.application = application;

        // Realm.init must come before the configuration builder is created, since the builder
        // relies on the initialised context.
        Realm.init(application);
        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder();
        realmBuilder.name("eltemps.realm");
        realmBuilder.schemaVersion(2L);   // current version is 2
        // When an existing file carries an older schema version, Realm runs this migration to
        // bring it to version 2 before opening it.
        realmBuilder.migration(new ElTempsRealMigration());
        realmConfiguration = realmBuilder.build();
    }

    private Theme createTheme() {

        // Keys are enum names; a type whose two resources differ also gets a key with the "_NIT"
        // suffix. Example: with three types, one of which differs, the map holds four entries, and
        // that count goes to Theme.
        Map<String, Integer> weatherTypeResourceMap = new HashMap<>();
        for (MSWeatherType weatherType : MSWeatherType.values()) {
            weatherTypeResourceMap.put(weatherType.name(), weatherType.getResource(true));
            if (weatherType.getResource(true) != weatherType.getResource(false)) {   // if has night
                weatherTypeResourceMap.put(weatherType.name() + "_NIT", weatherType.getResource(false));
            }
        }

        return new Theme("eltemps", "El Temps", Theme.ThemePlace.RESOURCES,
                ".png", null,
                weatherTypeResourceMap.size(), weatherTypeResourceMap);
    }

    // Dagger @Provide methods

    protected ElTempsBaseApplication getApplication() {
        return application;
    }

    protected Location getDefaultLocation() {
        // A new Location on every call, so one caller changing it does not affect another.
        Location location = new Location("defaultLocation");
        location.setLatitude(41.90d);
        location.setLongitude(2.23d);
        return location;
    }

    protected String getBannerAdUnitId() {
        // Picks one of two ad unit ids by the application's tablet flag at the time of the call.
        return application.isTablet() ?
                "ca-app-pub-0000000000000000/0000000001" :
                "ca-app-pub-0000000000000000/0000000002";
    }

    protected String getMediumBannerAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000003";
    }

    /**
     * Bean with the {@link DiskLruCache} instance stored in the "lrucache" directory of the
     * application cache, with one value per cache entry and a maximum size of 5 MB.
     */
    DiskLruCache getCache() {
        // Opens the cache on the first call; later calls return the same instance.
        if (cache == null) {
            File cacheDir = new File(application.getCacheDir(), "lrucache");
            Timber.i("lrucache dir is " + cacheDir.getAbsolutePath());
            try {
                // One value per entry and a starting limit of 1024000 bytes, then raised to
                // 5242880 bytes, which is 5 × 1024 × 1024.
                cache = DiskLruCache.open(cacheDir, 58, 1, 1024000L);
                cache.setMaxSize(5242880L);
            } catch (IOException e){
                // A failure to open becomes an unchecked exception, so callers never receive a
                // null cache.
                throw new RuntimeException("Error providing cache");
            }        }
        return cache;
    }

    /**
     * List of {@link GSONManager.GSONTypeAdapter} used to create the Gson object
     * used to load and save objects.
     *
     * @see GSONManager
     */
    protected List<GSONManager.GSONTypeAdapter> getGsonTypeAdapters() {
        // A new, empty list on each call; no adapters are added here.
        List<GSONManager.GSONTypeAdapter> result = new ArrayList<>();

        return result;
    }

    protected Uri getMarketUri() {
        return Uri.parse("market://details?id=cat.exampledev.eltemps");
    }

    Integer getApplicationInternalVersion() {
        // Reads the integer resource on each call; a missing resource throws from the lookup.
        return application.getResources().getInteger(R.integer.applicationInternalVersion);
    }

    String getApplicationVersion() {
        return application.getString(R.string.applicationVersion);
    }

    String getApplicationTagName() {
        return "cat";
    }

    protected String getPremiumItemName() {
        return "cat.exampledev.eltemps.cat.premium1";
    }

    protected String getPremiumItemSubscriptionName() {
        return "cat.exampledev.eltemps.cat.premiumsubscription2";
    }

    Class getPremiumActivityClass() {
        return MSPremiumVersionActivity.class;
    }

    protected Realm provideRealm() {
        Timber.i("Providing realm");
        // Each call returns a Realm from the shared configuration; by Realm's rules the caller
        // must close it on the thread that opened it.
        return Realm.getInstance(realmConfiguration);
    }

    protected UnitsSerializer provideUnitsSerializer() {
        return new CatUnitsSerializer();
    }

    ThemeManager provideThemeManager(Provider<DownloadTask> downloadTaskProvider, Provider<UnzipTask> unzipTaskProvider) {
        // Built once; providers passed on later calls are ignored because the stored manager is
        // returned.
        if (themeManager == null) {
            themeManager = new ThemeManager(application, downloadTaskProvider, unzipTaskProvider);
            // Registered right after creation, so every manager handed out already holds this
            // theme.
            themeManager.addTheme(createTheme(), true);
        }
        return themeManager;
    }

    protected VersionTracker provideVersionTracker(MSVersionTracker versionTracker) {
        // Binds the base type to the given implementation by returning the injected object
        // unchanged; the four methods below follow the same pattern.
        return versionTracker;
    }

    protected PlacesService providePlacesService(MSPlacesService placesService) {
        return placesService;
    }

    protected ViewCustomizer provideViewCustomizer(CatViewCustomizer viewCustomizer) {
        return viewCustomizer;
    }

    IMeteocatTileClient provideTileClient(MeteocatTileClient tileClient) {
        return tileClient;
    }

    IMeteocatTileProvider provideTileProvider(MeteocatTileProvider3 provider) {
        return provider;
    }
}
