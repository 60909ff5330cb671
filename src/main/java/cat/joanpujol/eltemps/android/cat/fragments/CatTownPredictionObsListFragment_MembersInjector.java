/*
 * Fills the injected fields of a CatTownPredictionObsListFragment: the base-class injector runs
 * first, then the four fields of this class are set from their providers. Each injection calls
 * each of the four providers once, so whether instances are shared depends on how those providers
 * were bound.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.location.Location;
import android.view.LayoutInflater;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTownPredictionObsListFragment_MembersInjector implements MembersInjector<CatTownPredictionObsListFragment> {
  private final MembersInjector<CatTownPredictionBaseFragment> baseMembersInjector;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<UnitsSerializer> unitsSerializerProvider;

  private final Provider<ViewCustomizer> viewCustomizerProvider;

  private final Provider<Location> locationProvider;

  public CatTownPredictionObsListFragment_MembersInjector(
      MembersInjector<CatTownPredictionBaseFragment> baseMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider) {
    this.baseMembersInjector = baseMembersInjector;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.unitsSerializerProvider = unitsSerializerProvider;
    this.viewCustomizerProvider = viewCustomizerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public void injectMembers(CatTownPredictionObsListFragment instance) {
    // A null instance is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    // Fields are assigned directly from another class, so they must not be private in the
    // fragment.
    instance.layoutInflater = layoutInflaterProvider.get();
    instance.unitsSerializer = unitsSerializerProvider.get();
    instance.viewCustomizer = viewCustomizerProvider.get();
    instance.location = locationProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<CatTownPredictionObsListFragment> create(
      MembersInjector<CatTownPredictionBaseFragment> baseMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<Location> locationProvider) {
    return new CatTownPredictionObsListFragment_MembersInjector(baseMembersInjector, layoutInflaterProvider, unitsSerializerProvider, viewCustomizerProvider, locationProvider);
  }
}
