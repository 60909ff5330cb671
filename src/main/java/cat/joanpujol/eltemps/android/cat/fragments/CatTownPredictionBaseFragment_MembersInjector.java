/*
 * Fills the injected field of CatTownPredictionBaseFragment. injectMembers first runs the injector
 * for BaseLoadingFragment and then stores the LoadingErrorViewHelper provider itself in the
 * fragment, so helpers are obtained later through get().
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import cat.joanpujol.android.fragment.BaseLoadingFragment;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTownPredictionBaseFragment_MembersInjector
    implements MembersInjector<CatTownPredictionBaseFragment> {
  private final MembersInjector<BaseLoadingFragment> baseInjector;

  private final Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider;

  public CatTownPredictionBaseFragment_MembersInjector(
      MembersInjector<BaseLoadingFragment> baseInjector,
      Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider) {
    this.baseInjector = baseInjector;
    this.loadingErrorViewHelperProvider = loadingErrorViewHelperProvider;
  }

  @Override
  public void injectMembers(CatTownPredictionBaseFragment instance) {
    // A null fragment fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.loadingErrorViewHelper = loadingErrorViewHelperProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<CatTownPredictionBaseFragment> create(
      MembersInjector<BaseLoadingFragment> baseInjector,
      Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider) {
    return new CatTownPredictionBaseFragment_MembersInjector(baseInjector, loadingErrorViewHelperProvider);
  }
}
