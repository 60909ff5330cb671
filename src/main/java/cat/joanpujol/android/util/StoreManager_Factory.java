/*
 * Dagger factory that creates a new StoreManager on every get() from the provided directory and
 * GSONStorer. It uses the two-argument constructor, so instances built here never have a secondary
 * directory.
 */
package cat.joanpujol.android.util;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class StoreManager_Factory implements Factory<StoreManager> {
  private final Provider<File> dirProvider;

  private final Provider<GSONStorer> storerProvider;

  public StoreManager_Factory(Provider<File> dirProvider, Provider<GSONStorer> storerProvider) {
    this.dirProvider = dirProvider;
    this.storerProvider = storerProvider;
  }

  @Override
  public StoreManager get() {
    return new StoreManager(dirProvider.get(), storerProvider.get());
  }

  public static Factory<StoreManager> create(Provider<File> dirProvider,
      Provider<GSONStorer> storerProvider) {
    return new StoreManager_Factory(dirProvider, storerProvider);
  }
}
