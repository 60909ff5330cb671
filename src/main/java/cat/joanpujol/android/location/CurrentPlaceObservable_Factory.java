/*
 * Supplies CurrentPlaceObservable objects: each get call builds a new one and injects its lazy
 * fields before handing it out.
 */
package cat.joanpujol.android.location;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CurrentPlaceObservable_Factory implements Factory<CurrentPlaceObservable> {
  private final MembersInjector<CurrentPlaceObservable> membersInjector;

  public CurrentPlaceObservable_Factory(MembersInjector<CurrentPlaceObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CurrentPlaceObservable get() {
    CurrentPlaceObservable instance = new CurrentPlaceObservable();
    // Without this step both Lazy fields stay null and getPlace fails on its first subscription.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CurrentPlaceObservable> create(MembersInjector<CurrentPlaceObservable> membersInjector) {
    return new CurrentPlaceObservable_Factory(membersInjector);
  }
}
