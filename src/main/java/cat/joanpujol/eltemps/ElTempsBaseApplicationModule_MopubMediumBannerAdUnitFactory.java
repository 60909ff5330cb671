/*
 * Factory returning the medium banner ad unit id from
 * ElTempsBaseApplicationModule.getMediumBannerAdUnitId on each get call.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_MopubMediumBannerAdUnitFactory
    implements Factory<String> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_MopubMediumBannerAdUnitFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.getMediumBannerAdUnitId();
    // The module returns a constant, so this check only fails if that method is changed to return
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_MopubMediumBannerAdUnitFactory(module);
  }
}
