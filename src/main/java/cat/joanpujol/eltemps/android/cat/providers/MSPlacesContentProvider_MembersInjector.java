/*
 * A Dagger members injector that fills the four package-visible dependency fields of
 * MSPlacesContentProvider. injectMembers runs the parent class's injector first and then assigns
 * each field from its own Provider. Every call asks each provider for a value, so whether
 * instances are shared between injections depends on how those providers are scoped. Once
 * placesManager is set, the provider's injectDependencies check treats injection as done, so
 * leaving that assignment out would make every search try to inject again.
 */
package cat.joanpujol.eltemps.android.cat.providers;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.android.base.providers.PlacesContentProvider;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSPlacesContentProvider_MembersInjector implements MembersInjector<MSPlacesContentProvider> {
  /**
   * Handles the fields of PlacesContentProvider; it runs before the subclass fields are assigned.
   */
  private final MembersInjector<PlacesContentProvider> parentInjector;
  private final Provider<CurrentApplicationState> applicationStateProvider;
  private final Provider<UnitsSerializer> unitsSerializerProvider;
  private final Provider<PlacesManager> placesManagerProvider;
  private final Provider<PlacesService> placesServiceProvider;

  public MSPlacesContentProvider_MembersInjector(
      MembersInjector<PlacesContentProvider> parentInjector,
      Provider<CurrentApplicationState> applicationStateProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<PlacesService> placesServiceProvider) {
    this.parentInjector = parentInjector;
    this.applicationStateProvider = applicationStateProvider;
    this.unitsSerializerProvider = unitsSerializerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public void injectMembers(MSPlacesContentProvider instance) {
    // A null target fails fast with a message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.applicationState = applicationStateProvider.get();
    instance.unitsSerializer = unitsSerializerProvider.get();
    instance.placesManager = placesManagerProvider.get();
    instance.placesService = placesServiceProvider.get();
  }

  /**
   * A static factory that only calls the constructor, with the same arguments in the same order.
   */
  public static MembersInjector<MSPlacesContentProvider> create(
      MembersInjector<PlacesContentProvider> parentInjector,
      Provider<CurrentApplicationState> applicationStateProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<PlacesService> placesServiceProvider) {  
      return new MSPlacesContentProvider_MembersInjector(parentInjector, applicationStateProvider, unitsSerializerProvider, placesManagerProvider, placesServiceProvider);
  }
}
