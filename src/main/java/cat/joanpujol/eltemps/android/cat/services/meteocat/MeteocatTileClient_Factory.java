/*
 * Dagger Factory for MeteocatTileClient. Each get() builds a new client with the no-argument
 * constructor and only then passes it to the MembersInjector, so the injected fields are set
 * before the instance is returned.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MeteocatTileClient_Factory implements Factory<MeteocatTileClient> {
  private final MembersInjector<MeteocatTileClient> membersInjector;

  public MeteocatTileClient_Factory(MembersInjector<MeteocatTileClient> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MeteocatTileClient get() {
    MeteocatTileClient instance = new MeteocatTileClient();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MeteocatTileClient> create(
      MembersInjector<MeteocatTileClient> membersInjector) {
    return new MeteocatTileClient_Factory(membersInjector);
  }
}
