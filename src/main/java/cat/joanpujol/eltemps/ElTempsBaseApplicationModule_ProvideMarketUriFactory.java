/*
 * Factory supplying the market Uri from ElTempsBaseApplicationModule.getMarketUri on each get
 * call.
 */
package cat.joanpujol.eltemps;

import android.net.Uri;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ProvideMarketUriFactory implements Factory<Uri> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvideMarketUriFactory(ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Uri get() {  
    // The module parses the Uri string again on every get; a null result throws
    // NullPointerException.
    Uri provided = module.getMarketUri();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Uri> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_ProvideMarketUriFactory(module);
  }
}
