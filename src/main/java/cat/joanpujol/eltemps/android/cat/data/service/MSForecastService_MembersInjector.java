/*
 * Fills the five package-private fields of MSForecastService, which needs this class to be in the
 * same package as the service. Most fields receive the value their provider returns at injection
 * time. Two are deferred: the station observable is wrapped in a Lazy, and the Realm provider
 * itself is stored so the service can obtain a Realm each time it needs one. Each injectMembers
 * call creates a new Lazy, so instances do not share a resolved station observable.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.data.observables.MSForecastObservable;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationObservationObservable;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import io.realm.Realm;

import javax.inject.Provider;

public final class MSForecastService_MembersInjector implements MembersInjector<MSForecastService> {
  /**
   * Supplies the server forecast source used by loadForecast.
   */
  private final Provider<MSForecastObservable> forecastObservableProvider;
  /**
   * Resolved only through the Lazy built in injectMembers, never directly at injection time.
   */
  private final Provider<MSStationObservationObservable> stationObservableProvider;
  private final Provider<CacheStoreManager> cacheStoreManagerProvider;
  private final Provider<PlacesManager> placesManagerProvider;
  private final Provider<Realm> realmProvider;

  public MSForecastService_MembersInjector(Provider<MSForecastObservable> forecastObservableProvider, Provider<MSStationObservationObservable> stationObservableProvider, Provider<CacheStoreManager> cacheStoreManagerProvider, Provider<PlacesManager> placesManagerProvider, Provider<Realm> realmProvider) {
    this.forecastObservableProvider = forecastObservableProvider;
    this.stationObservableProvider = stationObservableProvider;
    this.cacheStoreManagerProvider = cacheStoreManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(MSForecastService instance) {
    // Fails fast on a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved once here; the service keeps this object for its whole life.
    instance.forecastObservable = forecastObservableProvider.get();
    // DoubleCheckLazy asks the provider on the first get() and returns that same object on later
    // calls.
    instance.stationObservable = DoubleCheckLazy.create(stationObservableProvider);
    instance.cacheStoreManager = cacheStoreManagerProvider.get();
    instance.placesManager = placesManagerProvider.get();
    // The provider is stored rather than a Realm, because loadForecast obtains a Realm per server
    // result and closes it afterwards.
    instance.realmProvider = realmProvider;
  }

  /**
   * Static entry point that bundles the five providers into an injector.
   */
  public static MembersInjector<MSForecastService> create(Provider<MSForecastObservable> forecastObservableProvider, Provider<MSStationObservationObservable> stationObservableProvider, Provider<CacheStoreManager> cacheStoreManagerProvider, Provider<PlacesManager> placesManagerProvider, Provider<Realm> realmProvider) {
    return new MSForecastService_MembersInjector(forecastObservableProvider, stationObservableProvider, cacheStoreManagerProvider, placesManagerProvider, realmProvider);
  }
}
