/*
 * Dagger members injector for BeachesListActivity: it first fills the fields inherited from
 * BaseActivity, then sets platgesService and realm from their providers. It is built through
 * create and applied once per activity instance.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.android.base.activity.BaseActivity;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class BeachesListActivity_MembersInjector implements MembersInjector<BeachesListActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<PlatgesService> platgesServiceProvider;
  private final Provider<Realm> realmProvider;

  public BeachesListActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<PlatgesService> platgesServiceProvider,
      Provider<Realm> realmProvider) {
    this.baseMembersInjector = baseMembersInjector;
    this.platgesServiceProvider = platgesServiceProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(BeachesListActivity instance) {
    // Rejects null before any provider is called, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so subclass fields are set after the inherited ones.
    baseMembersInjector.injectMembers(instance);
    // Each call asks the providers again, so the provider scoping decides whether instances are
    // shared.
    instance.platgesService = platgesServiceProvider.get();
    instance.realm = realmProvider.get();
  }

  public static MembersInjector<BeachesListActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<PlatgesService> platgesServiceProvider,
      Provider<Realm> realmProvider) {
    return new BeachesListActivity_MembersInjector(baseMembersInjector, platgesServiceProvider, realmProvider);
  }
}
