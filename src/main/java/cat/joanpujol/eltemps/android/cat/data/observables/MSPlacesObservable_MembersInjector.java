/*
 * Fills the HTTP client and Gson fields of an MSPlacesObservable from stored providers. The
 * constructor keeps the providers, and every injectMembers call fetches a value from each one and
 * assigns it directly to the package-visible fields of the target.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSPlacesObservable_MembersInjector implements MembersInjector<MSPlacesObservable> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public MSPlacesObservable_MembersInjector(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(MSPlacesObservable instance) {
    // A null target fails fast with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is requested from each provider per call; sharing across instances depends on
    // provider scoping.
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<MSPlacesObservable> create(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new MSPlacesObservable_MembersInjector(httpClientProvider, gsonProvider);
  }
}
