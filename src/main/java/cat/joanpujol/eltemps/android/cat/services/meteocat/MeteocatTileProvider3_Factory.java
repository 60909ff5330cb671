/*
 * Dagger Factory for MeteocatTileProvider3. get() creates a provider with its no-argument
 * constructor and runs the MembersInjector on it, so both injected fields are set before it is
 * returned; timesteps are not set here.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MeteocatTileProvider3_Factory implements Factory<MeteocatTileProvider3> {
  private final MembersInjector<MeteocatTileProvider3> membersInjector;

  public MeteocatTileProvider3_Factory(MembersInjector<MeteocatTileProvider3> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public MeteocatTileProvider3 get() {  
    MeteocatTileProvider3 instance = new MeteocatTileProvider3();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MeteocatTileProvider3> create(MembersInjector<MeteocatTileProvider3> membersInjector) {  
      return new MeteocatTileProvider3_Factory(membersInjector);
  }
}
