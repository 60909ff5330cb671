/*
 * Dagger factory that returns the premiumVersionInfo field of the module's application. The field
 * is read afresh on each get(), so the result reflects whatever the application holds at that
 * moment.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.internal.Factory;

public final class BaseApplicationModule_PremiumVersionInfoFactory implements Factory<PremiumVersionInfo> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_PremiumVersionInfoFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public PremiumVersionInfo get() {
    PremiumVersionInfo instance = module.getPremiumVersionInfo();
    // If the application has not set the field yet, get() throws a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<PremiumVersionInfo> create(BaseApplicationModule module) {
    return new BaseApplicationModule_PremiumVersionInfoFactory(module);
  }
}
