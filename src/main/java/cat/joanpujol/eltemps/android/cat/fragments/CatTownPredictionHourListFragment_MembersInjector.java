/*
 * Injects CatTownPredictionHourListFragment in two steps. injectMembers first runs the base
 * injector, which sets the LoadingErrorViewHelper provider. It then fills layoutInflater,
 * unitsSerializer, viewCustomizer and location by calling get() on their providers. Those four are
 * resolved once at injection time, so later changes in what the providers return do not reach an
 * injected fragment.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.location.Location;
import android.view.LayoutInflater;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTownPredictionHourListFragment_MembersInjector
    implements MembersInjector<CatTownPredictionHourListFragment> {
  private final MembersInjector<CatTownPredictionBaseFragment> baseInjector;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<UnitsSerializer> unitsSerializerProvider;

  private final Provider<ViewCustomizer> viewCustomizerProvider;

  private final Provider<Location> locationProvider;

  public CatTownPredictionHourListFragment_MembersInjector(
      MembersInjector<CatTownPredictionBaseFragment> baseInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider) {
    this.baseInjector = baseInjector;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.unitsSerializerProvider = unitsSerializerProvider;
    this.viewCustomizerProvider = viewCustomizerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public void injectMembers(CatTownPredictionHourListFragment instance) {
    // A null fragment is rejected with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, then this class's four fields in declaration order.
    baseInjector.injectMembers(instance);
    instance.layoutInflater = layoutInflaterProvider.get();
    instance.unitsSerializer = unitsSerializerProvider.get();
    instance.viewCustomizer = viewCustomizerProvider.get();
    instance.location = locationProvider.get();
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CatTownPredictionHourListFragment> create(
      MembersInjector<CatTownPredictionBaseFragment> baseInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider) {
    return new CatTownPredictionHourListFragment_MembersInjector(baseInjector, layoutInflaterProvider, unitsSerializerProvider, viewCustomizerProvider, locationProvider);
  }
}
