/*
 * Dagger factory that builds a Checkout on every get(): it pulls a Billing and a billing key from
 * their providers and hands both to the module's provideCheckout.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

public final class BaseApplicationModule_ProvideCheckoutFactory implements Factory<Checkout> {
  private final BaseApplicationModule module;

  private final Provider<Billing> billingProvider;

  private final Provider<String> billingKeyProvider;

  public BaseApplicationModule_ProvideCheckoutFactory(BaseApplicationModule module,
      Provider<Billing> billingProvider, Provider<String> billingKeyProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.billingKeyProvider = billingKeyProvider;
  }

  @Override
  public Checkout get() {
    // Both providers are called in argument order before the module, so a failure in either stops
    // the call before any Checkout is made; a null Checkout raises a NullPointerException.
    Checkout instance = module.provideCheckout(billingProvider.get(), billingKeyProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<Checkout> create(BaseApplicationModule module,
      Provider<Billing> billingProvider, Provider<String> billingKeyProvider) {
    return new BaseApplicationModule_ProvideCheckoutFactory(module, billingProvider, billingKeyProvider);
  }
}
