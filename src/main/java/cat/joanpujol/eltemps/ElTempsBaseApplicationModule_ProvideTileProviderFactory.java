/*
 * Factory that binds IMeteocatTileProvider to MeteocatTileProvider3 by resolving the concrete
 * provider and returning it unchanged through ElTempsBaseApplicationModule.provideTileProvider.
 * Each get asks the injected provider again, so sharing depends on that provider's scope.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileProvider3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvideTileProviderFactory
    implements Factory<IMeteocatTileProvider> {
  private final ElTempsBaseApplicationModule module;
  private final Provider<MeteocatTileProvider3> providerProvider;

  public ElTempsBaseApplicationModule_ProvideTileProviderFactory(
      ElTempsBaseApplicationModule module,
      Provider<MeteocatTileProvider3> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IMeteocatTileProvider get() {  
    // providerProvider.get() supplies a MeteocatTileProvider3, which the module returns as the
    // interface; a null from the module throws NullPointerException.
    IMeteocatTileProvider provided = module.provideTileProvider(providerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMeteocatTileProvider> create(
      ElTempsBaseApplicationModule module,
      Provider<MeteocatTileProvider3> providerProvider) {    
    return new ElTempsBaseApplicationModule_ProvideTileProviderFactory(module, providerProvider);
  }
}
