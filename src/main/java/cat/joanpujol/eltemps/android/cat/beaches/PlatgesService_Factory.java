/*
 * Dagger factory for PlatgesService: get() builds a new instance with the no-argument constructor
 * and lets the members injector set observable and realmProvider before returning it, so every
 * call yields a separately injected instance.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlatgesService_Factory implements Factory<PlatgesService> {
  private final MembersInjector<PlatgesService> platgesServiceMembersInjector;

  public PlatgesService_Factory(
      MembersInjector<PlatgesService> platgesServiceMembersInjector) {
    this.platgesServiceMembersInjector = platgesServiceMembersInjector;
  }

  @Override
  public PlatgesService get() {
    PlatgesService instance = new PlatgesService();
    platgesServiceMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlatgesService> create(
      MembersInjector<PlatgesService> platgesServiceMembersInjector) {
    return new PlatgesService_Factory(platgesServiceMembersInjector);
  }
}
