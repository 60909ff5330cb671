/*
 * Dagger factory that builds a new MSVersionTracker on every get() and runs the members injector
 * on it before returning it. As a result, storeManager and the superclass members are already set
 * when the caller receives the instance.
 */
package cat.joanpujol.eltemps;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSVersionTracker_Factory implements Factory<MSVersionTracker> {
  private final MembersInjector<MSVersionTracker> membersInjector;

  public MSVersionTracker_Factory(MembersInjector<MSVersionTracker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSVersionTracker get() {
    MSVersionTracker instance = new MSVersionTracker();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MSVersionTracker> create(MembersInjector<MSVersionTracker> membersInjector) {
    return new MSVersionTracker_Factory(membersInjector);
  }
}
