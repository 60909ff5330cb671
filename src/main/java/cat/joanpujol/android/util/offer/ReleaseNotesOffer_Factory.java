/*
 * Dagger factory for ReleaseNotesOffer: it creates the offer with its no-argument constructor,
 * runs the members injector to fill its context and state fields, and returns a new instance on
 * every get().
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ReleaseNotesOffer_Factory implements Factory<ReleaseNotesOffer> {
  private final MembersInjector<ReleaseNotesOffer> membersInjector;

  public ReleaseNotesOffer_Factory(MembersInjector<ReleaseNotesOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ReleaseNotesOffer get() {
    ReleaseNotesOffer instance = new ReleaseNotesOffer();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReleaseNotesOffer> create(
      MembersInjector<ReleaseNotesOffer> membersInjector) {
    return new ReleaseNotesOffer_Factory(membersInjector);
  }
}
