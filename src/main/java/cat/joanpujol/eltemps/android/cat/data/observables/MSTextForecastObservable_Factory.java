/*
 * Supplies MSTextForecastObservable instances: get() builds a fresh object, runs the members
 * injector on it so its HTTP client and Gson fields are set, and only then returns it to the
 * caller.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSTextForecastObservable_Factory implements Factory<MSTextForecastObservable> {
  private final MembersInjector<MSTextForecastObservable> membersInjector;

  public MSTextForecastObservable_Factory(MembersInjector<MSTextForecastObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSTextForecastObservable get() {
    MSTextForecastObservable observable = new MSTextForecastObservable();
    // Must run before returning, since the fields are null after construction.
    membersInjector.injectMembers(observable);
    return observable;
  }

  public static Factory<MSTextForecastObservable> create(MembersInjector<MSTextForecastObservable> membersInjector) {
    return new MSTextForecastObservable_Factory(membersInjector);
  }
}
