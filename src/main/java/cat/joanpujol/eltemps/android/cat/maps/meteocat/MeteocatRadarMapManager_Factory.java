/*
 * Creates MeteocatRadarMapManager instances for Dagger: each get builds a new manager with the
 * no-argument constructor, then fills its injected fields through the supplied MembersInjector.
 */
package cat.joanpujol.eltemps.android.cat.maps.meteocat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MeteocatRadarMapManager_Factory
    implements Factory<MeteocatRadarMapManager> {
  private final MembersInjector<MeteocatRadarMapManager> meteocatRadarMapManagerMembersInjector;

  public MeteocatRadarMapManager_Factory(
      MembersInjector<MeteocatRadarMapManager> meteocatRadarMapManagerMembersInjector) {
    this.meteocatRadarMapManagerMembersInjector = meteocatRadarMapManagerMembersInjector;
  }

  @Override
  public MeteocatRadarMapManager get() {
    MeteocatRadarMapManager manager = new MeteocatRadarMapManager();
    // Until this returns, tileClient and tileProvider are null, and attach would fail without
    // them.
    meteocatRadarMapManagerMembersInjector.injectMembers(manager);
    return manager;
  }

  public static Factory<MeteocatRadarMapManager> create(
      MembersInjector<MeteocatRadarMapManager> meteocatRadarMapManagerMembersInjector) {
    return new MeteocatRadarMapManager_Factory(meteocatRadarMapManagerMembersInjector);
  }
}
