/*
 * Sets okHttpClient and tileManager on an existing MeteocatTileProvider3 from their Providers.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeteocatTileProvider3_MembersInjector implements MembersInjector<MeteocatTileProvider3> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<MeteocatTileManager> tileManagerProvider;

  public MeteocatTileProvider3_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<MeteocatTileManager> tileManagerProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
    this.tileManagerProvider = tileManagerProvider;
  }

  @Override
  public void injectMembers(MeteocatTileProvider3 instance) {  
    // A null instance fails with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = okHttpClientProvider.get();
    // The manager is taken from its Provider on each injection. Whether several tile providers
    // share one manager, and with it one disk cache and one in-flight request map, depends on how
    // that Provider is bound.
    instance.tileManager = tileManagerProvider.get();
  }

  public static MembersInjector<MeteocatTileProvider3> create(Provider<OkHttpClient> okHttpClientProvider, Provider<MeteocatTileManager> tileManagerProvider) {  
      return new MeteocatTileProvider3_MembersInjector(okHttpClientProvider, tileManagerProvider);
  }
}
