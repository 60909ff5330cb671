/*
 * Supplies CatTownPredictionHourListFragment instances. Each get() call constructs a new fragment
 * and runs the members injector on it before returning it, so the fragment comes back already
 * injected.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatTownPredictionHourListFragment_Factory implements Factory<CatTownPredictionHourListFragment> {
  private final MembersInjector<CatTownPredictionHourListFragment> membersInjector;

  public CatTownPredictionHourListFragment_Factory(MembersInjector<CatTownPredictionHourListFragment> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CatTownPredictionHourListFragment get() {
    CatTownPredictionHourListFragment instance = new CatTownPredictionHourListFragment();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<CatTownPredictionHourListFragment> create(MembersInjector<CatTownPredictionHourListFragment> membersInjector) {
    return new CatTownPredictionHourListFragment_Factory(membersInjector);
  }
}
