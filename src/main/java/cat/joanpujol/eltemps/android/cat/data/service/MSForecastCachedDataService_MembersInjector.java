/*
 * Fills the three package-private fields of MSForecastCachedDataService from their providers.
 * Assigning those fields directly needs this class to be in the same package as the service. Each
 * injectMembers call asks each provider once and stores the result. What the service sees
 * therefore depends on whether the provider returns a shared or a fresh object.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSForecastCachedDataService_MembersInjector implements MembersInjector<MSForecastCachedDataService> {
  /**
   * Supplies the last visited place source stored into the service's applicationState field.
   */
  private final Provider<CurrentApplicationState> applicationStateProvider;
  private final Provider<PlacesManager> placesManagerProvider;
  private final Provider<CacheStoreManager> cacheStoreManagerProvider;

  public MSForecastCachedDataService_MembersInjector(Provider<CurrentApplicationState> applicationStateProvider, Provider<PlacesManager> placesManagerProvider, Provider<CacheStoreManager> cacheStoreManagerProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.cacheStoreManagerProvider = cacheStoreManagerProvider;
  }

  @Override
  public void injectMembers(MSForecastCachedDataService instance) {
    // Fails fast on a null target instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are resolved at injection time, not lazily when the service first uses them.
    instance.applicationState = applicationStateProvider.get();
    instance.placesManager = placesManagerProvider.get();
    instance.cacheStoreManager = cacheStoreManagerProvider.get();
  }

  /**
   * Static entry point that bundles the three providers into an injector.
   */
  public static MembersInjector<MSForecastCachedDataService> create(Provider<CurrentApplicationState> applicationStateProvider, Provider<PlacesManager> placesManagerProvider, Provider<CacheStoreManager> cacheStoreManagerProvider) {
    return new MSForecastCachedDataService_MembersInjector(applicationStateProvider, placesManagerProvider, cacheStoreManagerProvider);
  }
}
