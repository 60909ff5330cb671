/*
 * Dagger factory that builds a new GSONStorer on each get(), taking its GSONManager from the
 * provider at that moment, so whether the manager is shared depends on that provider.
 */
package cat.joanpujol.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GSONStorer_Factory implements Factory<GSONStorer> {
  private final Provider<GSONManager> gsonManagerProvider;

  public GSONStorer_Factory(Provider<GSONManager> gsonManagerProvider) {
    this.gsonManagerProvider = gsonManagerProvider;
  }

  @Override
  public GSONStorer get() {
    return new GSONStorer(gsonManagerProvider.get());
  }

  public static Factory<GSONStorer> create(Provider<GSONManager> gsonManagerProvider) {
    return new GSONStorer_Factory(gsonManagerProvider);
  }
}
