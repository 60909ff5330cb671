/*
 * Dagger members injector that sets a CacheCleaner's internal and external cache-directory fields
 * from two File providers. Those fields are package-private, which lets this class in the same
 * package assign them directly. CacheCleaner skips either directory if it is null.
 */
package cat.joanpujol.android.util;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class CacheCleaner_MembersInjector implements MembersInjector<CacheCleaner> {
  private final Provider<File> cacheDirProvider;
  private final Provider<File> externalCacheDirProvider;

  public CacheCleaner_MembersInjector(
      Provider<File> cacheDirProvider, Provider<File> externalCacheDirProvider) {  
    this.cacheDirProvider = cacheDirProvider;
    this.externalCacheDirProvider = externalCacheDirProvider;
  }

  @Override
  public void injectMembers(CacheCleaner instance) {
    // A null target fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.internalCacheDir = cacheDirProvider.get();
    instance.externalCacheDir = externalCacheDirProvider.get();
  }

  public static MembersInjector<CacheCleaner> create(
      Provider<File> cacheDirProvider, Provider<File> externalCacheDirProvider) {  
      return new CacheCleaner_MembersInjector(cacheDirProvider, externalCacheDirProvider);
  }

}
