/*
 * Factory returning the internal version integer that ElTempsBaseApplicationModule reads from the
 * application's resources.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ProvidesApplicationInternalVersionFactory
    implements Factory<Integer> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvidesApplicationInternalVersionFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {  
    // The module boxes an int resource value, so this null check cannot fail; a missing resource
    // throws from the resource lookup instead.
    Integer provided = module.getApplicationInternalVersion();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_ProvidesApplicationInternalVersionFactory(module);
  }
}
