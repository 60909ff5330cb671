/*
 * Supplies MSForecastObservable instances: get() builds a fresh instance and runs the members
 * injector on it before returning it, so every caller receives an object whose HTTP client and
 * Gson fields are already set.
 */
package cat.joanpujol.eltemps.android.cat.data.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSForecastObservable_Factory implements Factory<MSForecastObservable> {
  private final MembersInjector<MSForecastObservable> membersInjector;

  public MSForecastObservable_Factory(MembersInjector<MSForecastObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSForecastObservable get() {
    MSForecastObservable observable = new MSForecastObservable();
    // Injection has to follow construction because the fields are assigned directly rather than
    // passed to a constructor.
    membersInjector.injectMembers(observable);
    return observable;
  }

  public static Factory<MSForecastObservable> create(MembersInjector<MSForecastObservable> membersInjector) {
    return new MSForecastObservable_Factory(membersInjector);
  }
}
