/*
 * Factory that binds ViewCustomizer to CatViewCustomizer: each get resolves a CatViewCustomizer
 * from the injected provider and returns it through
 * ElTempsBaseApplicationModule.provideViewCustomizer, which passes it back unchanged.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.view.CatViewCustomizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvideViewCustomizerFactory
    implements Factory<ViewCustomizer> {
  private final ElTempsBaseApplicationModule module;
  private final Provider<CatViewCustomizer> customizerProvider;

  public ElTempsBaseApplicationModule_ProvideViewCustomizerFactory(
      ElTempsBaseApplicationModule module,
      Provider<CatViewCustomizer> customizerProvider) {
    this.module = module;
    this.customizerProvider = customizerProvider;
  }

  @Override
  public ViewCustomizer get() {  
    // Resolution happens on every get, not at construction, so building this factory never creates
    // a customizer.
    ViewCustomizer provided = module.provideViewCustomizer(customizerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewCustomizer> create(
      ElTempsBaseApplicationModule module,
      Provider<CatViewCustomizer> customizerProvider) {    
    return new ElTempsBaseApplicationModule_ProvideViewCustomizerFactory(
        module, customizerProvider);
  }
}
