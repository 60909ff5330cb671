/*
 * Dagger factory for PlatgesObservable: get() builds a new instance with the no-argument
 * constructor and passes it to the members injector, so httpClient and gson are set before it is
 * returned. Each get() call yields a separate instance.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlatgesObservable_Factory implements Factory<PlatgesObservable> {
  private final MembersInjector<PlatgesObservable> platgesObservableMembersInjector;

  public PlatgesObservable_Factory(
      MembersInjector<PlatgesObservable> platgesObservableMembersInjector) {
    this.platgesObservableMembersInjector = platgesObservableMembersInjector;
  }

  @Override
  public PlatgesObservable get() {
    PlatgesObservable instance = new PlatgesObservable();
    platgesObservableMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlatgesObservable> create(
      MembersInjector<PlatgesObservable> platgesObservableMembersInjector) {
    return new PlatgesObservable_Factory(platgesObservableMembersInjector);
  }
}
