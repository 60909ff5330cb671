/*
 * Fills MainActivity's injectable fields: the parent injector handles the base-class fields first,
 * then placesManager2 is taken from its provider. A null instance is rejected with a
 * NullPointerException before anything is injected.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<ElTempsBaseFragmentActivity> parentInjector;
  private final Provider<PlacesManager> placesManagerProvider;

  public MainActivity_MembersInjector(
      MembersInjector<ElTempsBaseFragmentActivity> parentInjector,
      Provider<PlacesManager> placesManagerProvider) {
    this.parentInjector = parentInjector;
    this.placesManagerProvider = placesManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own field.
    parentInjector.injectMembers(instance);
    instance.placesManager2 = placesManagerProvider.get();
  }

  /**
   * Static factory that the component uses to build this injector from its parent injector and the
   * PlacesManager provider.
   */
  public static MembersInjector<MainActivity> create(MembersInjector<ElTempsBaseFragmentActivity> parentInjector, Provider<PlacesManager> placesManagerProvider) {
    return new MainActivity_MembersInjector(parentInjector, placesManagerProvider);
  }
}
