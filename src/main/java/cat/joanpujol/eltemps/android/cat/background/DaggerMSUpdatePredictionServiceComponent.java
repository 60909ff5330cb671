/*
 * Wires together everything an MSUpdatePredictionService needs and fills its fields. A Builder
 * takes a service module and the app-level ElTempsAppComponent, and build() refuses to continue
 * unless both are set. The private constructor then runs initialize once, which creates every
 * provider and members injector in dependency order and stores each in a field. Objects owned by
 * the app component are reached through anonymous Factory wrappers that ask the component again on
 * every get() and throw on null. inject() passes the service to the last injector built, which
 * fills base-class fields before the service's own.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.content.Context;
import android.location.Location;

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
import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater_MembersInjector;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.eltemps.ElTempsAppComponent;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceHelper;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceHelper_Factory;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceHelper_MembersInjector;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService_MembersInjector;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable_Factory;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable_MembersInjector;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService_Factory;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService_MembersInjector;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater2x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater2x1_Factory;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater4x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater4x1_Factory;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterBase;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterBase_MembersInjector;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterClock4x2;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterClock4x2_Factory;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterNearRain1x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterNearRain1x1_Factory;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.realm.Realm;

import java.io.File;

import javax.inject.Provider;

/**
 * Each field holds one node of the dependency graph. Fields are assigned only inside initialize,
 * and after construction only inject reads any of them, through
 * msUpdatePredictionServiceMembersInjector.
 */
public final class DaggerMSUpdatePredictionServiceComponent implements MSUpdatePredictionServiceComponent {
  private Provider<PremiumVersionInfo> premiumVersionInfoProvider;
  private Provider<Context> contextProvider;
  private Provider<File> filesDirProvider;
  private Provider<GSONStorer> gsonStorerProvider;
  private Provider<StoreManager> storeManagerProvider;
  private MembersInjector<BasePredictionServiceHelper> basePredictionServiceHelperMembersInjector;
  private Provider<BasePredictionServiceHelper> basePredictionServiceHelperProvider;
  private Provider<CurrentApplicationState> getCurrentApplicationStateProvider;
  private MembersInjector<CurrentLocationObservable> currentLocationObservableMembersInjector;
  private Provider<CurrentLocationObservable> currentLocationObservableProvider;
  private MembersInjector<CurrentPlaceObservable> currentPlaceObservableMembersInjector;
  private Provider<CurrentPlaceObservable> currentPlaceObservableProvider;
  private MembersInjector<BaseUpdatePredictionService> baseUpdatePredictionServiceMembersInjector;
  private Provider<ThemeManager> getThemeManagerProvider;
  private MembersInjector<BaseWidgetRemoteViewUpdater> baseWidgetRemoteViewUpdaterMembersInjector;
  private Provider<Location> getLocationProvider;
  private MembersInjector<MSWidgetRemoteViewUpdaterBase> mSWidgetRemoteViewUpdaterBaseMembersInjector;
  private MembersInjector<MSWidgetRemoteViewUpdater2x1> mSWidgetRemoteViewUpdater2x1MembersInjector;
  private Provider<MSWidgetRemoteViewUpdater2x1> mSWidgetRemoteViewUpdater2x1Provider;
  private MembersInjector<MSWidgetRemoteViewUpdater4x1> mSWidgetRemoteViewUpdater4x1MembersInjector;
  private Provider<MSWidgetRemoteViewUpdater4x1> mSWidgetRemoteViewUpdater4x1Provider;
  private MembersInjector<MSWidgetRemoteViewUpdaterClock4x2> mSWidgetRemoteViewUpdaterClock4x2MembersInjector;
  private Provider<MSWidgetRemoteViewUpdaterClock4x2> mSWidgetRemoteViewUpdaterClock4x2Provider;
  private MembersInjector<MSWidgetRemoteViewUpdaterNearRain1x1>
      mSWidgetRemoteViewUpdaterNearRain1x1MembersInjector;
  private Provider<MSWidgetRemoteViewUpdaterNearRain1x1> mSWidgetRemoteViewUpdaterNearRain1x1Provider;
  private Provider<OkHttpClient> getHttpClientProvider;
  private Provider<Gson> getGsonProvider;
  private MembersInjector<MSForecastObservable> mSForecastObservableMembersInjector;
  private Provider<MSForecastObservable> mSForecastObservableProvider;
  private MembersInjector<MSStationObservationObservable> mSStationObservationObservableMembersInjector;
  private Provider<MSStationObservationObservable> mSStationObservationObservableProvider;
  private Provider<File> getCacheDirectoryProvider;
  private Provider<File> getDataDirectoryProvider;
  private Provider<CacheStoreManager> cacheStoreManagerProvider;
  private Provider<PlacesManager> getPlacesManagerProvider;
  private Provider<Realm> realmProvider;
  private MembersInjector<MSForecastService> mSForecastServiceMembersInjector;
  private Provider<MSForecastService> mSForecastServiceProvider;
  private MembersInjector<MSUpdatePredictionService> msUpdatePredictionServiceMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after it has checked that both inputs are
   * present.
   */
  private DaggerMSUpdatePredictionServiceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a Builder with neither input set, so both setters must be called before build
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here: each create call receives the current value of the fields passed
   * to it, so a field must be assigned before any later statement uses it, or a null would be
   * captured. The parameter is final so the anonymous factories can read it.
   */
  private void initialize(final Builder builder) {

    // Every get() calls the app component again rather than keeping the first result. A null
    // answer becomes a NullPointerException, so a missing object fails here instead of reaching an
    // injected field as null.
    this.premiumVersionInfoProvider = new Factory<PremiumVersionInfo>() {
      // Copied when the anonymous factory is created, so later changes to the builder do not
      // affect this provider.
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public PremiumVersionInfo get() {
        PremiumVersionInfo provided =
            elTempsAppComponent.getPremiumVersionInfo();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The Context comes from the service module, whose providesContext returns the wrapped
    // service's context.
    this.contextProvider =
        MSUpdatePredictionServiceModule_ProvidesContextFactory.create(builder.mSUpdatePredictionServiceModule);

    // Files directory for StoreManager, with the same null check as the other app-component
    // wrappers.
    this.filesDirProvider = new Factory<File>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided =
            elTempsAppComponent.getFilesDir();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // This GSONStorer provider is shared by StoreManager and CacheStoreManager further down.
    this.gsonStorerProvider = new Factory<GSONStorer>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public GSONStorer get() {
        GSONStorer provided =
            elTempsAppComponent.getGsonStorer();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // StoreManager is built from the files directory and the GSONStorer, so both providers above
    // must exist first.
    this.storeManagerProvider =
        StoreManager_Factory.create(filesDirProvider, gsonStorerProvider);

    // The prediction helper's fields come from the premium info, the module's context and the
    // store manager.
    this.basePredictionServiceHelperMembersInjector =
        BasePredictionServiceHelper_MembersInjector.create(
            premiumVersionInfoProvider, contextProvider, storeManagerProvider);

    // The helper's provider takes the injector just built, which is why the injector is created
    // first.
    this.basePredictionServiceHelperProvider =
        BasePredictionServiceHelper_Factory.create(
            basePredictionServiceHelperMembersInjector);

    // Application state is shared by the location and place observables below.
    this.getCurrentApplicationStateProvider = new Factory<CurrentApplicationState>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public CurrentApplicationState get() {
        CurrentApplicationState provided =
            elTempsAppComponent.getCurrentApplicationState();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The location observable needs only the application state.
    this.currentLocationObservableMembersInjector =
        CurrentLocationObservable_MembersInjector.create(getCurrentApplicationStateProvider);

    this.currentLocationObservableProvider =
        CurrentLocationObservable_Factory.create(currentLocationObservableMembersInjector);

    // The place observable depends on the location observable's provider, so the location chain
    // has to be set up first.
    this.currentPlaceObservableMembersInjector =
        CurrentPlaceObservable_MembersInjector.create(
            currentLocationObservableProvider, getCurrentApplicationStateProvider);

    this.currentPlaceObservableProvider =
        CurrentPlaceObservable_Factory.create(currentPlaceObservableMembersInjector);

    // The noOp supertype injector means nothing above BaseUpdatePredictionService is injected.
    // This injector fills the base service's fields from the premium info, the helper, the current
    // place observable and the store manager.
    this.baseUpdatePredictionServiceMembersInjector =
        BaseUpdatePredictionService_MembersInjector.create(
            MembersInjectors.noOp(),
            premiumVersionInfoProvider,
            basePredictionServiceHelperProvider,
            currentPlaceObservableProvider,
            storeManagerProvider);

    // The theme manager is used by both widget updater injectors below.
    this.getThemeManagerProvider = new Factory<ThemeManager>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public ThemeManager get() {
        ThemeManager provided =
            elTempsAppComponent.getThemeManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Base widget updater fields are the module's context and the theme manager.
    this.baseWidgetRemoteViewUpdaterMembersInjector =
        BaseWidgetRemoteViewUpdater_MembersInjector.create(
            contextProvider, getThemeManagerProvider);

    // If the app component has no location and returns null, any get() on this provider throws
    // instead of supplying null.
    this.getLocationProvider = new Factory<Location>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public Location get() {
        Location provided =
            elTempsAppComponent.getLocation();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Runs the base widget injector as its supertype step, then adds context, theme manager and
    // location.
    this.mSWidgetRemoteViewUpdaterBaseMembersInjector =
        MSWidgetRemoteViewUpdaterBase_MembersInjector.create(
            baseWidgetRemoteViewUpdaterMembersInjector,
            contextProvider,
            getThemeManagerProvider,
            getLocationProvider);

    // Delegating means the 2x1 updater gets exactly the fields of the MS base updater. The 4x1 and
    // near-rain updaters below use the same delegation.
    this.mSWidgetRemoteViewUpdater2x1MembersInjector =
        MembersInjectors.delegatingTo(mSWidgetRemoteViewUpdaterBaseMembersInjector);

    this.mSWidgetRemoteViewUpdater2x1Provider =
        MSWidgetRemoteViewUpdater2x1_Factory.create(
            mSWidgetRemoteViewUpdater2x1MembersInjector);

    this.mSWidgetRemoteViewUpdater4x1MembersInjector =
        MembersInjectors.delegatingTo(mSWidgetRemoteViewUpdaterBaseMembersInjector);

    this.mSWidgetRemoteViewUpdater4x1Provider =
        MSWidgetRemoteViewUpdater4x1_Factory.create(
            mSWidgetRemoteViewUpdater4x1MembersInjector);

    // The clock updater delegates to the 2x1 injector, which in turn delegates to the MS base
    // injector, so it receives the same fields through two steps.
    this.mSWidgetRemoteViewUpdaterClock4x2MembersInjector =
        MembersInjectors.delegatingTo(mSWidgetRemoteViewUpdater2x1MembersInjector);

    this.mSWidgetRemoteViewUpdaterClock4x2Provider =
        MSWidgetRemoteViewUpdaterClock4x2_Factory.create(
            mSWidgetRemoteViewUpdaterClock4x2MembersInjector);

    this.mSWidgetRemoteViewUpdaterNearRain1x1MembersInjector =
        MembersInjectors.delegatingTo(mSWidgetRemoteViewUpdaterBaseMembersInjector);

    this.mSWidgetRemoteViewUpdaterNearRain1x1Provider =
        MSWidgetRemoteViewUpdaterNearRain1x1_Factory.create(
            mSWidgetRemoteViewUpdaterNearRain1x1MembersInjector);

    // One HTTP client provider is shared by the forecast and station observation observables.
    this.getHttpClientProvider = new Factory<OkHttpClient>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public OkHttpClient get() {
        OkHttpClient provided =
            elTempsAppComponent.getHttpClient();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Gson comes from the app component, separately from the GSONStorer used for storage.
    this.getGsonProvider = new Factory<Gson>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public Gson get() {
        Gson provided =
            elTempsAppComponent.getGson();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The forecast observable's fields are the HTTP client and Gson.
    this.mSForecastObservableMembersInjector =
        MSForecastObservable_MembersInjector.create(
            getHttpClientProvider, getGsonProvider);

    this.mSForecastObservableProvider =
        MSForecastObservable_Factory.create(mSForecastObservableMembersInjector);

    // The station observation observable gets the same two dependencies as the forecast
    // observable.
    this.mSStationObservationObservableMembersInjector =
        MSStationObservationObservable_MembersInjector.create(
            getHttpClientProvider, getGsonProvider);

    this.mSStationObservationObservableProvider =
        MSStationObservationObservable_Factory.create(
            mSStationObservationObservableMembersInjector);

    // The cache and data directories exist only to build CacheStoreManager.
    this.getCacheDirectoryProvider = new Factory<File>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided =
            elTempsAppComponent.getCacheDirectory();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Data directory, checked for null like the other app-component objects.
    this.getDataDirectoryProvider = new Factory<File>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public File get() {
        File provided =
            elTempsAppComponent.getDataDirectory();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // CacheStoreManager uses a noOp members injector and three constructor inputs, one of them the
    // GSONStorer also given to StoreManager.
    this.cacheStoreManagerProvider =
        CacheStoreManager_Factory.create(
            MembersInjectors.noOp(),
            getCacheDirectoryProvider,
            getDataDirectoryProvider,
            gsonStorerProvider);

    // PlacesManager is given both to the forecast service and directly to the prediction service.
    this.getPlacesManagerProvider = new Factory<PlacesManager>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public PlacesManager get() {
        PlacesManager provided =
            elTempsAppComponent.getPlacesManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Calls the app component's realm() on every get(), and throws if it returns null.
    this.realmProvider = new Factory<Realm>() {
      private final ElTempsAppComponent elTempsAppComponent = builder.elTempsAppComponent;

      @Override
      public Realm get() {
        Realm provided =
            elTempsAppComponent.realm();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The forecast service combines both observables, the cache store, the places manager and
    // Realm, so all of them are built before it.
    this.mSForecastServiceMembersInjector =
        MSForecastService_MembersInjector.create(
            mSForecastObservableProvider,
            mSStationObservationObservableProvider,
            cacheStoreManagerProvider,
            getPlacesManagerProvider,
            realmProvider);

    this.mSForecastServiceProvider =
        MSForecastService_Factory.create(mSForecastServiceMembersInjector);

    // Built last because it reads the base service injector and seven providers assigned above. It
    // is the only injector inject uses.
    this.msUpdatePredictionServiceMembersInjector =
        MSUpdatePredictionService_MembersInjector.create(
            baseUpdatePredictionServiceMembersInjector,
            mSWidgetRemoteViewUpdater2x1Provider,
            mSWidgetRemoteViewUpdater4x1Provider,
            mSWidgetRemoteViewUpdaterClock4x2Provider,
            mSWidgetRemoteViewUpdaterNearRain1x1Provider,
            mSForecastServiceProvider,
            getPlacesManagerProvider,
            cacheStoreManagerProvider);
  }

  /**
   * Fills every injectable field of the given service. A null service is rejected by the injector
   * with a NullPointerException.
   */
  @Override
  public void inject(MSUpdatePredictionService service) {
    msUpdatePredictionServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects the two inputs needed by initialize. Neither has a default.
   */
  public static final class Builder {
    private MSUpdatePredictionServiceModule mSUpdatePredictionServiceModule;
    private ElTempsAppComponent elTempsAppComponent;
  
    private Builder() {
    }
  
    public MSUpdatePredictionServiceComponent build() {
      // A missing input is reported by name with IllegalStateException, before any provider is
      // created.
      if (mSUpdatePredictionServiceModule == null) {
        throw new IllegalStateException("mSUpdatePredictionServiceModule must be set");
      }
      if (elTempsAppComponent == null) {
        throw new IllegalStateException("elTempsAppComponent must be set");
      }
      return new DaggerMSUpdatePredictionServiceComponent(this);
    }
  
    /**
     * Rejects null at once with a NullPointerException naming the input. A second call replaces
     * the earlier module, and the builder is returned so calls can be chained.
     */
    public Builder mSUpdatePredictionServiceModule(MSUpdatePredictionServiceModule module) {
      if (module == null) {
        throw new NullPointerException("mSUpdatePredictionServiceModule");
      }
      this.mSUpdatePredictionServiceModule = module;
      return this;
    }
  
    /**
     * Same contract as the module setter: null throws immediately and the last value set wins.
     */
    public Builder elTempsAppComponent(ElTempsAppComponent elTempsAppComponent) {
      if (elTempsAppComponent == null) {
        throw new NullPointerException("elTempsAppComponent");
      }
      this.elTempsAppComponent = elTempsAppComponent;
      return this;
    }
  }
}
