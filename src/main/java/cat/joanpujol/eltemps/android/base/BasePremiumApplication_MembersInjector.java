/*
 * Fills the injected fields of a BasePremiumApplication for Dagger. It injects the BaseApplication
 * fields first through a delegated injector, then sets checkout, billing and the two product id
 * strings from their providers. Every injectMembers call asks each provider again, so how values
 * are shared depends on the providers' scoping.
 */
package cat.joanpujol.eltemps.android.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

public final class BasePremiumApplication_MembersInjector implements MembersInjector<BasePremiumApplication> {
  private final MembersInjector<BaseApplication> baseInjector;
  private final Provider<Checkout> checkoutProvider;
  private final Provider<Billing> billingProvider;
  private final Provider<String> inappProductIdProvider;
  private final Provider<String> subscriptionProductIdProvider;

  public BasePremiumApplication_MembersInjector(MembersInjector<BaseApplication> baseInjector,
      Provider<Checkout> checkoutProvider, Provider<Billing> billingProvider,
      Provider<String> inappProductIdProvider, Provider<String> subscriptionProductIdProvider) {
    this.baseInjector = baseInjector;
    this.checkoutProvider = checkoutProvider;
    this.billingProvider = billingProvider;
    this.inappProductIdProvider = inappProductIdProvider;
    this.subscriptionProductIdProvider = subscriptionProductIdProvider;
  }

  @Override
  public void injectMembers(BasePremiumApplication instance) {
    // Rejects null before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, following the class hierarchy.
    baseInjector.injectMembers(instance);
    // Direct assignment works because these fields are package-private and this class is in their
    // package.
    instance.checkout = checkoutProvider.get();
    instance.billing = billingProvider.get();
    // The in-app id comes from the third provider and the subscription id from the fourth;
    // swapping them would check the wrong product types.
    instance.inappProductId = inappProductIdProvider.get();
    instance.subscriptionProductId = subscriptionProductIdProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor, taking the arguments in the same order.
   */
  public static MembersInjector<BasePremiumApplication> create(MembersInjector<BaseApplication> baseInjector,
      Provider<Checkout> checkoutProvider, Provider<Billing> billingProvider,
      Provider<String> inappProductIdProvider, Provider<String> subscriptionProductIdProvider) {
    return new BasePremiumApplication_MembersInjector(baseInjector, checkoutProvider, billingProvider, inappProductIdProvider, subscriptionProductIdProvider);
  }
}
