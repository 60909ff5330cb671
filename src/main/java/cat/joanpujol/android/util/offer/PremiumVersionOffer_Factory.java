/*
 * Dagger factory for PremiumVersionOffer: it builds the offer with its no-argument constructor,
 * then has the members injector set all four of its fields before returning a new instance on
 * every get().
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PremiumVersionOffer_Factory implements Factory<PremiumVersionOffer> {
  private final MembersInjector<PremiumVersionOffer> membersInjector;

  public PremiumVersionOffer_Factory(MembersInjector<PremiumVersionOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PremiumVersionOffer get() {
    PremiumVersionOffer instance = new PremiumVersionOffer();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PremiumVersionOffer> create(
      MembersInjector<PremiumVersionOffer> membersInjector) {
    return new PremiumVersionOffer_Factory(membersInjector);
  }
}
