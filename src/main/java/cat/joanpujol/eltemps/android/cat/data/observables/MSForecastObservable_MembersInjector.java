/*
 * Fills the two injected fields of an MSForecastObservable from providers. The constructor only
 * stores the providers, and each injectMembers call asks each provider for a value and assigns it
 * straight to the package-visible fields.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSForecastObservable_MembersInjector implements MembersInjector<MSForecastObservable> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public MSForecastObservable_MembersInjector(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(MSForecastObservable instance) {
    // A null target is rejected before any provider is queried, so no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every call, so whether instances share a client depends on how the
    // providers are scoped.
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<MSForecastObservable> create(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new MSForecastObservable_MembersInjector(httpClientProvider, gsonProvider);
  }
}
