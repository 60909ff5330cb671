/*
 * Dagger members injector that fills PlatgesObservable's package-private httpClient and gson
 * fields from two providers stored at construction. injectMembers rejects a null instance with
 * NullPointerException before touching any field.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatgesObservable_MembersInjector
    implements MembersInjector<PlatgesObservable> {
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<Gson> gsonProvider;

  public PlatgesObservable_MembersInjector(
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(PlatgesObservable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances share one client or Gson
    // depends on how the providers are scoped.
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<PlatgesObservable> create(
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new PlatgesObservable_MembersInjector(httpClientProvider, gsonProvider);
  }
}
