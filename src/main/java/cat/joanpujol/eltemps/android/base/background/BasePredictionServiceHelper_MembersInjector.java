/*
 * Fills the package-private fields of a BasePredictionServiceHelper from three Dagger providers:
 * premium info, the context and the store manager. The factory calls injectMembers right after
 * construction. Each provider is asked again on every injection, so whether helpers share the same
 * objects depends on those providers.
 */
package cat.joanpujol.eltemps.android.base.background;

import android.content.Context;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePredictionServiceHelper_MembersInjector implements MembersInjector<BasePredictionServiceHelper> {
  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;
  private final Provider<Context> contextProvider;
  private final Provider<StoreManager> storeManagerProvider;

  public BasePredictionServiceHelper_MembersInjector(
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Context> contextProvider,
      Provider<StoreManager> storeManagerProvider) {
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.contextProvider = contextProvider;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public void injectMembers(BasePredictionServiceHelper instance) {
    // A null instance fails at once with a clear message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes work only because this class shares the helper's package and the fields
    // have no access modifier.
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.context = contextProvider.get();
    instance.storeManager = storeManagerProvider.get();
  }

  public static MembersInjector<BasePredictionServiceHelper> create(
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Context> contextProvider,
      Provider<StoreManager> storeManagerProvider) {
    return new BasePredictionServiceHelper_MembersInjector(
        premiumVersionInfoProvider, contextProvider, storeManagerProvider);
  }
}
