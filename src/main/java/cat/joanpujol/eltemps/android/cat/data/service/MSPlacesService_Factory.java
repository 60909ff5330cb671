/*
 * Creates MSPlacesService with its no-argument constructor and then injects its fields through
 * membersInjector, returning a new instance on each get().
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSPlacesService_Factory implements Factory<MSPlacesService> {
  private final MembersInjector<MSPlacesService> membersInjector;

  public MSPlacesService_Factory(MembersInjector<MSPlacesService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSPlacesService get() {
    MSPlacesService instance = new MSPlacesService();
    // The fields stay null until this call completes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the injector in a factory.
   */
  public static Factory<MSPlacesService> create(MembersInjector<MSPlacesService> membersInjector) {
    return new MSPlacesService_Factory(membersInjector);
  }
}
