/*
 * Dagger factory for Billing; every get() runs createBilling, which builds a new BillingInit and
 * Billing, and this class caches nothing.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

import org.solovyev.android.checkout.Billing;

public final class BaseApplicationModule_ProvideBillingFactory implements Factory<Billing> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideBillingFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Billing get() {
    Billing instance = module.createBilling();
    // A null Billing is rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<Billing> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideBillingFactory(module);
  }
}
