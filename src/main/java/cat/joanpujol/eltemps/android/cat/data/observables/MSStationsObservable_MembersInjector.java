/*
 * Fills the single injected field of an MSStationsObservable, the HTTP client, from a stored
 * provider. Each injectMembers call rejects a null target and then assigns a fresh value from the
 * provider directly to the package-visible field.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSStationsObservable_MembersInjector implements MembersInjector<MSStationsObservable> {
  private final Provider<OkHttpClient> httpClientProvider;

  public MSStationsObservable_MembersInjector(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public void injectMembers(MSStationsObservable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so client sharing depends on provider scoping.
    instance.httpClient = httpClientProvider.get();
  }

  public static MembersInjector<MSStationsObservable> create(Provider<OkHttpClient> httpClientProvider) {
    return new MSStationsObservable_MembersInjector(httpClientProvider);
  }
}
