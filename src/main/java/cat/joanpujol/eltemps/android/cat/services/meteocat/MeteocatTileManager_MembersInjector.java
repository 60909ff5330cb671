/*
 * Sets okHttpClient, the one injected field, on an existing MeteocatTileManager; the disk cache is
 * not handled here because it is a constructor argument.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeteocatTileManager_MembersInjector implements MembersInjector<MeteocatTileManager> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MeteocatTileManager_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(MeteocatTileManager instance) {  
    // A null instance is refused with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static MembersInjector<MeteocatTileManager> create(Provider<OkHttpClient> okHttpClientProvider) {  
      return new MeteocatTileManager_MembersInjector(okHttpClientProvider);
  }
}
