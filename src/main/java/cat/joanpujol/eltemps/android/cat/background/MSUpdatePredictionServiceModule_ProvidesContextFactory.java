/*
 * Dagger factory that supplies a Context by calling the module's providesContext on each get(),
 * with no caching, and rejects a null result with a NullPointerException.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.content.Context;

import dagger.internal.Factory;

public final class MSUpdatePredictionServiceModule_ProvidesContextFactory implements Factory<Context> {
  private final MSUpdatePredictionServiceModule module;

  public MSUpdatePredictionServiceModule_ProvidesContextFactory(MSUpdatePredictionServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.providesContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<Context> create(MSUpdatePredictionServiceModule module) {
    return new MSUpdatePredictionServiceModule_ProvidesContextFactory(module);
  }
}
