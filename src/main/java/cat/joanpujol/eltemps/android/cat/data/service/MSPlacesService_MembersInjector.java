/*
 * Fills the two package-private fields of MSPlacesService from their providers, which needs this
 * class to be in the same package as the service. Each injectMembers call asks each provider once,
 * and the service keeps those objects. The place cache and the server source are both resolved at
 * injection time rather than on first use.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.data.observables.MSPlacesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSPlacesService_MembersInjector implements MembersInjector<MSPlacesService> {
  private final Provider<PlacesManager> placesManagerProvider;
  private final Provider<MSPlacesObservable> placesObservableProvider;

  public MSPlacesService_MembersInjector(Provider<PlacesManager> placesManagerProvider, Provider<MSPlacesObservable> placesObservableProvider) {
    this.placesManagerProvider = placesManagerProvider;
    this.placesObservableProvider = placesObservableProvider;
  }

  @Override
  public void injectMembers(MSPlacesService instance) {
    // Fails fast on a null target instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.placesManager = placesManagerProvider.get();
    instance.placesObservable = placesObservableProvider.get();
  }

  /**
   * Static entry point that bundles the two providers into an injector.
   */
  public static MembersInjector<MSPlacesService> create(Provider<PlacesManager> placesManagerProvider, Provider<MSPlacesObservable> placesObservableProvider) {
    return new MSPlacesService_MembersInjector(placesManagerProvider, placesObservableProvider);
  }
}
