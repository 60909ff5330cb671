/*
 * Dagger factory for OfferManager: it constructs the manager with the no-argument constructor and
 * then lets the members injector install its eight Lazy fields, returning a new manager on every
 * get().
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OfferManager_Factory implements Factory<OfferManager> {
  private final MembersInjector<OfferManager> membersInjector;

  public OfferManager_Factory(MembersInjector<OfferManager> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OfferManager get() {
    OfferManager instance = new OfferManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OfferManager> create(MembersInjector<OfferManager> membersInjector) {
    return new OfferManager_Factory(membersInjector);
  }
}
