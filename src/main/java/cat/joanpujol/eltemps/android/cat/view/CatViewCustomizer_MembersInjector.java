/*
 * Fills a CatViewCustomizer's injected fields. It first runs whatever the ViewCustomizer
 * superclass injects, then sets the current application state from its provider. A null instance
 * is rejected with NullPointerException before anything is touched.
 */
package cat.joanpujol.eltemps.android.cat.view;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatViewCustomizer_MembersInjector implements MembersInjector<CatViewCustomizer> {
  private final MembersInjector<ViewCustomizer> viewCustomizerMembersInjector;
  private final Provider<CurrentApplicationState> currentApplicationStateProvider;

  public CatViewCustomizer_MembersInjector(
      MembersInjector<ViewCustomizer> viewCustomizerMembersInjector,
      Provider<CurrentApplicationState> currentApplicationStateProvider) {
    this.viewCustomizerMembersInjector = viewCustomizerMembersInjector;
    this.currentApplicationStateProvider = currentApplicationStateProvider;
  }

  @Override
  public void injectMembers(CatViewCustomizer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so the whole hierarchy is set before the subclass field.
    viewCustomizerMembersInjector.injectMembers(instance);
    // The field is package-private, which lets this injector in the same package assign it
    // directly; the provider is asked once per injection.
    instance.currentApplicationState = currentApplicationStateProvider.get();
  }

  public static MembersInjector<CatViewCustomizer> create(
      MembersInjector<ViewCustomizer> viewCustomizerMembersInjector,
      Provider<CurrentApplicationState> currentApplicationStateProvider) {
    return new CatViewCustomizer_MembersInjector(viewCustomizerMembersInjector, currentApplicationStateProvider);
  }
}
