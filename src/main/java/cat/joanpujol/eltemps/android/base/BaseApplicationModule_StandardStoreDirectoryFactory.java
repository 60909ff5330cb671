/*
 * Supplies the data directory from BaseApplicationModule.getDataDirectory as a Dagger Factory of
 * File, and asks the module again on each get call.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

import java.io.File;

public final class BaseApplicationModule_StandardStoreDirectoryFactory implements Factory<File> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_StandardStoreDirectoryFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    File provided = module.getDataDirectory();
    // A null directory fails at once with a NullPointerException rather than reaching injected
    // code.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<File> create(BaseApplicationModule module) {
    return new BaseApplicationModule_StandardStoreDirectoryFactory(module);
  }
}
