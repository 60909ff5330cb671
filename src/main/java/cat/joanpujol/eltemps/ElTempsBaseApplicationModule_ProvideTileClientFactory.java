/*
 * Factory that binds IMeteocatTileClient to MeteocatTileClient: each get resolves the concrete
 * client from its provider and passes it through ElTempsBaseApplicationModule.provideTileClient,
 * which returns it unchanged. Whether get yields a new or shared client depends on the scope of
 * that provider.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvideTileClientFactory
    implements Factory<IMeteocatTileClient> {
  private final ElTempsBaseApplicationModule module;
  private final Provider<MeteocatTileClient> clientProvider;

  public ElTempsBaseApplicationModule_ProvideTileClientFactory(
      ElTempsBaseApplicationModule module,
      Provider<MeteocatTileClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public IMeteocatTileClient get() {  
    // The concrete client is resolved before the module call, so any failure building it surfaces
    // here, ahead of the null check.
    IMeteocatTileClient provided = module.provideTileClient(clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMeteocatTileClient> create(
      ElTempsBaseApplicationModule module,
      Provider<MeteocatTileClient> clientProvider) {    
    return new ElTempsBaseApplicationModule_ProvideTileClientFactory(module, clientProvider);
  }
}
