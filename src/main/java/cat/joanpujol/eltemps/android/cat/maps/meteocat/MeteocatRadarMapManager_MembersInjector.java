/*
 * Fills the two package-private fields of MeteocatRadarMapManager from Dagger providers. Each
 * injectMembers call asks both providers again; whether that yields new or shared instances
 * depends on how the providers are bound. The static create only wraps the constructor for the
 * generated factory.
 */
package cat.joanpujol.eltemps.android.cat.maps.meteocat;

import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeteocatRadarMapManager_MembersInjector
    implements MembersInjector<MeteocatRadarMapManager> {
  private final Provider<IMeteocatTileClient> tileClientProvider;

  private final Provider<IMeteocatTileProvider> tileProviderProvider;

  public MeteocatRadarMapManager_MembersInjector(
      Provider<IMeteocatTileClient> tileClientProvider,
      Provider<IMeteocatTileProvider> tileProviderProvider) {
    this.tileClientProvider = tileClientProvider;
    this.tileProviderProvider = tileProviderProvider;
  }

  @Override
  public void injectMembers(MeteocatRadarMapManager instance) {
    // A null instance is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tileClient = tileClientProvider.get();
    instance.tileProvider = tileProviderProvider.get();
  }

  public static MembersInjector<MeteocatRadarMapManager> create(
      Provider<IMeteocatTileClient> tileClientProvider,
      Provider<IMeteocatTileProvider> tileProviderProvider) {
    return new MeteocatRadarMapManager_MembersInjector(tileClientProvider, tileProviderProvider);
  }
}
