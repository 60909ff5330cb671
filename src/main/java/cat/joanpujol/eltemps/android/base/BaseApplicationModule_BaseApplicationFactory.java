/*
 * Dagger factory that returns the module's application object on each get(). It stores only the
 * module, so every call goes back to getBaseApplication.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

public final class BaseApplicationModule_BaseApplicationFactory implements Factory<BaseApplication> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_BaseApplicationFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    BaseApplication instance = module.getBaseApplication();
    // A null application is reported as a NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<BaseApplication> create(BaseApplicationModule module) {
    return new BaseApplicationModule_BaseApplicationFactory(module);
  }
}
