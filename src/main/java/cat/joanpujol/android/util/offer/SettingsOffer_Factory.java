/*
 * Builds a new SettingsOffer on every get() call and passes it to the members injector before
 * returning it, so callers always receive an offer with stats and context set and nothing is
 * cached.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SettingsOffer_Factory implements Factory<SettingsOffer> {
  private final MembersInjector<SettingsOffer> membersInjector;

  public SettingsOffer_Factory(MembersInjector<SettingsOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingsOffer get() {
    SettingsOffer offer = new SettingsOffer();
    membersInjector.injectMembers(offer);
    return offer;
  }

  public static Factory<SettingsOffer> create(MembersInjector<SettingsOffer> membersInjector) {
    return new SettingsOffer_Factory(membersInjector);
  }
}
