/*
 * Fills the injected fields of a PredictionWidgetProvider. injectMembers first runs the injector
 * for the BaseWidgetProvider fields and then sets storeManager from its provider. A component
 * obtains this class through the static create factory.
 */
package cat.joanpujol.eltemps.widget;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.widget.BaseWidgetProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictionWidgetProvider_MembersInjector
    implements MembersInjector<PredictionWidgetProvider> {
  private final MembersInjector<BaseWidgetProvider> baseMembersInjector;

  private final Provider<StoreManager> storeManagerProvider;

  public PredictionWidgetProvider_MembersInjector(
      MembersInjector<BaseWidgetProvider> baseMembersInjector,
      Provider<StoreManager> storeManagerProvider) {
    this.baseMembersInjector = baseMembersInjector;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public void injectMembers(PredictionWidgetProvider instance) {
    // A null instance fails at once with a clear message instead of failing later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared in the superclass are filled before this subclass's own field.
    baseMembersInjector.injectMembers(instance);
    // The provider is asked on every injection, so the widget gets whatever instance the
    // provider's scoping returns at that moment.
    instance.storeManager = storeManagerProvider.get();
  }

  public static MembersInjector<PredictionWidgetProvider> create(
      MembersInjector<BaseWidgetProvider> baseMembersInjector,
      Provider<StoreManager> storeManagerProvider) {
    return new PredictionWidgetProvider_MembersInjector(baseMembersInjector, storeManagerProvider);
  }
}
