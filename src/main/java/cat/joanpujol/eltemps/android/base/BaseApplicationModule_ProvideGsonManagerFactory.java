/*
 * Dagger factory that builds a GSONManager from the list of type adapters supplied by its
 * provider. Each get() fetches the list again and has the module create a new manager, so separate
 * calls on this factory give separate managers.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.android.util.GSONManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class BaseApplicationModule_ProvideGsonManagerFactory implements Factory<GSONManager> {
  private final BaseApplicationModule module;

  private final Provider<List<GSONManager.GSONTypeAdapter>> typeAdaptersProvider;

  public BaseApplicationModule_ProvideGsonManagerFactory(BaseApplicationModule module,
      Provider<List<GSONManager.GSONTypeAdapter>> typeAdaptersProvider) {
    this.module = module;
    this.typeAdaptersProvider = typeAdaptersProvider;
  }

  @Override
  public GSONManager get() {
    // The adapter list is resolved before the module is called; a null manager from the module
    // raises a NullPointerException.
    GSONManager instance = module.provideGsonManager(typeAdaptersProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<GSONManager> create(BaseApplicationModule module,
      Provider<List<GSONManager.GSONTypeAdapter>> typeAdaptersProvider) {
    return new BaseApplicationModule_ProvideGsonManagerFactory(module, typeAdaptersProvider);
  }
}
