/*
 * Fills the two package-private fields of MSTextForecastService, the server text-forecast source
 * and the cache store, which needs this class to be in the same package as the service. Each
 * injectMembers call asks each provider once at injection time, and the service keeps those
 * objects. Injection must come before getTextForecast is subscribed, since that method uses both
 * fields.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.cat.data.observables.MSTextForecastObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSTextForecastService_MembersInjector implements MembersInjector<MSTextForecastService> {
  private final Provider<MSTextForecastObservable> forecastObservableProvider;
  private final Provider<CacheStoreManager> cacheStoreManagerProvider;

  public MSTextForecastService_MembersInjector(Provider<MSTextForecastObservable> forecastObservableProvider, Provider<CacheStoreManager> cacheStoreManagerProvider) {
    this.forecastObservableProvider = forecastObservableProvider;
    this.cacheStoreManagerProvider = cacheStoreManagerProvider;
  }

  @Override
  public void injectMembers(MSTextForecastService instance) {
    // Fails fast on a null target instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.forecastObservable = forecastObservableProvider.get();
    instance.cacheStoreManager = cacheStoreManagerProvider.get();
  }

  /**
   * Static entry point that bundles the two providers into an injector.
   */
  public static MembersInjector<MSTextForecastService> create(Provider<MSTextForecastObservable> forecastObservableProvider, Provider<CacheStoreManager> cacheStoreManagerProvider) {
    return new MSTextForecastService_MembersInjector(forecastObservableProvider, cacheStoreManagerProvider);
  }
}
