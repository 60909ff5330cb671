/*
 * Fills the fragment's injected fields. It first runs the injector for the DialogFragment parent
 * type, then assigns one value from each of the three providers. create is a static factory that
 * passes its arguments straight to the constructor.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import androidx.fragment.app.DialogFragment;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSStationDetailFragment_MembersInjector implements MembersInjector<MSStationDetailFragment> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<MSStationsObservable> stationsObservableProvider;
  private final Provider<UnitsSerializer> unitsSerializerProvider;
  private final Provider<PlacesManager> placesManagerProvider;

  public MSStationDetailFragment_MembersInjector(MembersInjector<DialogFragment> parentInjector,
      Provider<MSStationsObservable> stationsObservableProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<PlacesManager> placesManagerProvider) {  
    this.parentInjector = parentInjector;
    this.stationsObservableProvider = stationsObservableProvider;
    this.unitsSerializerProvider = unitsSerializerProvider;
    this.placesManagerProvider = placesManagerProvider;
  }

  @Override
  public void injectMembers(MSStationDetailFragment instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first, before the fields declared on the fragment itself.
    parentInjector.injectMembers(instance);
    // Each provider is queried on every injection; whether it returns a new object or a shared one
    // depends on how it was bound.
    instance.stationsObservable = stationsObservableProvider.get();
    instance.unitsSerializer = unitsSerializerProvider.get();
    instance.placesManager = placesManagerProvider.get();
  }

  public static MembersInjector<MSStationDetailFragment> create(MembersInjector<DialogFragment> parentInjector,
      Provider<MSStationsObservable> stationsObservableProvider,
      Provider<UnitsSerializer> unitsSerializerProvider,
      Provider<PlacesManager> placesManagerProvider) {  
      return new MSStationDetailFragment_MembersInjector(parentInjector, stationsObservableProvider, unitsSerializerProvider, placesManagerProvider);
  }
}
