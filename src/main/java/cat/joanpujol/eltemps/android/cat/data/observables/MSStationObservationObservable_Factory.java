/*
 * Supplies MSStationObservationObservable instances: get() constructs a fresh object and passes it
 * through the members injector before returning it, so the HTTP client and Gson fields are set
 * before any caller can subscribe to its observables.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSStationObservationObservable_Factory implements Factory<MSStationObservationObservable> {
  private final MembersInjector<MSStationObservationObservable> membersInjector;

  public MSStationObservationObservable_Factory(MembersInjector<MSStationObservationObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSStationObservationObservable get() {
    MSStationObservationObservable observable = new MSStationObservationObservable();
    // Skipping this would leave httpClient null and make every subscription fail.
    membersInjector.injectMembers(observable);
    return observable;
  }

  public static Factory<MSStationObservationObservable> create(MembersInjector<MSStationObservationObservable> membersInjector) {
    return new MSStationObservationObservable_Factory(membersInjector);
  }
}
