/*
 * Injects CatTownPredictionMainFragment in two steps: the base injector sets the fields shared
 * with CatTownPredictionBaseFragment, and then this class fills its own. Five of them take the
 * objects their providers return at injection time. The Realm provider is stored as it is, so each
 * Realm comes from a later get() call on that provider rather than from injection time.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.location.Location;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class CatTownPredictionMainFragment_MembersInjector
    implements MembersInjector<CatTownPredictionMainFragment> {
  private final MembersInjector<CatTownPredictionBaseFragment> baseInjector;

  private final Provider<UnitsSerializer> unitsSerializerProvider;

  private final Provider<ViewCustomizer> viewCustomizerProvider;

  private final Provider<Location> locationProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  /**
   * Kept as a Provider and handed over unchanged, unlike the other dependencies.
   */
  private final Provider<Realm> realmProvider;

  public CatTownPredictionMainFragment_MembersInjector(
      MembersInjector<CatTownPredictionBaseFragment> baseInjector,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider,
      Provider<Realm> realmProvider) {
    this.baseInjector = baseInjector;
    this.unitsSerializerProvider = unitsSerializerProvider;
    this.viewCustomizerProvider = viewCustomizerProvider;
    this.locationProvider = locationProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(CatTownPredictionMainFragment instance) {
    // A null fragment is rejected with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.unitsSerializer = unitsSerializerProvider.get();
    instance.viewCustomizer = viewCustomizerProvider.get();
    instance.location = locationProvider.get();
    instance.placesManager = placesManagerProvider.get();
    // The NewOptionsStats value goes into the field named optionsStats.
    instance.optionsStats = newOptionsStatsProvider.get();
    // Only this field receives the Provider itself; every other field receives an instance.
    instance.realmProvider = realmProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CatTownPredictionMainFragment> create(
      MembersInjector<CatTownPredictionBaseFragment> baseInjector,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider,
      Provider<Realm> realmProvider) {
    return new CatTownPredictionMainFragment_MembersInjector(baseInjector, unitsSerializerProvider, viewCustomizerProvider, locationProvider, placesManagerProvider, newOptionsStatsProvider, realmProvider);
  }
}
