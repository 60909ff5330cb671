/*
 * Factory that hands out the application held by ElTempsBaseApplicationModule, asking the module
 * again on every get call.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ApplicationFactory implements Factory<ElTempsBaseApplication> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ApplicationFactory(ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public ElTempsBaseApplication get() {
    ElTempsBaseApplication provided = module.getApplication();
    // A null from the module is rejected at once with NullPointerException instead of reaching the
    // object being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ElTempsBaseApplication> create(ElTempsBaseApplicationModule module) {
    return new ElTempsBaseApplicationModule_ApplicationFactory(module);
  }
}
