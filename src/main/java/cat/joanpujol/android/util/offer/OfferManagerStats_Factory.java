/*
 * Dagger factory for OfferManagerStats: it creates the object with the no-argument constructor and
 * then runs the members injector to set its context, so get() always returns a new instance with
 * context filled in.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OfferManagerStats_Factory implements Factory<OfferManagerStats> {
  private final MembersInjector<OfferManagerStats> membersInjector;

  public OfferManagerStats_Factory(MembersInjector<OfferManagerStats> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OfferManagerStats get() {
    OfferManagerStats instance = new OfferManagerStats();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OfferManagerStats> create(
      MembersInjector<OfferManagerStats> membersInjector) {
    return new OfferManagerStats_Factory(membersInjector);
  }
}
