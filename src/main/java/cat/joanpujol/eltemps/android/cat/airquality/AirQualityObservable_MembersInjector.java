/*
 * Fills AirQualityObservable's package-private client and gson fields from their providers. The
 * constructor and create only keep the providers. Each injectMembers call asks the providers for
 * values, so whether instances are shared depends on the providers.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirQualityObservable_MembersInjector
    implements MembersInjector<AirQualityObservable> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public AirQualityObservable_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(AirQualityObservable instance) {
    // A null target is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.client = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<AirQualityObservable> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new AirQualityObservable_MembersInjector(okHttpClientProvider, gsonProvider);
  }
}
