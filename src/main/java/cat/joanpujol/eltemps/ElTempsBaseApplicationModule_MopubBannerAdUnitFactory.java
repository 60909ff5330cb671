/*
 * Factory that returns the banner ad unit id from ElTempsBaseApplicationModule.getBannerAdUnitId.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_MopubBannerAdUnitFactory implements Factory<String> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_MopubBannerAdUnitFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {  
    // The module chooses the id by the tablet flag at call time, so each get reflects the current
    // flag; a null result throws NullPointerException.
    String provided = module.getBannerAdUnitId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_MopubBannerAdUnitFactory(module);
  }
}
