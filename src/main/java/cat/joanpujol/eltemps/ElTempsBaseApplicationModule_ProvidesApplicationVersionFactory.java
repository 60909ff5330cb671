/*
 * Factory returning the version string that ElTempsBaseApplicationModule reads from the
 * application's string resources.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ProvidesApplicationVersionFactory
    implements Factory<String> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvidesApplicationVersionFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {  
    // The string is read from resources on each get, so it follows the current configuration; null
    // throws NullPointerException.
    String provided = module.getApplicationVersion();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_ProvidesApplicationVersionFactory(module);
  }
}
