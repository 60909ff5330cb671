/*
 * Dagger factory that yields the Gson held by a GSONManager: on each get() it takes a manager from
 * its provider and lets the module read the Gson out of it.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.android.util.GSONManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final BaseApplicationModule module;

  private final Provider<GSONManager> gsonManagerProvider;

  public BaseApplicationModule_ProvideGsonFactory(BaseApplicationModule module,
      Provider<GSONManager> gsonManagerProvider) {
    this.module = module;
    this.gsonManagerProvider = gsonManagerProvider;
  }

  @Override
  public Gson get() {
    // If the module returns a null Gson, a NullPointerException is thrown instead of injecting
    // null.
    Gson instance = module.provideGson(gsonManagerProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<Gson> create(BaseApplicationModule module,
      Provider<GSONManager> gsonManagerProvider) {
    return new BaseApplicationModule_ProvideGsonFactory(module, gsonManagerProvider);
  }
}
