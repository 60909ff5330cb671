/*
 * Fills the main beach fragment's @Inject fields for Dagger. injectMembers first runs the
 * BaseFragment injector on the same instance, then sets appUrl and premiumVersionInfo, calling
 * get() on each provider at every injection. The static create method builds an injector from the
 * three dependencies.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeachDetailMainFragment_MembersInjector implements MembersInjector<BeachDetailMainFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<String> appUrlProvider;

  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  public BeachDetailMainFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<String> appUrlProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider) {
    this.baseInjector = baseInjector;
    this.appUrlProvider = appUrlProvider;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
  }

  @Override
  public void injectMembers(BeachDetailMainFragment instance) {
    // A null instance fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the fragment's own fields are set last.
    baseInjector.injectMembers(instance);
    instance.appUrl = appUrlProvider.get();
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
  }

  public static MembersInjector<BeachDetailMainFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<String> appUrlProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider) {
      return new BeachDetailMainFragment_MembersInjector(baseInjector, appUrlProvider, premiumVersionInfoProvider);
  }
}
