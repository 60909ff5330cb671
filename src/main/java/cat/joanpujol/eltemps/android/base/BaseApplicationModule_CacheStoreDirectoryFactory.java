/*
 * Dagger factory for the cache store directory; each get() asks the module again, and the module
 * returns the application's cacheDir.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

import java.io.File;

public final class BaseApplicationModule_CacheStoreDirectoryFactory implements Factory<File> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_CacheStoreDirectoryFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    File instance = module.getCacheStoreDirectory();
    // A null directory becomes a NullPointerException at injection time.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<File> create(BaseApplicationModule module) {
    return new BaseApplicationModule_CacheStoreDirectoryFactory(module);
  }
}
