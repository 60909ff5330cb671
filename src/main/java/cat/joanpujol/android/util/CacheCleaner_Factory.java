/*
 * Dagger factory that builds a CacheCleaner with its no-argument constructor and then fills its
 * cache-directory fields through the members injector, so get returns an instance ready to start.
 */
package cat.joanpujol.android.util;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CacheCleaner_Factory implements Factory<CacheCleaner> {
  private final MembersInjector<CacheCleaner> membersInjector;

  public CacheCleaner_Factory(MembersInjector<CacheCleaner> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CacheCleaner get() {
    CacheCleaner instance = new CacheCleaner();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CacheCleaner> create(MembersInjector<CacheCleaner> membersInjector) {
    return new CacheCleaner_Factory(membersInjector);
  }
}
