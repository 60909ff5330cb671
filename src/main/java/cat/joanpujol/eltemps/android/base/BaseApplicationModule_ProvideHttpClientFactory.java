/*
 * Dagger factory for the OkHttpClient; each get() calls createHttpClient, which builds a new
 * client and cache and sets the keep-alive system property again.
 */
package cat.joanpujol.eltemps.android.base;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class BaseApplicationModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideHttpClientFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient instance = module.createHttpClient();
    // A null client is rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<OkHttpClient> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideHttpClientFactory(module);
  }
}
