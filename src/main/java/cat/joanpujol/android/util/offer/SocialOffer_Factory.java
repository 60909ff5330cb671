/*
 * Returns a new SocialOffer on each get() call, constructed and then filled by the members
 * injector before it is returned; no instance is kept here.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SocialOffer_Factory implements Factory<SocialOffer> {
  private final MembersInjector<SocialOffer> membersInjector;

  public SocialOffer_Factory(MembersInjector<SocialOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SocialOffer get() {
    SocialOffer offer = new SocialOffer();
    membersInjector.injectMembers(offer);
    return offer;
  }

  public static Factory<SocialOffer> create(MembersInjector<SocialOffer> membersInjector) {
    return new SocialOffer_Factory(membersInjector);
  }
}
