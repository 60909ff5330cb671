/*
 * Supplies the cache directory from BaseApplicationModule.getCacheDirectory as a Dagger Factory of
 * File, and calls the module again on every get.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

import java.io.File;

public final class BaseApplicationModule_SecondaryCacheStoreDirectoryFactory implements Factory<File> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_SecondaryCacheStoreDirectoryFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    File provided = module.getCacheDirectory();
    // A null directory is refused with a NullPointerException instead of being injected as a
    // missing directory.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<File> create(BaseApplicationModule module) {
    return new BaseApplicationModule_SecondaryCacheStoreDirectoryFactory(module);
  }
}
