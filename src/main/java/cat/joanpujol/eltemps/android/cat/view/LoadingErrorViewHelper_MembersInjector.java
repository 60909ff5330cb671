/*
 * Sets the error view field of a LoadingErrorViewHelper from its provider, rejecting a null
 * instance with NullPointerException.
 */
package cat.joanpujol.eltemps.android.cat.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingErrorViewHelper_MembersInjector implements MembersInjector<LoadingErrorViewHelper> {
  private final Provider<LoadingErrorView> viewProvider;

  public LoadingErrorViewHelper_MembersInjector(Provider<LoadingErrorView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(LoadingErrorViewHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; whether that yields a fresh view depends on how it
    // is bound.
    instance.errorView = viewProvider.get();
  }

  public static MembersInjector<LoadingErrorViewHelper> create(Provider<LoadingErrorView> viewProvider) {
    return new LoadingErrorViewHelper_MembersInjector(viewProvider);
  }
}
