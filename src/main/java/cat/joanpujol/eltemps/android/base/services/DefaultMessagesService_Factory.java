/*
 * Creates DefaultMessagesService for Dagger: each get call constructs a new instance with the
 * no-argument constructor and runs the members injector, so all four injected fields are set
 * before the instance is returned.
 */
package cat.joanpujol.eltemps.android.base.services;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DefaultMessagesService_Factory
    implements Factory<DefaultMessagesService> {
  private final MembersInjector<DefaultMessagesService> membersInjector;

  public DefaultMessagesService_Factory(MembersInjector<DefaultMessagesService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DefaultMessagesService get() {
    DefaultMessagesService instance = new DefaultMessagesService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DefaultMessagesService> create(
      MembersInjector<DefaultMessagesService> membersInjector) {
    return new DefaultMessagesService_Factory(membersInjector);
  }
}
