/*
 * Sets the view customizer field of a LoadingErrorView from its provider, rejecting a null
 * instance with NullPointerException.
 */
package cat.joanpujol.eltemps.android.cat.view;

import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingErrorView_MembersInjector implements MembersInjector<LoadingErrorView> {
  private final Provider<ViewCustomizer> customizerProvider;

  public LoadingErrorView_MembersInjector(Provider<ViewCustomizer> customizerProvider) {
    this.customizerProvider = customizerProvider;
  }

  @Override
  public void injectMembers(LoadingErrorView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is typed as the base ViewCustomizer, so the concrete customizer used comes from
    // whatever the graph binds to that type.
    instance.customizer = customizerProvider.get();
  }

  public static MembersInjector<LoadingErrorView> create(Provider<ViewCustomizer> customizerProvider) {
    return new LoadingErrorView_MembersInjector(customizerProvider);
  }
}
