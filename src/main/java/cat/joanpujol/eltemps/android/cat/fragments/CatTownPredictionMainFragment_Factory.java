/*
 * Supplies CatTownPredictionMainFragment instances. Each get() call creates a new fragment and
 * passes it through the members injector, so it is returned with its injected fields set.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatTownPredictionMainFragment_Factory implements Factory<CatTownPredictionMainFragment> {
  private final MembersInjector<CatTownPredictionMainFragment> membersInjector;

  public CatTownPredictionMainFragment_Factory(MembersInjector<CatTownPredictionMainFragment> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CatTownPredictionMainFragment get() {
    CatTownPredictionMainFragment instance = new CatTownPredictionMainFragment();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<CatTownPredictionMainFragment> create(MembersInjector<CatTownPredictionMainFragment> membersInjector) {
    return new CatTownPredictionMainFragment_Factory(membersInjector);
  }
}
