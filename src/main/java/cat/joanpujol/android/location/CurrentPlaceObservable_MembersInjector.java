/*
 * Wires a CurrentPlaceObservable by wrapping each provider in a Lazy, so neither the location
 * observable nor the application state is obtained until the object first calls get on it.
 */
package cat.joanpujol.android.location;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CurrentPlaceObservable_MembersInjector implements MembersInjector<CurrentPlaceObservable> {
  private final Provider<CurrentLocationObservable> locationObservableProvider;

  private final Provider<CurrentApplicationState> applicationStateProvider;

  public CurrentPlaceObservable_MembersInjector(Provider<CurrentLocationObservable> locationObservableProvider, Provider<CurrentApplicationState> applicationStateProvider) {
    this.locationObservableProvider = locationObservableProvider;
    this.applicationStateProvider = applicationStateProvider;
  }

  @Override
  public void injectMembers(CurrentPlaceObservable instance) {
    if (instance == null) {
      // Null targets are rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy asks its provider at most once, on the first get, and returns that same
    // object on every later get, also across threads.
    instance.locationObservable = DoubleCheckLazy.create(locationObservableProvider);
    instance.applicationState = DoubleCheckLazy.create(applicationStateProvider);
  }

  public static MembersInjector<CurrentPlaceObservable> create(Provider<CurrentLocationObservable> locationObservableProvider, Provider<CurrentApplicationState> applicationStateProvider) {
    return new CurrentPlaceObservable_MembersInjector(locationObservableProvider, applicationStateProvider);
  }
}
