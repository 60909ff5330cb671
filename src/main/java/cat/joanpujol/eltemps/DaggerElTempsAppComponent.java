/*
 * Builds the application's object graph from two modules and hands out its parts. The Builder
 * takes both modules, the private constructor runs initialize once, and initialize creates the
 * Provider and MembersInjector objects in dependency order, so each factory receives providers
 * that are already assigned. Providers wrapped in ScopedProvider return one cached instance per
 * component after their first get(), while bare factories build or ask the module again on every
 * get(). The getter methods read from these providers, and the inject methods fill the injected
 * fields of instances the caller passes in.
 */
package cat.joanpujol.eltemps;

import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import cat.joanpujol.android.util.CacheCleaner;
import cat.joanpujol.android.util.CacheCleaner_Factory;
import cat.joanpujol.android.util.CacheCleaner_MembersInjector;
import cat.joanpujol.android.util.DownloadTask;
import cat.joanpujol.android.util.DownloadTask_Factory;
import cat.joanpujol.android.util.DownloadTask_MembersInjector;
import cat.joanpujol.android.util.GSONManager;
import cat.joanpujol.android.util.GSONStorer;
import cat.joanpujol.android.util.GSONStorer_Factory;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.StoreManager_Factory;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.UnzipTask;
import cat.joanpujol.android.util.UnzipTask_Factory;
import cat.joanpujol.android.util.VersionTracker;
import cat.joanpujol.android.util.VersionTracker_MembersInjector;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_BaseApplicationFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_BasePremiumApplicationFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_CacheStoreDirectoryFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_MessagesServiceFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_NotificationManagerFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_PremiumVersionInfoFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvideBillingFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvideCheckoutFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvideGsonFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvideGsonManagerFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvideHttpClientFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_ProvidesLocationManagerFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_SecondaryCacheStoreDirectoryFactory;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule_StandardStoreDirectoryFactory;
import cat.joanpujol.eltemps.android.base.BasePremiumApplication;
import cat.joanpujol.eltemps.android.base.BasePremiumApplication_MembersInjector;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.CacheCleanerService;
import cat.joanpujol.eltemps.android.base.services.CacheCleanerService_MembersInjector;
import cat.joanpujol.eltemps.android.base.services.DefaultMessagesService;
import cat.joanpujol.eltemps.android.base.services.DefaultMessagesService_Factory;
import cat.joanpujol.eltemps.android.base.services.DefaultMessagesService_MembersInjector;
import cat.joanpujol.eltemps.android.base.services.MessagesService;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable_Factory;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable_MembersInjector;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState_Factory;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.state.PlacesManager_Factory;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.MSStationDetailFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.providers.MSPlacesContentProvider;
import cat.joanpujol.eltemps.android.cat.providers.MSPlacesContentProvider_MembersInjector;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileClient_Factory;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileClient_MembersInjector;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileManager;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileManager_Factory;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileManager_MembersInjector;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileProvider3;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileProvider3_Factory;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileProvider3_MembersInjector;
import cat.joanpujol.eltemps.android.cat.view.CatViewCustomizer;
import cat.joanpujol.eltemps.android.cat.view.CatViewCustomizer_Factory;
import cat.joanpujol.eltemps.android.cat.view.CatViewCustomizer_MembersInjector;
import cat.joanpujol.eltemps.android.cat.widget.MCClockWidgetProvider4x2;
import cat.joanpujol.eltemps.android.cat.widget.MCPredictionWidgetProvider4x1;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider;
import cat.joanpujol.eltemps.widget.PredictionWidgetProvider_MembersInjector;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

/**
 * Common application component
 */
public final class DaggerElTempsAppComponent implements ElTempsAppComponent {
  /**
   * Scoped, so every lookup on this component reuses one BaseApplication; the places manager,
   * application state, download task and unzip task factories all take this same provider.
   */
  private Provider<BaseApplication> baseApplicationProvider;

  /**
   * Left unscoped, so each get() calls the module method again; it feeds both the checkout
   * provider and the premium application injector.
   */
  private Provider<String> premiumItemNameProvider;

  private Provider<String> premiumItemSubscriptionNameProvider;

  /**
   * One OkHttpClient per component, shared through this scoped provider by the observable,
   * download task, tile client, tile manager and tile provider injectors.
   */
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Billing> billingProvider;

  private Provider<Checkout> checkoutProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  /**
   * First link of the Gson chain: these type adapters build the GSONManager, and that manager
   * builds the Gson.
   */
  private Provider<List<GSONManager.GSONTypeAdapter>> gsonTypeAdaptersProvider;

  private Provider<GSONManager> gsonManagerProvider;

  /**
   * Scoped Gson read by the places manager, application state, places observable and tile client,
   * so all of them share one configured instance.
   */
  private Provider<Gson> gsonProvider;

  private Provider<PlacesManager> placesManagerProvider;

  private Provider<CurrentApplicationState> currentApplicationStateProvider;

  private MembersInjector<CatViewCustomizer> catViewCustomizerInjector;

  private Provider<CatViewCustomizer> catViewCustomizerProvider;

  /**
   * The module receives the CatViewCustomizer provider and decides what ViewCustomizer to return;
   * the result is cached by ScopedProvider.
   */
  private Provider<ViewCustomizer> viewCustomizerProvider;

  private Provider<String> mopubBannerAdUnitProvider;

  private Provider<String> mopubMediumBannerAdUnitProvider;

  private Provider<File> standardStoreDirectoryProvider;

  private Provider<File> cacheStoreDirectoryProvider;

  private Provider<File> secondaryCacheStoreDirectoryProvider;

  private Provider<UnitsSerializer> unitsSerializerProvider;

  private Provider<GSONStorer> gsonStorerProvider;

  private Provider<Location> defaultLocationProvider;

  private MembersInjector<MSPlacesObservable> msPlacesObservableInjector;

  private Provider<MSPlacesObservable> msPlacesObservableProvider;

  private MembersInjector<MSPlacesService> msPlacesServiceInjector;

  private Provider<MSPlacesService> msPlacesServiceProvider;

  /**
   * Scoped around the module method, so the method runs once even though the MSPlacesService
   * factory it receives builds a new service on each get().
   */
  private Provider<PlacesService> placesServiceProvider;

  private Provider<String> applicationTagNameProvider;

  private Provider<String> applicationVersionProvider;

  private Provider<Integer> applicationInternalVersionProvider;

  /**
   * Raw Class type, passed straight through from the module by getActivityClass().
   */
  private Provider<Class> premiumOfferActivityClassProvider;

  private Provider<LocationManager> locationManagerProvider;

  private MembersInjector<DownloadTask> downloadTaskInjector;

  private Provider<DownloadTask> downloadTaskProvider;

  private Provider<UnzipTask> unzipTaskProvider;

  private Provider<ThemeManager> themeManagerProvider;

  private Provider<Uri> marketUriProvider;

  private MembersInjector<VersionTracker> versionTrackerInjector;

  private Provider<StoreManager> storeManagerProvider;

  private MembersInjector<MSVersionTracker> msVersionTrackerInjector;

  private Provider<MSVersionTracker> msVersionTrackerProvider;

  /**
   * Unscoped: each getVersionTracker() call runs the module method again with the MSVersionTracker
   * provider.
   */
  private Provider<VersionTracker> versionTrackerProvider;

  private MembersInjector<CacheCleaner> cacheCleanerInjector;

  private Provider<CacheCleaner> cacheCleanerProvider;

  private MembersInjector<CacheCleanerService> cacheCleanerServiceInjector;

  private MembersInjector<MessagesObservable> messagesObservableInjector;

  private Provider<MessagesObservable> messagesObservableProvider;

  private MembersInjector<DefaultMessagesService> defaultMessagesServiceInjector;

  private Provider<DefaultMessagesService> defaultMessagesServiceProvider;

  /**
   * Unscoped, so each getMessagesService() call asks the module again.
   */
  private Provider<MessagesService> messagesServiceProvider;

  private MembersInjector<BasePremiumApplication> basePremiumApplicationInjector;

  private MembersInjector<ElTempsBaseApplication> elTempsBaseApplicationInjector;

  private MembersInjector<MSPlacesContentProvider> msPlacesContentProviderInjector;

  /**
   * Scoped separately from baseApplicationProvider and produced by the other module, so the two
   * are cached independently.
   */
  private Provider<ElTempsBaseApplication> elTempsBaseApplicationProvider;

  private MembersInjector<PredictionWidgetProvider> predictionWidgetProviderInjector;

  private MembersInjector<MCPredictionWidgetProvider4x1> predictionWidgetProvider4x1Injector;

  private MembersInjector<MCClockWidgetProvider4x2> clockWidgetProvider4x2Injector;

  private MembersInjector<MSStationsObservable> msStationsObservableInjector;

  private Provider<MSStationsObservable> msStationsObservableProvider;

  private MembersInjector<MeteocatTileClient> meteocatTileClientInjector;

  private Provider<MeteocatTileClient> meteocatTileClientProvider;

  private Provider<IMeteocatTileClient> tileClientProvider;

  private MembersInjector<MeteocatTileManager> meteocatTileManagerInjector;

  /**
   * Scoped, so every MeteocatTileManager built by the unscoped tile manager factory receives the
   * same DiskLruCache.
   */
  private Provider<DiskLruCache> diskLruCacheProvider;

  private Provider<MeteocatTileManager> meteocatTileManagerProvider;

  private MembersInjector<MeteocatTileProvider3> meteocatTileProvider3Injector;

  private Provider<MeteocatTileProvider3> meteocatTileProvider3Provider;

  private Provider<IMeteocatTileProvider> tileProviderProvider;

  /**
   * Unscoped: each realm() call goes back to the module for a Realm.
   */
  private Provider<Realm> realmProvider;

  /**
   * Start here: set both modules on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so a component only comes from Builder.build(), which has already rejected a missing
   * module.
   */
  private DaggerElTempsAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Assigns each field once, in an order where any provider passed as an argument is already set;
   * a factory keeps the Provider reference it is given, so moving a line above its dependency
   * would pass null and fail only at the first get(). For example, checkoutProvider needs
   * billingProvider and premiumItemNameProvider from the lines above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the first object its factory returns, so get() returns that same
    // object for the life of this component.
    this.baseApplicationProvider =
        ScopedProvider.create(
            BaseApplicationModule_BaseApplicationFactory.create(builder.baseApplicationModule));

    // The premium application provider is created but not stored.
    ScopedProvider.create(
        BaseApplicationModule_BasePremiumApplicationFactory.create(builder.baseApplicationModule));

    this.premiumItemNameProvider =
        ElTempsBaseApplicationModule_PremiumItemNameFactory.create(
            builder.elTempsBaseApplicationModule);

    this.premiumItemSubscriptionNameProvider =
        ElTempsBaseApplicationModule_PremiumItemSubscriptionNameFactory.create(
            builder.elTempsBaseApplicationModule);

    this.httpClientProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvideHttpClientFactory.create(builder.baseApplicationModule));

    this.billingProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvideBillingFactory.create(builder.baseApplicationModule));

    // Checkout is built from the shared Billing and the premium item name, so both providers must
    // be assigned before this line.
    this.checkoutProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvideCheckoutFactory.create(
                builder.baseApplicationModule, billingProvider, premiumItemNameProvider));

    this.notificationManagerProvider =
        ScopedProvider.create(
            BaseApplicationModule_NotificationManagerFactory.create(
                builder.baseApplicationModule));

    this.premiumVersionInfoProvider =
        ScopedProvider.create(
            BaseApplicationModule_PremiumVersionInfoFactory.create(
                builder.baseApplicationModule));

    // Gson comes from three scoped steps: type adapters, then the GSONManager built from them,
    // then the Gson built from the manager. The first getGson() call runs all three, and later
    // calls return the cached results.
    this.gsonTypeAdaptersProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ProvideGsonTypeAdaptersFactory.create(
                builder.elTempsBaseApplicationModule));

    this.gsonManagerProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvideGsonManagerFactory.create(
                builder.baseApplicationModule, gsonTypeAdaptersProvider));

    this.gsonProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvideGsonFactory.create(
                builder.baseApplicationModule, gsonManagerProvider));

    // The places manager and the application state take the same scoped application and Gson; the
    // application state also takes the places manager, so it is created after it.
    this.placesManagerProvider =
        ScopedProvider.create(
            PlacesManager_Factory.create(baseApplicationProvider, gsonProvider));

    this.currentApplicationStateProvider =
        ScopedProvider.create(
            CurrentApplicationState_Factory.create(
                baseApplicationProvider, gsonProvider, placesManagerProvider));

    // The supertype injector is a no-op, so injecting a CatViewCustomizer fills only its own
    // fields, here the current application state.
    this.catViewCustomizerInjector =
        CatViewCustomizer_MembersInjector.create(
            MembersInjectors.noOp(), currentApplicationStateProvider);

    // The factory runs the injector on each new CatViewCustomizer; ScopedProvider limits that to
    // once per component.
    this.catViewCustomizerProvider =
        ScopedProvider.create(CatViewCustomizer_Factory.create(catViewCustomizerInjector));

    this.viewCustomizerProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ProvideViewCustomizerFactory.create(
                builder.elTempsBaseApplicationModule, catViewCustomizerProvider));

    this.mopubBannerAdUnitProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_MopubBannerAdUnitFactory.create(
                builder.elTempsBaseApplicationModule));

    this.mopubMediumBannerAdUnitProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_MopubMediumBannerAdUnitFactory.create(
                builder.elTempsBaseApplicationModule));

    this.standardStoreDirectoryProvider =
        ScopedProvider.create(
            BaseApplicationModule_StandardStoreDirectoryFactory.create(
                builder.baseApplicationModule));

    this.cacheStoreDirectoryProvider =
        ScopedProvider.create(
            BaseApplicationModule_CacheStoreDirectoryFactory.create(builder.baseApplicationModule));

    this.secondaryCacheStoreDirectoryProvider =
        ScopedProvider.create(
            BaseApplicationModule_SecondaryCacheStoreDirectoryFactory.create(
                builder.baseApplicationModule));

    this.unitsSerializerProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_UnitsSerializerFactory.create(
                builder.elTempsBaseApplicationModule));

    // GSONStorer takes the same GSONManager as Gson, so stored data and Gson use the same type
    // adapters.
    this.gsonStorerProvider = ScopedProvider.create(GSONStorer_Factory.create(gsonManagerProvider));

    this.defaultLocationProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_DefaultLocationFactory.create(
                builder.elTempsBaseApplicationModule));

    // Places chain: the observable gets the shared HTTP client and Gson, and the service gets the
    // places manager plus an observable provider. Both factories are unscoped, so each get() on
    // them constructs and injects a new object.
    this.msPlacesObservableInjector =
        MSPlacesObservable_MembersInjector.create(httpClientProvider, gsonProvider);

    this.msPlacesObservableProvider = MSPlacesObservable_Factory.create(msPlacesObservableInjector);

    this.msPlacesServiceInjector =
        MSPlacesService_MembersInjector.create(placesManagerProvider, msPlacesObservableProvider);

    this.msPlacesServiceProvider = MSPlacesService_Factory.create(msPlacesServiceInjector);

    this.placesServiceProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ProvidesPlacesServiceFactory.create(
                builder.elTempsBaseApplicationModule, msPlacesServiceProvider));

    // The application tag name, version, internal version and premium offer class are unscoped
    // module values; each get() calls the module again.
    this.applicationTagNameProvider =
        ElTempsBaseApplicationModule_ProvideApplicationTagNameFactory.create(
            builder.elTempsBaseApplicationModule);

    this.applicationVersionProvider =
        ElTempsBaseApplicationModule_ProvidesApplicationVersionFactory.create(
            builder.elTempsBaseApplicationModule);

    this.applicationInternalVersionProvider =
        ElTempsBaseApplicationModule_ProvidesApplicationInternalVersionFactory.create(
            builder.elTempsBaseApplicationModule);

    this.premiumOfferActivityClassProvider =
        ElTempsBaseApplicationModule_ProvidesPremiumOfferActivityFactory.create(
            builder.elTempsBaseApplicationModule);

    this.locationManagerProvider =
        ScopedProvider.create(
            BaseApplicationModule_ProvidesLocationManagerFactory.create(
                builder.baseApplicationModule));

    // DownloadTask gets the HTTP client by field injection and the application through its
    // constructor; the factory is unscoped, so each get() yields a new task.
    this.downloadTaskInjector =
        DownloadTask_MembersInjector.create(
            MembersInjectors.noOp(), httpClientProvider);

    this.downloadTaskProvider =
        DownloadTask_Factory.create(downloadTaskInjector, baseApplicationProvider);

    // UnzipTask needs only the application in its constructor, so its injector is a no-op.
    this.unzipTaskProvider =
        UnzipTask_Factory.create(MembersInjectors.noOp(), baseApplicationProvider);

    // The theme manager receives the task providers rather than tasks, and each get() on them
    // yields a new unscoped task.
    this.themeManagerProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ProvideThemeManagerFactory.create(
                builder.elTempsBaseApplicationModule, downloadTaskProvider, unzipTaskProvider));

    this.marketUriProvider =
        ElTempsBaseApplicationModule_ProvideMarketUriFactory.create(
            builder.elTempsBaseApplicationModule);

    // Injects the VersionTracker base-class fields: the two version values, the application state
    // and the cache directory. It serves as the supertype injector of MSVersionTracker below, so
    // these fields are filled before the store manager.
    this.versionTrackerInjector =
        VersionTracker_MembersInjector.create(
            applicationVersionProvider,
            applicationInternalVersionProvider,
            currentApplicationStateProvider,
            cacheStoreDirectoryProvider);

    // Unscoped: each get() builds a new StoreManager over the scoped standard directory and
    // GSONStorer.
    this.storeManagerProvider =
        StoreManager_Factory.create(standardStoreDirectoryProvider, gsonStorerProvider);

    this.msVersionTrackerInjector =
        MSVersionTracker_MembersInjector.create(versionTrackerInjector, storeManagerProvider);

    this.msVersionTrackerProvider = MSVersionTracker_Factory.create(msVersionTrackerInjector);

    this.versionTrackerProvider =
        ElTempsBaseApplicationModule_ProvidesVersionTrackerFactory.create(
            builder.elTempsBaseApplicationModule, msVersionTrackerProvider);

    // CacheCleaner receives both cache directories; the CacheCleanerService injector takes an
    // unscoped CacheCleaner factory, so each get() yields a new cleaner.
    this.cacheCleanerInjector =
        CacheCleaner_MembersInjector.create(
            cacheStoreDirectoryProvider, secondaryCacheStoreDirectoryProvider);

    this.cacheCleanerProvider = CacheCleaner_Factory.create(cacheCleanerInjector);

    this.cacheCleanerServiceInjector =
        CacheCleanerService_MembersInjector.create(
            MembersInjectors.noOp(), cacheCleanerProvider);

    this.messagesObservableInjector = MessagesObservable_MembersInjector.create(httpClientProvider);

    this.messagesObservableProvider = MessagesObservable_Factory.create(messagesObservableInjector);

    // DefaultMessagesService gets the internal version, tag name, premium info and a provider of
    // new MessagesObservable instances, each already given the shared HTTP client.
    this.defaultMessagesServiceInjector =
        DefaultMessagesService_MembersInjector.create(
            applicationInternalVersionProvider,
            applicationTagNameProvider,
            premiumVersionInfoProvider,
            messagesObservableProvider);

    this.defaultMessagesServiceProvider =
        DefaultMessagesService_Factory.create(defaultMessagesServiceInjector);

    this.messagesServiceProvider =
        BaseApplicationModule_MessagesServiceFactory.create(
            builder.baseApplicationModule, defaultMessagesServiceProvider);

    // Fills the premium application fields: checkout, billing and both premium item names. Its
    // supertype injector is a no-op.
    this.basePremiumApplicationInjector =
        BasePremiumApplication_MembersInjector.create(
            MembersInjectors.noOp(),
            checkoutProvider,
            billingProvider,
            premiumItemNameProvider,
            premiumItemSubscriptionNameProvider);

    // ElTempsBaseApplication has no injected fields of its own, so its injector forwards to the
    // BasePremiumApplication injector.
    this.elTempsBaseApplicationInjector =
        MembersInjectors.<ElTempsBaseApplication>delegatingTo(basePremiumApplicationInjector);

    // The content provider gets the application state, the units serializer, the places manager
    // and the scoped PlacesService.
    this.msPlacesContentProviderInjector =
        MSPlacesContentProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            currentApplicationStateProvider,
            unitsSerializerProvider,
            placesManagerProvider,
            placesServiceProvider);

    this.elTempsBaseApplicationProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ApplicationFactory.create(
                builder.elTempsBaseApplicationModule));

    // The base widget injector supplies a StoreManager; both sized widget injectors below forward
    // to it, so they fill only the fields of PredictionWidgetProvider.
    this.predictionWidgetProviderInjector =
        PredictionWidgetProvider_MembersInjector.create(
            MembersInjectors.noOp(), storeManagerProvider);

    this.predictionWidgetProvider4x1Injector =
        MembersInjectors.<MCPredictionWidgetProvider4x1>delegatingTo(predictionWidgetProviderInjector);

    this.clockWidgetProvider4x2Injector =
        MembersInjectors.<MCClockWidgetProvider4x2>delegatingTo(predictionWidgetProviderInjector);

    // Unscoped stations observable with the shared HTTP client; each get() builds and injects a
    // new one.
    this.msStationsObservableInjector = MSStationsObservable_MembersInjector.create(httpClientProvider);

    this.msStationsObservableProvider = MSStationsObservable_Factory.create(msStationsObservableInjector);

    // The station detail fragment injector is created but not stored.
    MSStationDetailFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        msStationsObservableProvider,
        unitsSerializerProvider,
        placesManagerProvider);

    // Tile client chain: the unscoped MeteocatTileClient gets the HTTP client and Gson, and the
    // unscoped module method maps it to IMeteocatTileClient on each get().
    this.meteocatTileClientInjector =
        MeteocatTileClient_MembersInjector.create(httpClientProvider, gsonProvider);

    this.meteocatTileClientProvider = MeteocatTileClient_Factory.create(meteocatTileClientInjector);

    this.tileClientProvider =
        ElTempsBaseApplicationModule_ProvideTileClientFactory.create(
            builder.elTempsBaseApplicationModule, meteocatTileClientProvider);

    // The tile manager gets the HTTP client by field injection and the scoped DiskLruCache through
    // its factory.
    this.meteocatTileManagerInjector = MeteocatTileManager_MembersInjector.create(httpClientProvider);

    this.diskLruCacheProvider =
        ScopedProvider.create(
            ElTempsBaseApplicationModule_ProvideCacheFactory.create(
                builder.elTempsBaseApplicationModule));

    this.meteocatTileManagerProvider =
        MeteocatTileManager_Factory.create(meteocatTileManagerInjector, diskLruCacheProvider);

    // The tile provider gets the HTTP client and a provider of new tile managers that all share
    // one disk cache; the module then exposes it as IMeteocatTileProvider without scoping.
    this.meteocatTileProvider3Injector =
        MeteocatTileProvider3_MembersInjector.create(httpClientProvider, meteocatTileManagerProvider);

    this.meteocatTileProvider3Provider = MeteocatTileProvider3_Factory.create(meteocatTileProvider3Injector);

    this.tileProviderProvider =
        ElTempsBaseApplicationModule_ProvideTileProviderFactory.create(
            builder.elTempsBaseApplicationModule, meteocatTileProvider3Provider);

    this.realmProvider =
        ElTempsBaseApplicationModule_ProvidesRealmFactory.create(
            builder.elTempsBaseApplicationModule);
  }

  /**
   * Scoped, so repeated calls return the same NotificationManager.
   */
  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public ViewCustomizer getViewCustomizer() {
    return viewCustomizerProvider.get();
  }

  @Override
  public CurrentApplicationState getCurrentApplicationState() {
    return currentApplicationStateProvider.get();
  }

  /**
   * Unscoped, so each call goes back to the module with the DefaultMessagesService provider.
   */
  @Override
  public MessagesService getMessagesService() {
    return messagesServiceProvider.get();
  }

  @Override
  public Class getActivityClass() {
    return premiumOfferActivityClassProvider.get();
  }

  @Override
  public Uri getUri() {
    return marketUriProvider.get();
  }

  @Override
  public VersionTracker getVersionTracker() {
    return versionTrackerProvider.get();
  }

  /**
   * Backed by the provider that the module names for the medium banner ad unit.
   */
  @Override
  public String getApiKey() {
    return mopubMediumBannerAdUnitProvider.get();
  }

  @Override
  public BaseApplication getApplication() {
    return baseApplicationProvider.get();
  }

  @Override
  public File getFilesDir() {
    return standardStoreDirectoryProvider.get();
  }

  @Override
  public Billing getBilling() {
    return billingProvider.get();
  }

  /**
   * Backed by the same provider that gives the application tag name to the messages service
   * injector.
   */
  @Override
  public String getBillingKey() {
    return applicationTagNameProvider.get();
  }

  @Override
  public IMeteocatTileClient tileClient() {
    return tileClientProvider.get();
  }

  @Override
  public File getDataDirectory() {
    return secondaryCacheStoreDirectoryProvider.get();
  }

  @Override
  public ThemeManager getThemeManager() {
    return themeManagerProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public ElTempsBaseApplication elTempsBaseApplication() {
    return elTempsBaseApplicationProvider.get();
  }

  @Override
  public PlacesManager getPlacesManager() {
    return placesManagerProvider.get();
  }

  @Override
  public PremiumVersionInfo getPremiumVersionInfo() {
    return premiumVersionInfoProvider.get();
  }

  @Override
  public OkHttpClient getHttpClient() {
    return httpClientProvider.get();
  }

  @Override
  public LocationManager getLocationManager() {
    return locationManagerProvider.get();
  }

  /**
   * Backed by the provider that also supplies the premium subscription item name to the premium
   * application injector.
   */
  @Override
  public String getBaseUrl() {
    return premiumItemSubscriptionNameProvider.get();
  }

  @Override
  public Integer getVersionCode() {
    return applicationInternalVersionProvider.get();
  }

  /**
   * Backed by the provider that the module names for the banner ad unit.
   */
  @Override
  public String getPackageKey() {
    return mopubBannerAdUnitProvider.get();
  }

  @Override
  public Realm realm() {
    return realmProvider.get();
  }

  @Override
  public File getCacheDirectory() {
    return cacheStoreDirectoryProvider.get();
  }

  @Override
  public IMeteocatTileProvider tileProvider() {
    return tileProviderProvider.get();
  }

  @Override
  public GSONStorer getGsonStorer() {
    return gsonStorerProvider.get();
  }

  @Override
  public PlacesService getPlacesService() {
    return placesServiceProvider.get();
  }

  @Override
  public Location getLocation() {
    return defaultLocationProvider.get();
  }

  @Override
  public UnitsSerializer getUnitsSerializer() {
    return unitsSerializerProvider.get();
  }

  /**
   * The injector's CacheCleaner values come from an unscoped factory, so each new CacheCleaner is
   * built with both cache directories.
   */
  @Override
  public void inject(CacheCleanerService cacheCleanerService) {
    cacheCleanerServiceInjector.injectMembers(cacheCleanerService);
  }

  /**
   * Touches only the fields declared in BasePremiumApplication, through the delegating injector.
   */
  @Override
  public void injectApplication(ElTempsBaseApplication application) {
    elTempsBaseApplicationInjector.injectMembers(application);
  }

  @Override
  public void injectContentProvider(MSPlacesContentProvider contentProvider) {
    msPlacesContentProviderInjector.injectMembers(contentProvider);
  }

  @Override
  public void injectPredictionWidgetProvider(PredictionWidgetProvider widgetProvider) {
    // Fills the StoreManager field with a new StoreManager from the unscoped factory on each call.
    predictionWidgetProviderInjector.injectMembers(widgetProvider);
  }

  @Override
  public void injectPredictionWidgetProvider4x1(MCPredictionWidgetProvider4x1 widgetProvider) {
    // Delegates to the PredictionWidgetProvider injector, so only inherited fields are filled.
    predictionWidgetProvider4x1Injector.injectMembers(widgetProvider);
  }

  @Override
  public void injectClockWidgetProvider4x2(MCClockWidgetProvider4x2 widgetProvider) {
    clockWidgetProvider4x2Injector.injectMembers(widgetProvider);
  }

  /**
   * Holds the two modules. Both are required: each setter rejects null at once, and build()
   * rejects a module that was never set.
   */
  public static final class Builder {
    private BaseApplicationModule baseApplicationModule;

    private ElTempsBaseApplicationModule elTempsBaseApplicationModule;

    private Builder() {}

    /**
     * Checks both modules before the constructor runs, so initialize never reads a null module.
     * Calling build() twice gives two independent components, each with its own scoped instances.
     */
    public ElTempsAppComponent build() {
      if (baseApplicationModule == null) {
        throw new IllegalStateException("baseApplicationModule must be set");
      }
      if (elTempsBaseApplicationModule == null) {
        throw new IllegalStateException("elTempsBaseApplicationModule must be set");
      }
      return new DaggerElTempsAppComponent(this);
    }

    /**
     * Throws NullPointerException naming the parameter; a second call replaces the module set
     * earlier.
     */
    public Builder setBaseApplicationModule(BaseApplicationModule baseApplicationModule) {
      if (baseApplicationModule == null) {
        throw new NullPointerException("baseApplicationModule");
      }
      this.baseApplicationModule = baseApplicationModule;
      return this;
    }

    /**
     * Same rule as the other setter: null throws at once, and a later call replaces the earlier
     * module.
     */
    public Builder setElTempsBaseApplicationModule(
        ElTempsBaseApplicationModule elTempsBaseApplicationModule) {
      if (elTempsBaseApplicationModule == null) {
        throw new NullPointerException("elTempsBaseApplicationModule");
      }
      this.elTempsBaseApplicationModule = elTempsBaseApplicationModule;
      return this;
    }
  }
}
