/*
 * Supplies the LocationManager returned by BaseApplicationModule through Dagger's Factory
 * interface, and asks the module again on every get call.
 */
package cat.joanpujol.eltemps.android.base;

import android.location.LocationManager;

import dagger.internal.Factory;

public final class BaseApplicationModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidesLocationManagerFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    LocationManager provided = module.getLocationManager();
    // A null from the module is rejected here with a NullPointerException, so injected code never
    // receives a null LocationManager.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationManager> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidesLocationManagerFactory(module);
  }
}
