/*
 * Factory that returns the GSON type adapter list from
 * ElTempsBaseApplicationModule.getGsonTypeAdapters.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.android.util.GSONManager;

import dagger.internal.Factory;

import java.util.List;

public final class ElTempsBaseApplicationModule_ProvideGsonTypeAdaptersFactory
    implements Factory<List<GSONManager.GSONTypeAdapter>> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvideGsonTypeAdaptersFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public List<GSONManager.GSONTypeAdapter> get() {  
    // The module builds a new empty list per call, so each get yields a separate list and changes
    // to one are not seen by other consumers; null throws NullPointerException.
    List<GSONManager.GSONTypeAdapter> provided = module.getGsonTypeAdapters();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<GSONManager.GSONTypeAdapter>> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_ProvideGsonTypeAdaptersFactory(module);
  }
}
