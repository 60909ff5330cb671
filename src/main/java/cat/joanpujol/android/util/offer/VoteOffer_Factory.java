/*
 * Creates a new VoteOffer on each get() call and injects it before returning, so every offer
 * receives its own lazy fragment holder along with stats and context.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VoteOffer_Factory implements Factory<VoteOffer> {
  private final MembersInjector<VoteOffer> membersInjector;

  public VoteOffer_Factory(MembersInjector<VoteOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VoteOffer get() {
    VoteOffer offer = new VoteOffer();
    membersInjector.injectMembers(offer);
    return offer;
  }

  public static Factory<VoteOffer> create(MembersInjector<VoteOffer> membersInjector) {
    return new VoteOffer_Factory(membersInjector);
  }
}
