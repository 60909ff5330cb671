/*
 * Dagger factory for NewUserOffer: it builds the offer with its no-argument constructor, then has
 * the members injector set its context and application state, and returns a new instance on each
 * get().
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NewUserOffer_Factory implements Factory<NewUserOffer> {
  private final MembersInjector<NewUserOffer> membersInjector;

  public NewUserOffer_Factory(MembersInjector<NewUserOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NewUserOffer get() {
    NewUserOffer instance = new NewUserOffer();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewUserOffer> create(MembersInjector<NewUserOffer> membersInjector) {
    return new NewUserOffer_Factory(membersInjector);
  }
}
