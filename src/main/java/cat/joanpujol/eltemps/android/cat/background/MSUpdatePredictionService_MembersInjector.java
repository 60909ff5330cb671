/*
 * Fills MSUpdatePredictionService's package-private fields from a supertype injector and seven
 * providers supplied through create. injectMembers first runs the supertype injector so
 * BaseUpdatePredictionService's fields are set. It then calls get() once on each provider and
 * assigns the result to the matching field. Calling it again asks every provider again, so whether
 * the same objects come back depends on the providers passed in.
 */
package cat.joanpujol.eltemps.android.cat.background;

import cat.joanpujol.android.util.CacheStoreManager;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater2x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdater4x1;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterClock4x2;
import cat.joanpujol.eltemps.android.cat.widgets.MSWidgetRemoteViewUpdaterNearRain1x1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSUpdatePredictionService_MembersInjector implements MembersInjector<MSUpdatePredictionService> {
  /**
   * Handles the fields declared on BaseUpdatePredictionService, so this class assigns only the
   * subclass's own fields.
   */
  private final MembersInjector<BaseUpdatePredictionService>
      supertypeInjector;
  private final Provider<MSWidgetRemoteViewUpdater2x1> widget2x1Provider;
  private final Provider<MSWidgetRemoteViewUpdater4x1> widget4x1Provider;
  private final Provider<MSWidgetRemoteViewUpdaterClock4x2> clock4x2Provider;
  private final Provider<MSWidgetRemoteViewUpdaterNearRain1x1> nearRain1x1Provider;
  private final Provider<MSForecastService> forecastServiceProvider;
  private final Provider<PlacesManager> placesManagerProvider;
  private final Provider<CacheStoreManager> cacheStoreManagerProvider;

  /**
   * Only stores the references without checking them, so a null provider shows up later as a
   * NullPointerException inside injectMembers.
   */
  public MSUpdatePredictionService_MembersInjector(
      MembersInjector<BaseUpdatePredictionService> supertypeInjector,
      Provider<MSWidgetRemoteViewUpdater2x1> widget2x1Provider,
      Provider<MSWidgetRemoteViewUpdater4x1> widget4x1Provider,
      Provider<MSWidgetRemoteViewUpdaterClock4x2> clock4x2Provider,
      Provider<MSWidgetRemoteViewUpdaterNearRain1x1> nearRain1x1Provider,
      Provider<MSForecastService> forecastServiceProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<CacheStoreManager> cacheStoreManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.widget2x1Provider = widget2x1Provider;
    this.widget4x1Provider = widget4x1Provider;
    this.clock4x2Provider = clock4x2Provider;
    this.nearRain1x1Provider = nearRain1x1Provider;
    this.forecastServiceProvider = forecastServiceProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.cacheStoreManagerProvider = cacheStoreManagerProvider;
  }

  @Override
  public void injectMembers(MSUpdatePredictionService instance) {
    // Checked before anything runs, so a null service leaves no injector partly run.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first: if the base injection throws, none of the subclass fields below are assigned.
    supertypeInjector.injectMembers(instance);
    // Each get() runs once per injection. A provider that throws stops the sequence and leaves the
    // later fields unassigned.
    instance.widget2x1 = widget2x1Provider.get();
    instance.widget4x1 = widget4x1Provider.get();
    instance.clock4x2 = clock4x2Provider.get();
    instance.nearRain1x1 = nearRain1x1Provider.get();
    instance.forecastService = forecastServiceProvider.get();
    instance.placesManager = placesManagerProvider.get();
    instance.cacheStoreManager = cacheStoreManagerProvider.get();
  }

  /**
   * Static factory used by the component. It does no work beyond the constructor, and the argument
   * order must match the constructor's.
   */
  public static MembersInjector<MSUpdatePredictionService> create(
      MembersInjector<BaseUpdatePredictionService> supertypeInjector,
      Provider<MSWidgetRemoteViewUpdater2x1> widget2x1Provider,
      Provider<MSWidgetRemoteViewUpdater4x1> widget4x1Provider,
      Provider<MSWidgetRemoteViewUpdaterClock4x2> clock4x2Provider,
      Provider<MSWidgetRemoteViewUpdaterNearRain1x1> nearRain1x1Provider,
      Provider<MSForecastService> forecastServiceProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<CacheStoreManager> cacheStoreManagerProvider) {
    return new MSUpdatePredictionService_MembersInjector(
        supertypeInjector,
        widget2x1Provider,
        widget4x1Provider,
        clock4x2Provider,
        nearRain1x1Provider,
        forecastServiceProvider,
        placesManagerProvider,
        cacheStoreManagerProvider);
  }
}
