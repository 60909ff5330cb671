/*
 * Dagger members injector for PremiumVersionActivity. It runs the BaseActivity injector, then
 * takes one value from each of three providers and assigns premiumVersionInfo, billing and the
 * productId string to the activity's package-visible fields. The static create method builds the
 * same injector as the constructor. onCreate reads billing and productId for its checkout and
 * inventory setup, so injection has to finish before that point.
 */
package cat.joanpujol.eltemps.android.base.activity;

import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class PremiumVersionActivity_MembersInjector implements MembersInjector<PremiumVersionActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  private final Provider<Billing> billingProvider;

  /**
   * An unqualified String binding: the value it supplies becomes the subscription id that is
   * priced and purchased.
   */
  private final Provider<String> productIdProvider;

  public PremiumVersionActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Billing> billingProvider,
      Provider<String> productIdProvider) {
    this.baseInjector = baseInjector;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.billingProvider = billingProvider;
    this.productIdProvider = productIdProvider;
  }

  @Override
  public void injectMembers(PremiumVersionActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so the BaseActivity state is ready before this class's own
    // fields are assigned.
    baseInjector.injectMembers(instance);
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.billing = billingProvider.get();
    instance.productId = productIdProvider.get();
  }

  public static MembersInjector<PremiumVersionActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Billing> billingProvider,
      Provider<String> productIdProvider) {
    return new PremiumVersionActivity_MembersInjector(
        baseInjector, premiumVersionInfoProvider, billingProvider, productIdProvider);
  }
}
