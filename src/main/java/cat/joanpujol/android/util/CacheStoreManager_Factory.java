/*
 * Dagger factory that builds a CacheStoreManager from three providers: the internal cache
 * directory, the external cache directory and the GSON storer. It then runs the members injector
 * on the result. Each get asks every provider again and constructs a new manager, so any reuse
 * must come from the providers themselves.
 */
package cat.joanpujol.android.util;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CacheStoreManager_Factory implements Factory<CacheStoreManager> {
  private final MembersInjector<CacheStoreManager> membersInjector;
  private final Provider<File> cacheDirProvider;
  private final Provider<File> externalCacheDirProvider;
  private final Provider<GSONStorer> storerProvider;

  public CacheStoreManager_Factory(
      MembersInjector<CacheStoreManager> membersInjector,
      Provider<File> cacheDirProvider,
      Provider<File> externalCacheDirProvider,
      Provider<GSONStorer> storerProvider) {
    this.membersInjector = membersInjector;
    this.cacheDirProvider = cacheDirProvider;
    this.externalCacheDirProvider = externalCacheDirProvider;
    this.storerProvider = storerProvider;
  }

  @Override
  public CacheStoreManager get() {
    CacheStoreManager instance =
        new CacheStoreManager(cacheDirProvider.get(), externalCacheDirProvider.get(), storerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CacheStoreManager> create(
      MembersInjector<CacheStoreManager> membersInjector,
      Provider<File> cacheDirProvider,
      Provider<File> externalCacheDirProvider,
      Provider<GSONStorer> storerProvider) {
    return new CacheStoreManager_Factory(
        membersInjector, cacheDirProvider, externalCacheDirProvider, storerProvider);
  }
}
