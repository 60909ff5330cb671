/*
 * Dagger factory that exposes the module's UnitsSerializer. get() calls provideUnitsSerializer on
 * every call, so whether instances are shared depends on the module, and a null result raises
 * NullPointerException.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.android.util.UnitsSerializer;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_UnitsSerializerFactory implements Factory<UnitsSerializer> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_UnitsSerializerFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public UnitsSerializer get() {
    UnitsSerializer unitsSerializer = module.provideUnitsSerializer();
    if (unitsSerializer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return unitsSerializer;
  }

  /**
   * Static entry point for the component; it only wraps the module.
   */
  public static Factory<UnitsSerializer> create(ElTempsBaseApplicationModule module) {
    return new ElTempsBaseApplicationModule_UnitsSerializerFactory(module);
  }
}
