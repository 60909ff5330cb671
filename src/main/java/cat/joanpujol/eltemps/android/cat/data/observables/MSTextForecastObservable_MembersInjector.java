/*
 * Fills the HTTP client and Gson fields of an MSTextForecastObservable from stored providers. The
 * constructor only keeps the providers, and every injectMembers call obtains one value from each
 * provider and writes it directly into the package-visible fields of the target.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSTextForecastObservable_MembersInjector implements MembersInjector<MSTextForecastObservable> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public MSTextForecastObservable_MembersInjector(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(MSTextForecastObservable instance) {
    // A null target fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call queries the providers anew, so whether instances share objects depends on provider
    // scoping.
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<MSTextForecastObservable> create(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new MSTextForecastObservable_MembersInjector(httpClientProvider, gsonProvider);
  }
}
