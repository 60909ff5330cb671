/*
 * Assembles the activity-level object graph for the app. The private constructor runs
 * initializeMainBindings and then initializeSecondaryBindings. Together they fill every Provider
 * and MembersInjector field. Most leaf bindings are anonymous Factory objects that forward to a
 * getter on the ElTempsAppComponent held by the Builder. Context and LayoutInflater come from the
 * ActivityModule instead. The inject methods and fragment getters declared by ActivityComponent
 * read only these fields. The second initializer reads fields the first one set, so the two must
 * run in that order.
 */
package cat.joanpujol.eltemps;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;

import cat.joanpujol.android.location.CurrentLocationObservable;
import cat.joanpujol.android.location.CurrentLocationObservable_Factory;
import cat.joanpujol.android.location.CurrentLocationObservable_MembersInjector;
import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.location.CurrentPlaceObservable_Factory;
import cat.joanpujol.android.location.CurrentPlaceObservable_MembersInjector;
import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.android.util.CacheStoreManager_Factory;
import cat.joanpujol.android.util.GSONStorer;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.StoreManager_Factory;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.android.util.newoptions.NewOptionsStats_Factory;
import cat.joanpujol.android.util.offer.MenuOffer;
import cat.joanpujol.android.util.offer.MenuOffer_Factory;
import cat.joanpujol.android.util.offer.MenuOffer_MembersInjector;
import cat.joanpujol.android.util.offer.NewUserOffer;
import cat.joanpujol.android.util.offer.NewUserOffer_Factory;
import cat.joanpujol.android.util.offer.NewUserOffer_MembersInjector;
import cat.joanpujol.android.util.offer.OfferManager;
import cat.joanpujol.android.util.offer.OfferManagerStats;
import cat.joanpujol.android.util.offer.OfferManagerStats_Factory;
import cat.joanpujol.android.util.offer.OfferManagerStats_MembersInjector;
import cat.joanpujol.android.util.offer.OfferManager_Factory;
import cat.joanpujol.android.util.offer.OfferManager_MembersInjector;
import cat.joanpujol.android.util.offer.PremiumVersionOffer;
import cat.joanpujol.android.util.offer.PremiumVersionOffer_Factory;
import cat.joanpujol.android.util.offer.PremiumVersionOffer_MembersInjector;
import cat.joanpujol.android.util.offer.ReleaseNotesOffer;
import cat.joanpujol.android.util.offer.ReleaseNotesOffer_Factory;
import cat.joanpujol.android.util.offer.ReleaseNotesOffer_MembersInjector;
import cat.joanpujol.android.util.offer.SettingsOffer;
import cat.joanpujol.android.util.offer.SettingsOffer_Factory;
import cat.joanpujol.android.util.offer.SettingsOffer_MembersInjector;
import cat.joanpujol.android.util.offer.SocialOffer;
import cat.joanpujol.android.util.offer.SocialOffer_Factory;
import cat.joanpujol.android.util.offer.SocialOffer_MembersInjector;
import cat.joanpujol.android.util.offer.VoteOffer;
import cat.joanpujol.android.util.offer.VoteOffer_Factory;
import cat.joanpujol.android.util.offer.VoteOffer_MembersInjector;
import cat.joanpujol.android.util.offer.WidgetOffer;
import cat.joanpujol.android.util.offer.WidgetOffer_Factory;
import cat.joanpujol.android.util.offer.WidgetOffer_MembersInjector;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure_MembersInjector;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.ActivityModule_ProvidesContextFactory;
import cat.joanpujol.eltemps.android.base.ActivityModule_ProvidesLayoutInflaterFactory;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.activity.AboutActivity;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity_MembersInjector;
import cat.joanpujol.eltemps.android.base.activity.ElTempsSimpleWebViewDisplayActivity;
import cat.joanpujol.eltemps.android.base.activity.ElTempsSimpleWebViewDisplayActivity_MembersInjector;
import cat.joanpujol.eltemps.android.base.activity.HelpActivity;
import cat.joanpujol.eltemps.android.base.activity.PremiumVersionActivity;
import cat.joanpujol.eltemps.android.base.activity.PremiumVersionActivity_MembersInjector;
import cat.joanpujol.eltemps.android.base.activity.SettingsActivity;
import cat.joanpujol.eltemps.android.base.activity.SettingsActivity_MembersInjector;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.fragments.VoteFragment;
import cat.joanpujol.eltemps.android.base.fragments.VoteFragment_Factory;
import cat.joanpujol.eltemps.android.base.fragments.VoteFragment_MembersInjector;
import cat.joanpujol.eltemps.android.base.intent.BaseIntentNames;
import cat.joanpujol.eltemps.android.base.intent.BaseIntentNames_Factory;
import cat.joanpujol.eltemps.android.base.intent.BaseIntentNames_MembersInjector;
import cat.joanpujol.eltemps.android.base.services.MessagesService;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.activity.MSAboutActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSHelpActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity$MSSettingsFragment_Factory;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity$MSSettingsFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.aereobiologia.AereobiologiaActivity;
import cat.joanpujol.eltemps.android.cat.aereobiologia.AereobiologiaActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityMapActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityMapActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityObservable;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityObservable_Factory;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityService;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityService_Factory;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailMainFragment;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailMainFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailStateFragment;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailStateFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesListActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesListActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesObservable;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesObservable_Factory;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesService;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesService_Factory;
import cat.joanpujol.eltemps.android.cat.beaches.PlatgesService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSTextForecastObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSTextForecastObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSTextForecastObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastCachedDataService;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastCachedDataService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastCachedDataService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSTextForecastService;
import cat.joanpujol.eltemps.android.cat.data.service.MSTextForecastService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSTextForecastService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionBaseFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionBaseFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionHourListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionHourListFragment_Factory;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionHourListFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment_Factory;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionObsListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionObsListFragment_Factory;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionObsListFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment_Factory;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionTextualFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionTextualFragment_Factory;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionTextualFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.fragments.MSStationDetailFragment;
import cat.joanpujol.eltemps.android.cat.fragments.MSStationDetailFragment_MembersInjector;
import cat.joanpujol.eltemps.android.cat.maps.meteocat.MeteocatRadarMapManager;
import cat.joanpujol.eltemps.android.cat.maps.meteocat.MeteocatRadarMapManager_Factory;
import cat.joanpujol.eltemps.android.cat.maps.meteocat.MeteocatRadarMapManager_MembersInjector;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity_MembersInjector;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorView;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper_Factory;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper_MembersInjector;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorView_Factory;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorView_MembersInjector;
import cat.joanpujol.eltemps.android.cat.widgets.MSClockWidget4x2Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSNearRainWidget1x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget2x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget4x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidgetConfigure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidgetConfigure_MembersInjector;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import io.realm.Realm;

import java.io.File;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

/**
 * Instances exist only through Builder.build(), because the constructor is private. Construction
 * only links providers and injectors together. No ElTempsAppComponent getter runs and no target
 * object is created until some get() or injectMembers() call reaches them.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Forwards to appComponent.getPackageKey(). It is passed to the base fragment activity, map,
   * beaches and air quality map injectors.
   */
  private Provider<String> keyStringProvider;

  /**
   * Supplies PremiumVersionInfo to most activity injectors, the premium offer, the widget
   * configure base and the beach detail fragment. It forwards to the app component on every get().
   */
  private Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  /**
   * Takes only the context provider. It must be assigned before offerManagerStatsProvider, because
   * the factory receives it at creation.
   */
  private MembersInjector<OfferManagerStats> offerManagerStatsInjector;

  /**
   * Shared as the stats dependency by the vote fragment and by seven of the eight offers.
   * NewUserOffer and ReleaseNotesOffer do not take it.
   */
  private Provider<OfferManagerStats> offerManagerStatsProvider;

  /**
   * One of the two bindings that come from the ActivityModule rather than from the app component;
   * layoutInflaterProvider is the other.
   */
  private Provider<Context> contextProvider;

  private Provider<Uri> uriProvider;

  private MembersInjector<VoteFragment> voteFragmentInjector;

  /**
   * Passed into VoteOffer's injector, so a vote offer can get VoteFragment instances that are
   * already wired with a Uri and stats.
   */
  private Provider<VoteFragment> voteFragmentProvider;

  private Provider<NewUserOffer> newUserOfferProvider;

  private MembersInjector<NewUserOffer> newUserOfferInjector;

  private Provider<MenuOffer> menuOfferProvider;

  private MembersInjector<MenuOffer> menuOfferInjector;

  private Provider<PremiumVersionOffer> premiumVersionOfferProvider;

  private MembersInjector<PremiumVersionOffer> premiumVersionOfferInjector;

  private Provider<ReleaseNotesOffer> releaseNotesOfferProvider;

  private MembersInjector<ReleaseNotesOffer> releaseNotesOfferInjector;

  private Provider<VoteOffer> voteOfferProvider;

  private MembersInjector<VoteOffer> voteOfferInjector;

  private Provider<WidgetOffer> widgetOfferProvider;

  private MembersInjector<WidgetOffer> widgetOfferInjector;

  private Provider<SocialOffer> socialOfferProvider;

  private MembersInjector<SocialOffer> socialOfferInjector;

  private Provider<SettingsOffer> settingsOfferProvider;

  private MembersInjector<SettingsOffer> settingsOfferInjector;

  /**
   * Not wrapped in ScopedProvider. Nothing in this class makes separate injections share one
   * OfferManager.
   */
  private Provider<OfferManager> offerManagerProvider;

  private MembersInjector<OfferManager> offerManagerInjector;

  /**
   * Assigned inside an argument expression while initializeMainBindings builds the premium offer
   * injector. The widget configure base injector reads it again in initializeSecondaryBindings.
   */
  private Provider<Class> activityClassProvider;

  /**
   * Assigned as a side effect of building the new-user offer injector. Every later reader depends
   * on that statement having run first: release notes offer, current location, current place,
   * cached data service and the state fragment.
   */
  private Provider<CurrentApplicationState> applicationStateProvider;

  private Provider<NewOptionsStats> newOptionsStatsProvider;

  /**
   * Shared by MainActivity's injector as its supertype step, so both paths fill the same nine base
   * fields.
   */
  private MembersInjector<ElTempsBaseFragmentActivity> baseFragmentActivityInjector;

  private Provider<PlacesManager> placesManagerProvider;

  /**
   * Built directly from the files directory and the GSONStorer, with no members injector. It is
   * used by the base activity, the settings fragment and the widget configure base.
   */
  private Provider<StoreManager> storeManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ViewCustomizer> viewCustomizerProvider;

  private Provider<MessagesService> messagesServiceProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private Provider<IMeteocatTileClient> tileClientProvider;

  private Provider<IMeteocatTileProvider> tileProviderProvider;

  private MembersInjector<MeteocatRadarMapManager> radarMapManagerInjector;

  private Provider<MeteocatRadarMapManager> radarMapManagerProvider;

  private MembersInjector<MapActivity> mapActivityInjector;

  private MembersInjector<ElTempsSimpleWebViewDisplayActivity> elTempsSimpleWebViewDisplayActivityInjector;

  private MembersInjector<HelpActivity> helpActivityInjector;

  private MembersInjector<MSHelpActivity> msHelpActivityInjector;

  private MembersInjector<AboutActivity> aboutActivityInjector;

  private MembersInjector<MSAboutActivity> msAboutActivityInjector;

  private Provider<Gson> gsonProvider;

  /**
   * Forwards to appComponent.getFilesDir(), not to getCacheDirectory(). The cache directories used
   * by CacheStoreManager are the separate primary and secondary fields.
   */
  private Provider<File> cacheDirProvider;

  private Provider<GSONStorer> gsonStorerProvider;

  /**
   * Typed as BaseApplication and backed by getApplication(). baseApplicationProvider is a
   * different binding that uses elTempsBaseApplication().
   */
  private Provider<BaseApplication> applicationProvider;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<MSSettingsActivity> msSettingsActivityInjector;

  /**
   * Forwards to appComponent.getBaseUrl(). It is passed as the last argument of the
   * PremiumVersionActivity injector.
   */
  private Provider<String> premiumKeyProvider;

  private Provider<Billing> billingProvider;

  private MembersInjector<PremiumVersionActivity> premiumVersionActivityInjector;

  private MembersInjector<MSPremiumVersionActivity> msPremiumVersionActivityInjector;

  /**
   * One HTTP client source shared by every remote observable in this graph: beaches, air quality,
   * forecast, station observation, text forecast, stations and places.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private MembersInjector<PlatgesObservable> platgesObservableInjector;

  private Provider<PlatgesObservable> platgesObservableProvider;

  /**
   * Calls appComponent.realm() on every get(). Whatever instance policy applies comes from the app
   * component, not from this class.
   */
  private Provider<Realm> realmProvider;

  private MembersInjector<PlatgesService> platgesServiceInjector;

  private Provider<PlatgesService> platgesServiceProvider;

  private MembersInjector<BeachesActivity> beachesActivityInjector;

  /**
   * Forwards to appComponent.getApiKey(). It is used by the air quality, aerobiology and beach
   * detail main injectors.
   */
  private Provider<String> configTextProvider;

  private MembersInjector<AirQualityObservable> airQualityObservableInjector;

  private Provider<AirQualityObservable> airQualityObservableProvider;

  private MembersInjector<AirQualityService> airQualityServiceInjector;

  private Provider<AirQualityService> airQualityServiceProvider;

  private MembersInjector<AirQualityMapActivity> airQualityMapActivityInjector;

  /**
   * Backed by elTempsBaseApplication(). It is used by the air quality and aerobiology activities
   * and by the state fragment.
   */
  private Provider<ElTempsBaseApplication> baseApplicationProvider;

  private Provider<UnitsSerializer> unitsSerializerProvider;

  private MembersInjector<CurrentLocationObservable> currentLocationObservableInjector;

  private Provider<CurrentLocationObservable> currentLocationObservableProvider;

  private MembersInjector<AirQualityActivity> airQualityActivityInjector;

  private MembersInjector<AereobiologiaActivity> aereobiologiaActivityInjector;

  private MembersInjector<BeachesListActivity> beachesListActivityInjector;

  private MembersInjector<LoadingErrorView> loadingErrorViewInjector;

  /**
   * Wrapped in ScopedProvider, so every consumer in this component shares the one LoadingErrorView
   * built on first use.
   */
  private Provider<LoadingErrorView> loadingErrorViewProvider;

  private MembersInjector<LoadingErrorViewHelper> loadingErrorViewHelperInjector;

  /**
   * Also scoped. One helper per component instance is shared by the base town prediction fragment
   * injector and the textual fragment injector.
   */
  private Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider;

  /**
   * Used as the supertype step by the main, hour list and observation list fragment injectors.
   * Those three all get the scoped LoadingErrorViewHelper.
   */
  private MembersInjector<CatTownPredictionBaseFragment> townPredictionBaseInjector;

  /**
   * Forwards to appComponent.getLocation(). A null location fails the injection of any fragment
   * that needs it, rather than reaching the fragment.
   */
  private Provider<Location> locationProvider;

  private MembersInjector<CatTownPredictionMainFragment> townPredictionMainInjector;

  private Provider<CatTownPredictionMainFragment> townPredictionMainProvider;

  private MembersInjector<CurrentPlaceObservable> currentPlaceObservableInjector;

  private Provider<CurrentPlaceObservable> currentPlaceObservableProvider;

  private MembersInjector<MSForecastObservable> forecastObservableInjector;

  private Provider<MSForecastObservable> forecastObservableProvider;

  private MembersInjector<MSStationObservationObservable> stationObservationObservableInjector;

  private Provider<MSStationObservationObservable> stationObservationObservableProvider;

  /**
   * Combines primaryCacheDirProvider, secondaryCacheDirProvider and the GSONStorer. It is shared
   * by the forecast, text forecast and cached data services.
   */
  private Provider<CacheStoreManager> cacheStoreManagerProvider;

  /**
   * Forwards to getCacheDirectory(). Its partner, secondaryCacheDirProvider, forwards to
   * getDataDirectory().
   */
  private Provider<File> primaryCacheDirProvider;

  private Provider<File> secondaryCacheDirProvider;

  private MembersInjector<MSForecastService> forecastServiceInjector;

  private Provider<MSForecastService> forecastServiceProvider;

  private MembersInjector<MSTextForecastObservable> textForecastObservableInjector;

  private Provider<MSTextForecastObservable> textForecastObservableProvider;

  private MembersInjector<MSTextForecastService> textForecastServiceInjector;

  private Provider<MSTextForecastService> textForecastServiceProvider;

  private MembersInjector<MSForecastCachedDataService> cachedDataServiceInjector;

  private Provider<MSForecastCachedDataService> cachedDataServiceProvider;

  private MembersInjector<CatTownPredictionStateFragment> stateFragmentInjector;

  private Provider<CatTownPredictionStateFragment> stateFragmentProvider;

  /**
   * Comes from the ActivityModule. Only the hour list and observation list fragment injectors take
   * it.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  private MembersInjector<CatTownPredictionHourListFragment> hourListFragmentInjector;

  private Provider<CatTownPredictionHourListFragment> hourListFragmentProvider;

  private MembersInjector<CatTownPredictionObsListFragment> obsListFragmentInjector;

  private Provider<CatTownPredictionObsListFragment> obsListFragmentProvider;

  private MembersInjector<CatTownPredictionTextualFragment> textualFragmentInjector;

  private Provider<CatTownPredictionTextualFragment> textualFragmentProvider;

  private MembersInjector<MSSettingsActivity.MSSettingsFragment> msSettingsFragmentInjector;

  private Provider<MSSettingsActivity.MSSettingsFragment> msSettingsFragmentProvider;

  /**
   * Assigned inside the argument list of the BaseIntentNames injector, which is its only consumer
   * here.
   */
  private Provider<String> billingKeyProvider;

  private MembersInjector<MSStationsObservable> stationsObservableInjector;

  private Provider<MSStationsObservable> stationsObservableProvider;

  private MembersInjector<MSStationDetailFragment> stationDetailFragmentInjector;

  private MembersInjector<BeachDetailStateFragment> beachDetailStateFragmentInjector;

  private MembersInjector<BeachDetailMainFragment> beachDetailMainFragmentInjector;

  private MembersInjector<BaseIntentNames> baseIntentNamesInjector;

  private Provider<BaseIntentNames> baseIntentNamesProvider;

  private Provider<PlacesService> placesServiceProvider;

  private Provider<ThemeManager> themeManagerProvider;

  /**
   * Forwards to appComponent.getVersionCode(). The Integer is unboxed nowhere in this class, so
   * the null check is the only guard.
   */
  private Provider<Integer> integerProvider;

  private Provider<LocationManager> locationManagerProvider;

  /**
   * Supertype step reused by MSPredictionWidgetConfigure's injector. Through that injector, all
   * four widget configure classes inherit its ten providers.
   */
  private MembersInjector<BasePredictionWidgetConfigure> basePredictionWidgetInjector;

  private MembersInjector<MSPlacesObservable> placesObservableInjector;

  private Provider<MSPlacesObservable> placesObservableProvider;

  private MembersInjector<MSPlacesService> msPlacesServiceInjector;

  private Provider<MSPlacesService> msPlacesServiceProvider;

  /**
   * The four widget configure injectors delegate to this one object, so they share one set of
   * wiring.
   */
  private MembersInjector<MSPredictionWidgetConfigure> predictionWidgetInjector;

  private MembersInjector<MSPredictionWidget2x1Configure> predictionWidget2x1Injector;

  private MembersInjector<MSPredictionWidget4x1Configure> predictionWidget4x1Injector;

  private MembersInjector<MSClockWidget4x2Configure> clockWidget4x2Injector;

  private MembersInjector<MSNearRainWidget1x1Configure> nearRainWidget1x1Injector;

  /**
   * Wires the first group of bindings in dependency order. Each members injector is created before
   * the factory that receives it. Each provider is created before any injector that takes it. Two
   * fields, applicationStateProvider and activityClassProvider, are assigned inside argument
   * lists, so statements that read them must stay below those assignments.
   */
  private void initializeMainBindings(final Builder builder) {
    // Every app-component Factory follows this shape. get() calls the getter afresh each time and
    // caches nothing. A null result becomes a NullPointerException at get() time. That happens
    // during some later injection, not during build().
    this.keyStringProvider = new Factory<String>() {
      // Copies the Builder's component reference when this Factory is constructed. Changing the
      // Builder after build() does not affect this instance.
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public String get() {
        String provided = appComponent.getPackageKey();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same forwarding pattern as above, for getPremiumVersionInfo().
    this.premiumVersionInfoProvider = new Factory<PremiumVersionInfo>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public PremiumVersionInfo get() {
        PremiumVersionInfo provided = appComponent.getPremiumVersionInfo();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Created before offerManagerStatsInjector, which reads this field when it is created.
    // Reordering the two would hand the injector a null provider.
    this.contextProvider =
        ActivityModule_ProvidesContextFactory.create(builder.activityModule);

    this.offerManagerStatsInjector = OfferManagerStats_MembersInjector.create(contextProvider);

    // The factory receives the injector, so the stats objects it produces come with their context
    // filled.
    this.offerManagerStatsProvider = OfferManagerStats_Factory.create(offerManagerStatsInjector);

    // Forwards to appComponent.getUri(). The vote fragment is its only consumer here.
    this.uriProvider = new Factory<Uri>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Uri get() {
        Uri provided = appComponent.getUri();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // noOp for the supertype means only the Uri and the stats provider are injected into a
    // VoteFragment through this path.
    this.voteFragmentInjector = VoteFragment_MembersInjector.create(
        MembersInjectors.noOp(), uriProvider, offerManagerStatsProvider);

    // Must exist before voteOfferInjector at the VoteOffer step below, which captures this
    // provider field's current value.
    this.voteFragmentProvider = VoteFragment_Factory.create(voteFragmentInjector);

    // The second argument both creates the CurrentApplicationState factory and stores it in
    // applicationStateProvider. If releaseNotesOfferInjector or currentLocationObservableInjector
    // were moved above this statement, they would receive null.
    this.newUserOfferInjector = NewUserOffer_MembersInjector.create(contextProvider,
        applicationStateProvider = new Factory<CurrentApplicationState>() {
          private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

          @Override
          public CurrentApplicationState get() {
            // Unlike most bindings, this one is read by both initializers. The same Factory
            // instance is passed everywhere, and each get() still calls the app component again.
            CurrentApplicationState provided = appComponent.getCurrentApplicationState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        });

    this.newUserOfferProvider = NewUserOffer_Factory.create(newUserOfferInjector);

    // Arguments are positional and must match the injector's parameter order. MenuOffer takes
    // stats then context, while NewUserOffer took context then application state.
    this.menuOfferInjector = MenuOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider);

    this.menuOfferProvider = MenuOffer_Factory.create(menuOfferInjector);

    // The premium offer is the one offer with four dependencies. Its third argument also defines
    // activityClassProvider for later use by the widget configure base.
    this.premiumVersionOfferInjector = PremiumVersionOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider,
        activityClassProvider = new Factory<Class>() {
          private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

          @Override
          public Class get() {
            Class provided = appComponent.getActivityClass();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        },
        premiumVersionInfoProvider);

    this.premiumVersionOfferProvider = PremiumVersionOffer_Factory.create(premiumVersionOfferInjector);

    // Reads applicationStateProvider, which holds a value only because the NewUserOffer statement
    // above ran first.
    this.releaseNotesOfferInjector = ReleaseNotesOffer_MembersInjector.create(contextProvider,
        applicationStateProvider);

    this.releaseNotesOfferProvider = ReleaseNotesOffer_Factory.create(releaseNotesOfferInjector);

    // VoteOffer gets the vote fragment provider, so each VoteFragment it requests goes through
    // voteFragmentInjector.
    this.voteOfferInjector = VoteOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider, voteFragmentProvider);

    this.voteOfferProvider = VoteOffer_Factory.create(voteOfferInjector);

    this.widgetOfferInjector = WidgetOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider);

    this.widgetOfferProvider = WidgetOffer_Factory.create(widgetOfferInjector);

    this.socialOfferInjector = SocialOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider);

    this.socialOfferProvider = SocialOffer_Factory.create(socialOfferInjector);

    this.settingsOfferInjector = SettingsOffer_MembersInjector.create(offerManagerStatsProvider,
        contextProvider);

    this.settingsOfferProvider = SettingsOffer_Factory.create(settingsOfferInjector);

    // The eight offer providers are passed by position. All eight fields must already hold values,
    // because each is read here exactly once.
    this.offerManagerInjector = OfferManager_MembersInjector.create(newUserOfferProvider,
        menuOfferProvider, premiumVersionOfferProvider, releaseNotesOfferProvider,
        voteOfferProvider, widgetOfferProvider, socialOfferProvider, settingsOfferProvider);

    this.offerManagerProvider = OfferManager_Factory.create(offerManagerInjector);

    // PlacesManager comes from the app component. It is read by the base activity, MainActivity,
    // the main fragment, the station detail fragment, the forecast services and the places
    // service.
    this.placesManagerProvider = new Factory<PlacesManager>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public PlacesManager get() {
        PlacesManager provided = appComponent.getPlacesManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Despite the field name, this forwards to getFilesDir(). storeManagerProvider is the one
    // consumer.
    this.cacheDirProvider = new Factory<File>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided = appComponent.getFilesDir();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // GSONStorer is shared by two stores: StoreManager here and CacheStoreManager in the second
    // initializer.
    this.gsonStorerProvider = new Factory<GSONStorer>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public GSONStorer get() {
        GSONStorer provided = appComponent.getGsonStorer();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // This factory takes its two providers directly rather than a members injector, so both must
    // be assigned above this line.
    this.storeManagerProvider = StoreManager_Factory.create(cacheDirProvider, gsonStorerProvider);

    // Built from the activity context. It is passed to nearly every activity injector and the main
    // fragment.
    this.newOptionsStatsProvider = NewOptionsStats_Factory.create(contextProvider);

    this.notificationManagerProvider = new Factory<NotificationManager>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public NotificationManager get() {
        NotificationManager provided = appComponent.getNotificationManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // ViewCustomizer feeds the base activity, the loading error view and the town prediction
    // fragments.
    this.viewCustomizerProvider = new Factory<ViewCustomizer>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public ViewCustomizer get() {
        ViewCustomizer provided = appComponent.getViewCustomizer();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.messagesServiceProvider = new Factory<MessagesService>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public MessagesService get() {
        MessagesService provided = appComponent.getMessagesService();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The nine providers are positional after the noOp supertype step. For example, the third
    // argument is keyStringProvider and the eighth is offerManagerProvider, so reordering changes
    // which field gets which value.
    this.baseFragmentActivityInjector = ElTempsBaseFragmentActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        notificationManagerProvider,
        viewCustomizerProvider,
        keyStringProvider,
        premiumVersionInfoProvider,
        placesManagerProvider,
        storeManagerProvider,
        offerManagerProvider,
        messagesServiceProvider,
        newOptionsStatsProvider);

    // Using baseFragmentActivityInjector as the supertype step means inject(MainActivity) fills
    // the base activity's fields as well as PlacesManager.
    this.mainActivityInjector =
        MainActivity_MembersInjector.create(baseFragmentActivityInjector, placesManagerProvider);

    // Forwards to appComponent.tileClient(). Along with tileProviderProvider, it is consumed only
    // by the radar map manager.
    this.tileClientProvider = new Factory<IMeteocatTileClient>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public IMeteocatTileClient get() {
        IMeteocatTileClient provided = appComponent.tileClient();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.tileProviderProvider = new Factory<IMeteocatTileProvider>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public IMeteocatTileProvider get() {
        IMeteocatTileProvider provided = appComponent.tileProvider();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Both tile providers must be set before this injector is created.
    this.radarMapManagerInjector = MeteocatRadarMapManager_MembersInjector.create(tileClientProvider,
        tileProviderProvider);

    this.radarMapManagerProvider = MeteocatRadarMapManager_Factory.create(radarMapManagerInjector);

    // The radar map manager reaches MapActivity through a factory, so each injection can produce a
    // manager with its tile client and provider filled.
    this.mapActivityInjector = MapActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        premiumVersionInfoProvider,
        radarMapManagerProvider,
        keyStringProvider,
        newOptionsStatsProvider);

    // The web view base injector is shared through delegation by the help and about screens.
    this.elTempsSimpleWebViewDisplayActivityInjector = ElTempsSimpleWebViewDisplayActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        premiumVersionInfoProvider,
        newOptionsStatsProvider);

    // HelpActivity adds no bindings of its own. Injecting it runs the web view injector.
    this.helpActivityInjector =
        MembersInjectors.<HelpActivity>delegatingTo(elTempsSimpleWebViewDisplayActivityInjector);

    // Chains one more level, so MSHelpActivity → HelpActivity → web view injector. All three fill
    // the same two fields.
    this.msHelpActivityInjector =
        MembersInjectors.<MSHelpActivity>delegatingTo(helpActivityInjector);

    // The raw MembersInjector cast lets delegatingTo accept the web view injector for
    // AboutActivity. The target's type is then not checked by the compiler at this point.
    this.aboutActivityInjector =
        MembersInjectors.<AboutActivity>delegatingTo((MembersInjector) elTempsSimpleWebViewDisplayActivityInjector);

    // MSAboutActivity reaches the web view injector through aboutActivityInjector, using the same
    // raw cast.
    this.msAboutActivityInjector =
        MembersInjectors.<MSAboutActivity>delegatingTo((MembersInjector) aboutActivityInjector);

    this.applicationProvider = new Factory<BaseApplication>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public BaseApplication get() {
        BaseApplication provided = appComponent.getApplication();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // SettingsActivity gets premium info, the BaseApplication binding and new-options stats.
    this.settingsActivityInjector = SettingsActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        premiumVersionInfoProvider,
        applicationProvider,
        newOptionsStatsProvider);

    // MSSettingsActivity injection runs exactly the SettingsActivity injector.
    this.msSettingsActivityInjector =
        MembersInjectors.<MSSettingsActivity>delegatingTo(settingsActivityInjector);

    this.billingProvider = new Factory<Billing>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Billing get() {
        Billing provided = appComponent.getBilling();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Forwards to getBaseUrl(). It becomes the fourth argument of the premium version activity
    // injector.
    this.premiumKeyProvider = new Factory<String>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public String get() {
        String provided = appComponent.getBaseUrl();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.premiumVersionActivityInjector = PremiumVersionActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        premiumVersionInfoProvider,
        billingProvider,
        premiumKeyProvider);

    // MSPremiumVersionActivity adds nothing beyond PremiumVersionActivity's three bindings.
    this.msPremiumVersionActivityInjector =
        MembersInjectors.<MSPremiumVersionActivity>delegatingTo(premiumVersionActivityInjector);

    this.gsonProvider = new Factory<Gson>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Gson get() {
        Gson provided = appComponent.getGson();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.okHttpClientProvider = new Factory<OkHttpClient>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public OkHttpClient get() {
        OkHttpClient provided = appComponent.getHttpClient();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Beach data observable gets the shared HTTP client and Gson.
    this.platgesObservableInjector = PlatgesObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.platgesObservableProvider = PlatgesObservable_Factory.create(platgesObservableInjector);

    this.realmProvider = new Factory<Realm>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Realm get() {
        Realm provided = appComponent.realm();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // PlatgesService combines the observable with Realm. Its provider is reused by the beaches,
    // beaches list and beach detail injectors.
    this.platgesServiceInjector = PlatgesService_MembersInjector.create(platgesObservableProvider,
        realmProvider);

    this.platgesServiceProvider = PlatgesService_Factory.create(platgesServiceInjector);

    this.beachesActivityInjector = BeachesActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        platgesServiceProvider,
        keyStringProvider,
        premiumVersionInfoProvider,
        realmProvider,
        newOptionsStatsProvider);

    // Same HTTP client and Gson wiring as the beach observable, for air quality data.
    this.airQualityObservableInjector = AirQualityObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.airQualityObservableProvider = AirQualityObservable_Factory.create(airQualityObservableInjector);

    // AirQualityService combines the air quality observable with Realm. It is shared by the air
    // quality and air quality map activities.
    this.airQualityServiceInjector = AirQualityService_MembersInjector.create(airQualityObservableProvider,
        realmProvider);

    this.airQualityServiceProvider = AirQualityService_Factory.create(airQualityServiceInjector);

    this.airQualityMapActivityInjector = AirQualityMapActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        airQualityServiceProvider,
        keyStringProvider,
        premiumVersionInfoProvider,
        realmProvider,
        newOptionsStatsProvider);

    // Forwards to appComponent.getApiKey(). The name describes its use, not the getter it calls.
    this.configTextProvider = new Factory<String>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public String get() {
        String provided = appComponent.getApiKey();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Reads applicationStateProvider, which the NewUserOffer statement assigned, so this must stay
    // below it.
    this.currentLocationObservableInjector = CurrentLocationObservable_MembersInjector.create(applicationStateProvider);

    this.currentLocationObservableProvider = CurrentLocationObservable_Factory.create(currentLocationObservableInjector);

    this.unitsSerializerProvider = new Factory<UnitsSerializer>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public UnitsSerializer get() {
        UnitsSerializer provided = appComponent.getUnitsSerializer();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.baseApplicationProvider = new Factory<ElTempsBaseApplication>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public ElTempsBaseApplication get() {
        ElTempsBaseApplication provided = appComponent.elTempsBaseApplication();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The eight providers are positional. For example, currentLocationObservableProvider is third
    // and must already be assigned, which the statement at the current location provider ensures.
    this.airQualityActivityInjector = AirQualityActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        configTextProvider,
        premiumVersionInfoProvider,
        currentLocationObservableProvider,
        realmProvider,
        airQualityServiceProvider,
        unitsSerializerProvider,
        baseApplicationProvider,
        newOptionsStatsProvider);

    // Same shape as the air quality activity minus location, service and units.
    this.aereobiologiaActivityInjector = AereobiologiaActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        configTextProvider,
        premiumVersionInfoProvider,
        realmProvider,
        baseApplicationProvider,
        newOptionsStatsProvider);

    // The beaches list needs only the beach service and Realm.
    this.beachesListActivityInjector = BeachesListActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        platgesServiceProvider,
        realmProvider);

    this.loadingErrorViewInjector = LoadingErrorView_MembersInjector.create(viewCustomizerProvider);

    // ScopedProvider caches the first instance built for this component. Later get() calls return
    // it, so the view is shared rather than rebuilt.
    this.loadingErrorViewProvider = ScopedProvider.create(LoadingErrorView_Factory.create(loadingErrorViewInjector));

    // Receives the scoped view provider, so every helper built from it refers to the same shared
    // view.
    this.loadingErrorViewHelperInjector = LoadingErrorViewHelper_MembersInjector.create(loadingErrorViewProvider);

    // Scoped as well. With the view scoped too, there is one helper and one view for the life of
    // this component.
    this.loadingErrorViewHelperProvider = ScopedProvider.create(LoadingErrorViewHelper_Factory.create(loadingErrorViewHelperInjector));

    // Built only after the scoped helper exists. Fragments using this as their supertype step all
    // receive the one shared helper.
    this.townPredictionBaseInjector = CatTownPredictionBaseFragment_MembersInjector.create(MembersInjectors.noOp(), loadingErrorViewHelperProvider);

    this.locationProvider = new Factory<Location>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Location get() {
        Location provided = appComponent.getLocation();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Chains townPredictionBaseInjector, so the main fragment gets the scoped helper plus its
    // seven listed bindings.
    this.townPredictionMainInjector = CatTownPredictionMainFragment_MembersInjector.create(townPredictionBaseInjector,
        unitsSerializerProvider,
        viewCustomizerProvider,
        locationProvider,
        placesManagerProvider,
        newOptionsStatsProvider,
        realmProvider);

    // This factory backs getMainFragment(), which asks it for a fresh object on each call since it
    // is not scoped here.
    this.townPredictionMainProvider = CatTownPredictionMainFragment_Factory.create(townPredictionMainInjector);
  }

  /**
   * Reads many fields assigned by initializeMainBindings, such as applicationStateProvider,
   * currentLocationObservableProvider, okHttpClientProvider, townPredictionBaseInjector and
   * activityClassProvider. Calling it first would pass nulls into every injector it creates.
   */
  @SuppressWarnings("unchecked")
  private void initializeSecondaryBindings(final Builder builder) {
    // Current place depends on current location and application state, both set in the main
    // initializer.
    this.currentPlaceObservableInjector = CurrentPlaceObservable_MembersInjector.create(currentLocationObservableProvider,
        applicationStateProvider);

    this.currentPlaceObservableProvider = CurrentPlaceObservable_Factory.create(currentPlaceObservableInjector);

    // Forecast and station observation observables each take the shared HTTP client and Gson. The
    // forecast service combines them.
    this.forecastObservableInjector = MSForecastObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.forecastObservableProvider = MSForecastObservable_Factory.create(forecastObservableInjector);

    this.stationObservationObservableInjector = MSStationObservationObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.stationObservationObservableProvider = MSStationObservationObservable_Factory.create(stationObservationObservableInjector);

    // Forwards to getCacheDirectory() and becomes CacheStoreManager's first directory argument.
    this.primaryCacheDirProvider = new Factory<File>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided = appComponent.getCacheDirectory();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Forwards to getDataDirectory() and becomes CacheStoreManager's second directory argument.
    this.secondaryCacheDirProvider = new Factory<File>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided = appComponent.getDataDirectory();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // This factory takes an explicit noOp injector plus three providers. Swapping the two File
    // providers would swap the directories the store uses.
    this.cacheStoreManagerProvider = CacheStoreManager_Factory.create(MembersInjectors.<CacheStoreManager>noOp(),
        primaryCacheDirProvider,
        secondaryCacheDirProvider,
        gsonStorerProvider);

    // The forecast service combines two remote observables with the cache store, places and Realm.
    this.forecastServiceInjector = MSForecastService_MembersInjector.create(forecastObservableProvider,
        stationObservationObservableProvider,
        cacheStoreManagerProvider,
        placesManagerProvider,
        realmProvider);

    this.forecastServiceProvider = MSForecastService_Factory.create(forecastServiceInjector);

    this.textForecastObservableInjector = MSTextForecastObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.textForecastObservableProvider = MSTextForecastObservable_Factory.create(textForecastObservableInjector);

    // Text forecasts share the same CacheStoreManager binding as the forecast service.
    this.textForecastServiceInjector = MSTextForecastService_MembersInjector.create(textForecastObservableProvider,
        cacheStoreManagerProvider);

    this.textForecastServiceProvider = MSTextForecastService_Factory.create(textForecastServiceInjector);

    // The cached data service reads application state, places and the cache store, with no network
    // observable.
    this.cachedDataServiceInjector = MSForecastCachedDataService_MembersInjector.create(applicationStateProvider,
        placesManagerProvider,
        cacheStoreManagerProvider);

    this.cachedDataServiceProvider = MSForecastCachedDataService_Factory.create(cachedDataServiceInjector);

    // The state fragment uses noOp for its supertype and gathers the current place source with the
    // three forecast-related services.
    this.stateFragmentInjector = CatTownPredictionStateFragment_MembersInjector.create(MembersInjectors.noOp(),
        baseApplicationProvider,
        applicationStateProvider,
        currentPlaceObservableProvider,
        forecastServiceProvider,
        textForecastServiceProvider,
        cachedDataServiceProvider);

    this.stateFragmentProvider = CatTownPredictionStateFragment_Factory.create(stateFragmentInjector);

    // The second module binding. Only the hour and observation list fragments below read it.
    this.layoutInflaterProvider = ActivityModule_ProvidesLayoutInflaterFactory.create(builder.activityModule);

    // Hour list and observation list fragments get identical wiring. Both chain
    // townPredictionBaseInjector for the scoped helper.
    this.hourListFragmentInjector = CatTownPredictionHourListFragment_MembersInjector.create(townPredictionBaseInjector,
        layoutInflaterProvider,
        unitsSerializerProvider,
        viewCustomizerProvider,
        locationProvider);

    this.hourListFragmentProvider = CatTownPredictionHourListFragment_Factory.create(hourListFragmentInjector);

    this.obsListFragmentInjector = CatTownPredictionObsListFragment_MembersInjector.create(townPredictionBaseInjector,
        layoutInflaterProvider,
        unitsSerializerProvider,
        viewCustomizerProvider,
        locationProvider);

    this.obsListFragmentProvider = CatTownPredictionObsListFragment_Factory.create(obsListFragmentInjector);

    // Passes noOp for the supertype and takes loadingErrorViewHelperProvider directly, so it also
    // receives the shared scoped helper.
    this.textualFragmentInjector = CatTownPredictionTextualFragment_MembersInjector.create(MembersInjectors.noOp(),
        unitsSerializerProvider,
        viewCustomizerProvider,
        loadingErrorViewHelperProvider,
        forecastServiceProvider);

    this.textualFragmentProvider = CatTownPredictionTextualFragment_Factory.create(textualFragmentInjector);

    // MSSettingsFragment is a nested class of MSSettingsActivity. It is wired with the
    // StoreManager only.
    this.msSettingsFragmentInjector = MSSettingsActivity$MSSettingsFragment_MembersInjector.create(MembersInjectors.noOp(),
        storeManagerProvider);

    this.msSettingsFragmentProvider = MSSettingsActivity$MSSettingsFragment_Factory.create(msSettingsFragmentInjector);

    // The stations observable takes only the HTTP client, unlike the other remote observables,
    // which also take Gson.
    this.stationsObservableInjector = MSStationsObservable_MembersInjector.create(okHttpClientProvider);

    this.stationsObservableProvider = MSStationsObservable_Factory.create(stationsObservableInjector);

    // Station detail fragment combines the stations observable with units and places.
    this.stationDetailFragmentInjector = MSStationDetailFragment_MembersInjector.create(MembersInjectors.noOp(),
        stationsObservableProvider,
        unitsSerializerProvider,
        placesManagerProvider);

    // Beach detail state needs both the forecast service and the beach service, so both of those
    // providers must be assigned above.
    this.beachDetailStateFragmentInjector = BeachDetailStateFragment_MembersInjector.create(MembersInjectors.noOp(),
        realmProvider,
        forecastServiceProvider,
        platgesServiceProvider);

    this.beachDetailMainFragmentInjector = BeachDetailMainFragment_MembersInjector.create(MembersInjectors.noOp(),
        configTextProvider,
        premiumVersionInfoProvider);

    // The argument both builds the billing key Factory and assigns billingKeyProvider.
    this.baseIntentNamesInjector = BaseIntentNames_MembersInjector.create(
        billingKeyProvider = new Factory<String>() {
          private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

          @Override
          public String get() {
            String provided = appComponent.getBillingKey();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        });

    this.baseIntentNamesProvider = BaseIntentNames_Factory.create(baseIntentNamesInjector);

    this.placesServiceProvider = new Factory<PlacesService>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public PlacesService get() {
        PlacesService provided = appComponent.getPlacesService();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.themeManagerProvider = new Factory<ThemeManager>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public ThemeManager get() {
        ThemeManager provided = appComponent.getThemeManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Forwards to getVersionCode(). It is passed as the version argument to the widget configure
    // base injector.
    this.integerProvider = new Factory<Integer>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public Integer get() {
        Integer provided = appComponent.getVersionCode();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.locationManagerProvider = new Factory<LocationManager>() {
      private final ElTempsAppComponent appComponent = builder.elTempsAppComponent;

      @Override
      public LocationManager get() {
        LocationManager provided = appComponent.getLocationManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The ten providers are positional. activityClassProvider was assigned during the main
    // initializer's premium offer step, and currentPlaceObservableProvider near the start of this
    // method.
    this.basePredictionWidgetInjector = BasePredictionWidgetConfigure_MembersInjector.create(MembersInjectors.noOp(),
        storeManagerProvider,
        baseIntentNamesProvider,
        placesServiceProvider,
        applicationProvider,
        themeManagerProvider,
        premiumVersionInfoProvider,
        activityClassProvider,
        integerProvider,
        locationManagerProvider,
        currentPlaceObservableProvider);

    this.placesObservableInjector = MSPlacesObservable_MembersInjector.create(okHttpClientProvider,
        gsonProvider);

    this.placesObservableProvider = MSPlacesObservable_Factory.create(placesObservableInjector);

    // The places service combines PlacesManager with the remote places observable.
    this.msPlacesServiceInjector = MSPlacesService_MembersInjector.create(placesManagerProvider,
        placesObservableProvider);

    this.msPlacesServiceProvider = MSPlacesService_Factory.create(msPlacesServiceInjector);

    // Chains basePredictionWidgetInjector, so widget configure classes get the ten base bindings
    // plus the places service.
    this.predictionWidgetInjector = MSPredictionWidgetConfigure_MembersInjector.create(basePredictionWidgetInjector,
        msPlacesServiceProvider);

    // The 2x1, 4x1, clock 4x2 and near-rain 1x1 configure classes add no bindings. Each delegates
    // to the shared prediction widget injector.
    this.predictionWidget2x1Injector =
        MembersInjectors.<MSPredictionWidget2x1Configure>delegatingTo(predictionWidgetInjector);

    this.predictionWidget4x1Injector =
        MembersInjectors.<MSPredictionWidget4x1Configure>delegatingTo(predictionWidgetInjector);

    this.clockWidget4x2Injector =
        MembersInjectors.<MSClockWidget4x2Configure>delegatingTo(predictionWidgetInjector);

    this.nearRainWidget1x1Injector =
        MembersInjectors.<MSNearRainWidget1x1Configure>delegatingTo(predictionWidgetInjector);
  }

  /**
   * Returns an empty Builder. Both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two initializers run in this fixed order, because the second reads fields the first one
   * assigns.
   */
  private DaggerActivityComponent(Builder builder) {
    initializeMainBindings(builder);
    initializeSecondaryBindings(builder);
  }

  @Override
  public void inject(VoteFragment voteFragment) {
    // Fills the fragment's fields in place and returns nothing. App-component getters run during
    // this call, so a null there surfaces here as a NullPointerException.
    voteFragmentInjector.injectMembers(voteFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Runs the base activity's nine bindings and MainActivity's own PlacesManager binding.
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    mapActivityInjector.injectMembers(mapActivity);
  }

  @Override
  public void inject(MSHelpActivity MSHelpActivity) {
    // The parameter shares its type's name. Inside the method the name refers to the argument, and
    // injection follows the help → web view chain.
    msHelpActivityInjector.injectMembers(MSHelpActivity);
  }

  @Override
  public void inject(MSAboutActivity MSAboutActivity) {
    // Runs the web view injector through two raw-cast delegation steps.
    msAboutActivityInjector.injectMembers(MSAboutActivity);
  }

  @Override
  public void inject(MSSettingsActivity MSSettingsActivity) {
    // Same effect as injecting a SettingsActivity.
    msSettingsActivityInjector.injectMembers(MSSettingsActivity);
  }

  @Override
  public void inject(MSPremiumVersionActivity MSPremiumVersionActivity) {
    // Same effect as injecting a PremiumVersionActivity.
    msPremiumVersionActivityInjector.injectMembers(MSPremiumVersionActivity);
  }

  @Override
  public void inject(BeachesActivity beachesActivity) {
    beachesActivityInjector.injectMembers(beachesActivity);
  }

  @Override
  public void inject(AirQualityMapActivity airQualityMapActivity) {
    airQualityMapActivityInjector.injectMembers(airQualityMapActivity);
  }

  @Override
  public void inject(AirQualityActivity airQualityActivity) {
    // Resolves the current location observable, the air quality service and six other bindings
    // while filling the activity.
    airQualityActivityInjector.injectMembers(airQualityActivity);
  }

  @Override
  public void inject(AereobiologiaActivity aereobiologiaActivity) {
    aereobiologiaActivityInjector.injectMembers(aereobiologiaActivity);
  }

  @Override
  public void inject(BeachesListActivity beachesListActivity) {
    beachesListActivityInjector.injectMembers(beachesListActivity);
  }

  @Override
  public CatTownPredictionMainFragment getMainFragment() {
    // Asks the unscoped factory for an instance on each call. Nothing here caches the returned
    // fragment.
    return townPredictionMainProvider.get();
  }

  @Override
  public CatTownPredictionTextualFragment getTextualFragment() {
    // Unscoped like the other fragment getters. The fragment it returns still shares the scoped
    // LoadingErrorViewHelper.
    return textualFragmentProvider.get();
  }

  @Override
  public CatTownPredictionStateFragment getStateFragment() {
    // The returned fragment's dependencies include the forecast, text forecast and cached data
    // services.
    return stateFragmentProvider.get();
  }

  @Override
  public CatTownPredictionHourListFragment getHourListFragment() {
    // Each hour list fragment it returns goes through hourListFragmentInjector.
    return hourListFragmentProvider.get();
  }

  @Override
  public CatTownPredictionObsListFragment getObsListFragment() {
    // Each observation list fragment it returns goes through obsListFragmentInjector.
    return obsListFragmentProvider.get();
  }

  @Override
  public void inject(CatTownPredictionStateFragment catTownPredictionStateFragment) {
    // Uses the same injector the state fragment factory uses, for instances not created through
    // getStateFragment().
    stateFragmentInjector.injectMembers(catTownPredictionStateFragment);
  }

  @Override
  public void inject(CatTownPredictionHourListFragment catTownPredictionHourListFragment) {
    hourListFragmentInjector.injectMembers(catTownPredictionHourListFragment);
  }

  @Override
  public void inject(CatTownPredictionMainFragment catTownPredictionMainFragment) {
    // Also chains the base fragment injector, so an existing main fragment gets the shared helper.
    townPredictionMainInjector.injectMembers(catTownPredictionMainFragment);
  }

  @Override
  public void inject(CatTownPredictionObsListFragment catTownPredictionObsListFragment) {
    obsListFragmentInjector.injectMembers(catTownPredictionObsListFragment);
  }

  @Override
  public void inject(CatTownPredictionTextualFragment catTownPredictionTextualFragment) {
    textualFragmentInjector.injectMembers(catTownPredictionTextualFragment);
  }

  @Override
  public MSSettingsActivity.MSSettingsFragment getSettingsFragment() {
    // Backed by an unscoped factory wired with the StoreManager.
    return msSettingsFragmentProvider.get();
  }

  @Override
  public void inject(MSSettingsActivity.MSSettingsFragment mSSettingsFragment) {
    // Injects only the StoreManager binding into an existing settings fragment.
    msSettingsFragmentInjector.injectMembers(mSSettingsFragment);
  }

  @Override
  public void inject(MSStationDetailFragment msStationDetailFragment) {
    // Station detail fragments are only injected here; no getter creates them.
    stationDetailFragmentInjector.injectMembers(msStationDetailFragment);
  }

  @Override
  public void inject(BeachDetailStateFragment beachDetailStateFragment) {
    // Needs Realm, the forecast service and the beach service at injection time.
    beachDetailStateFragmentInjector.injectMembers(beachDetailStateFragment);
  }

  @Override
  public void inject(BeachDetailMainFragment beachDetailMainFragment) {
    beachDetailMainFragmentInjector.injectMembers(beachDetailMainFragment);
  }

  @Override
  public void inject(MSPredictionWidget2x1Configure MSPredictionWidget2x1Configure) {
    // All four widget inject methods end in the same prediction widget injector, so each fills the
    // same eleven bindings.
    predictionWidget2x1Injector.injectMembers(MSPredictionWidget2x1Configure);
  }

  @Override
  public void inject(MSPredictionWidget4x1Configure MSPredictionWidget4x1Configure) {
    predictionWidget4x1Injector.injectMembers(MSPredictionWidget4x1Configure);
  }

  @Override
  public void inject(MSClockWidget4x2Configure MSClockWidget4x2Configure) {
    clockWidget4x2Injector.injectMembers(MSClockWidget4x2Configure);
  }

  @Override
  public void inject(MSNearRainWidget1x1Configure MSNearRainWidget1x1Configure) {
    nearRainWidget1x1Injector.injectMembers(MSNearRainWidget1x1Configure);
  }

  /**
   * Collects the two inputs the component needs. Its constructor is private, so it is reached only
   * through builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ElTempsAppComponent elTempsAppComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked only here, so a missing setter call fails with IllegalStateException
     * at build time. A Builder can be built more than once, and each result holds its own
     * providers.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (elTempsAppComponent == null) {
        throw new IllegalStateException("elTempsAppComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null immediately, so build()'s own missing-module check only fires when this setter
     * was never called.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null check as the module setter. The reference stored here is later copied into each
     * app-component Factory.
     */
    public Builder setElTempsAppComponent(ElTempsAppComponent elTempsAppComponent) {
      if (elTempsAppComponent == null) {
        throw new NullPointerException("elTempsAppComponent");
      }
      this.elTempsAppComponent = elTempsAppComponent;
      return this;
    }
  }
}
