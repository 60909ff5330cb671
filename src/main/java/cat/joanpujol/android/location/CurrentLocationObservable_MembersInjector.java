/*
 * Fills the injected field of an already constructed CurrentLocationObservable from a provider, so
 * the object can be created first and wired afterwards.
 */
package cat.joanpujol.android.location;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentLocationObservable_MembersInjector implements MembersInjector<CurrentLocationObservable> {
  private final Provider<CurrentApplicationState> applicationStateProvider;

  public CurrentLocationObservable_MembersInjector(Provider<CurrentApplicationState> applicationStateProvider) {
    this.applicationStateProvider = applicationStateProvider;
  }

  @Override
  public void injectMembers(CurrentLocationObservable instance) {
    // A null target fails at once with a NullPointerException rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so what each object receives depends on how that
    // provider was bound.
    instance.applicationState = applicationStateProvider.get();
  }

  public static MembersInjector<CurrentLocationObservable> create(Provider<CurrentApplicationState> applicationStateProvider) {
    return new CurrentLocationObservable_MembersInjector(applicationStateProvider);
  }
}
