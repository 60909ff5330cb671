/*
 * Dagger members injector for PlatgesService, holding the two providers it was built with and
 * rejecting a null instance in injectMembers.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class PlatgesService_MembersInjector
    implements MembersInjector<PlatgesService> {
  private final Provider<PlatgesObservable> observableProvider;
  private final Provider<Realm> realmProvider;

  public PlatgesService_MembersInjector(
      Provider<PlatgesObservable> observableProvider, Provider<Realm> realmProvider) {
    this.observableProvider = observableProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(PlatgesService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.observable = observableProvider.get();
    // The Realm provider itself is stored, not one Realm, so each later realmProvider.get() in
    // PlatgesService obtains a Realm that the service then closes; observable, by contrast, is
    // resolved once per injection.
    instance.realmProvider = realmProvider;
  }

  public static MembersInjector<PlatgesService> create(
      Provider<PlatgesObservable> observableProvider, Provider<Realm> realmProvider) {
    return new PlatgesService_MembersInjector(observableProvider, realmProvider);
  }
}
