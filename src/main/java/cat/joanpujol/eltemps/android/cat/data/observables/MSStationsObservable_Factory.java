/*
 * Supplies MSStationsObservable instances: get() creates a new object and runs the members
 * injector on it before returning it, so its HTTP client field is set by the time any caller can
 * use loadStations.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSStationsObservable_Factory implements Factory<MSStationsObservable> {
  private final MembersInjector<MSStationsObservable> membersInjector;

  public MSStationsObservable_Factory(MembersInjector<MSStationsObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSStationsObservable get() {
    MSStationsObservable observable = new MSStationsObservable();
    // Without this step httpClient stays null and every subscription fails.
    membersInjector.injectMembers(observable);
    return observable;
  }

  public static Factory<MSStationsObservable> create(MembersInjector<MSStationsObservable> membersInjector) {
    return new MSStationsObservable_Factory(membersInjector);
  }
}
