/*
 * Fills the injected fields of the prediction widget configure screens. injectMembers rejects a
 * null target and runs the base-class injector first. It then sets placesService from its
 * provider, so inherited members are always set before this class's own field. create is a static
 * shortcut for the constructor.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSPredictionWidgetConfigure_MembersInjector implements MembersInjector<MSPredictionWidgetConfigure> {
  private final MembersInjector<BasePredictionWidgetConfigure> baseMembersInjector;
  private final Provider<MSPlacesService> placesServiceProvider;

  public MSPredictionWidgetConfigure_MembersInjector(
      MembersInjector<BasePredictionWidgetConfigure> baseMembersInjector,
      Provider<MSPlacesService> placesServiceProvider) {
    this.baseMembersInjector = baseMembersInjector;
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public void injectMembers(MSPredictionWidgetConfigure instance) {
    if (instance == null) {
      // A null target fails at once instead of partway through injection.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, in the same order in which the class hierarchy is built.
    baseMembersInjector.injectMembers(instance);
    // The provider is asked once per injected screen; whether screens share one service depends on
    // how the provider is set up.
    instance.placesService = placesServiceProvider.get();
  }

  public static MembersInjector<MSPredictionWidgetConfigure> create(
      MembersInjector<BasePredictionWidgetConfigure> baseMembersInjector,
      Provider<MSPlacesService> placesServiceProvider) {
    return new MSPredictionWidgetConfigure_MembersInjector(
        baseMembersInjector, placesServiceProvider);
  }
}
