/*
 * Dagger factory that hands out the module's BasePremiumApplication, the same object that
 * BaseApplicationModule_BaseApplicationFactory yields under the wider BaseApplication type.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

public final class BaseApplicationModule_BasePremiumApplicationFactory implements Factory<BasePremiumApplication> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_BasePremiumApplicationFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public BasePremiumApplication get() {
    BasePremiumApplication instance = module.getPremiumApplication();
    // Null is rejected with a NullPointerException, so injection sites receive a non-null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<BasePremiumApplication> create(BaseApplicationModule module) {
    return new BaseApplicationModule_BasePremiumApplicationFactory(module);
  }
}
