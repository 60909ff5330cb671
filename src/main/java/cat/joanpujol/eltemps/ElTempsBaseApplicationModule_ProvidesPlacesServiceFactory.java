/*
 * Dagger factory that supplies the PlacesService binding. Each get() takes an MSPlacesService from
 * its provider, passes it to the module's providePlacesService, and returns that same instance
 * after a null check. The module and provider are fixed at construction, so every call goes
 * through the same pair.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvidesPlacesServiceFactory implements Factory<PlacesService> {
  private final ElTempsBaseApplicationModule module;
  private final Provider<MSPlacesService> placesServiceProvider;

  public ElTempsBaseApplicationModule_ProvidesPlacesServiceFactory(
      ElTempsBaseApplicationModule module, Provider<MSPlacesService> placesServiceProvider) {
    this.module = module;
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public PlacesService get() {
    MSPlacesService placesService = placesServiceProvider.get();
    module.providePlacesService(placesService);
    // A null from the provider becomes a NullPointerException here, so the injection site never
    // receives null from this factory.
    if (placesService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return placesService;
  }

  public static Factory<PlacesService> create(
      ElTempsBaseApplicationModule module, Provider<MSPlacesService> placesServiceProvider) {
    return new ElTempsBaseApplicationModule_ProvidesPlacesServiceFactory(module, placesServiceProvider);
  }
}
