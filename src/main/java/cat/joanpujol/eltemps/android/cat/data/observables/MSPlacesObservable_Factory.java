/*
 * Supplies MSPlacesObservable instances: get() builds a new instance and runs the members injector
 * on it before handing it out, so the HTTP client and Gson fields are filled by the time a caller
 * holds it.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSPlacesObservable_Factory implements Factory<MSPlacesObservable> {
  private final MembersInjector<MSPlacesObservable> membersInjector;

  public MSPlacesObservable_Factory(MembersInjector<MSPlacesObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSPlacesObservable get() {
    MSPlacesObservable observable = new MSPlacesObservable();
    // This must run before the instance is returned, because its fields start out null.
    membersInjector.injectMembers(observable);
    return observable;
  }

  public static Factory<MSPlacesObservable> create(MembersInjector<MSPlacesObservable> membersInjector) {
    return new MSPlacesObservable_Factory(membersInjector);
  }
}
