/*
 * Factory for the default Location, delegating to ElTempsBaseApplicationModule.getDefaultLocation
 * on every get.
 */
package cat.joanpujol.eltemps;

import android.location.Location;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_DefaultLocationFactory implements Factory<Location> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_DefaultLocationFactory(ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Location get() {
    // Each call gets a fresh Location, since the module builds a new object each time; null throws
    // NullPointerException.
    Location provided = module.getDefaultLocation();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Location> create(ElTempsBaseApplicationModule module) {
    return new ElTempsBaseApplicationModule_DefaultLocationFactory(module);
  }
}
