/*
 * Builds fully injected observation list fragments: get creates one with the no-argument
 * constructor and then passes it to the members injector before returning it.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatTownPredictionObsListFragment_Factory implements Factory<CatTownPredictionObsListFragment> {
  private final MembersInjector<CatTownPredictionObsListFragment> membersInjector;

  public CatTownPredictionObsListFragment_Factory(
      MembersInjector<CatTownPredictionObsListFragment> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CatTownPredictionObsListFragment get() {
    CatTownPredictionObsListFragment fragment = new CatTownPredictionObsListFragment();
    // Injection runs after construction, so the fragment's constructor cannot use injected fields.
    membersInjector.injectMembers(fragment);
    return fragment;
  }

  public static Factory<CatTownPredictionObsListFragment> create(
      MembersInjector<CatTownPredictionObsListFragment> membersInjector) {
    return new CatTownPredictionObsListFragment_Factory(membersInjector);
  }
}
