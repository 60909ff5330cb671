/*
 * Builds CurrentLocationObservable objects for dagger: each get call constructs a fresh object
 * with the no-argument constructor, then has the members injector fill its injected field before
 * returning it.
 */
package cat.joanpujol.android.location;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CurrentLocationObservable_Factory implements Factory<CurrentLocationObservable> {
  private final MembersInjector<CurrentLocationObservable> membersInjector;

  public CurrentLocationObservable_Factory(MembersInjector<CurrentLocationObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CurrentLocationObservable get() {
    CurrentLocationObservable instance = new CurrentLocationObservable();
    // Injection must happen before returning, since applicationState stays null until this call
    // and every method that reads it would fail.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CurrentLocationObservable> create(MembersInjector<CurrentLocationObservable> membersInjector) {
    return new CurrentLocationObservable_Factory(membersInjector);
  }
}
