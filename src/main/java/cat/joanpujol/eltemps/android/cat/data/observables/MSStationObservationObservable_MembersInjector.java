/*
 * Fills the HTTP client and Gson fields of an MSStationObservationObservable from providers. The
 * constructor only records the providers, and each injectMembers call takes one value from each
 * provider and writes it directly into the package-visible fields of the given instance.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSStationObservationObservable_MembersInjector implements MembersInjector<MSStationObservationObservable> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public MSStationObservationObservable_MembersInjector(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(MSStationObservationObservable instance) {
    // A null target is rejected with NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether instances share objects is decided
    // by the providers' scoping.
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<MSStationObservationObservable> create(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new MSStationObservationObservable_MembersInjector(httpClientProvider, gsonProvider);
  }
}
