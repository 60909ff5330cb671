/*
 * Fills the two injected fields of an existing MeteocatTileClient from Dagger Providers; the
 * constructor and create only store those providers.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeteocatTileClient_MembersInjector implements MembersInjector<MeteocatTileClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public MeteocatTileClient_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(MeteocatTileClient instance) {  
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked on every injection, so whether clients share one OkHttpClient and
    // Gson depends on how those providers are bound.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<MeteocatTileClient> create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {  
      return new MeteocatTileClient_MembersInjector(okHttpClientProvider, gsonProvider);
  }
}
