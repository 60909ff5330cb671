/*
 * Returns a new WidgetOffer on each get() call, passing it through the members injector first so
 * its stats and context are set; no instance is cached.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WidgetOffer_Factory implements Factory<WidgetOffer> {
  private final MembersInjector<WidgetOffer> membersInjector;

  public WidgetOffer_Factory(MembersInjector<WidgetOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WidgetOffer get() {
    WidgetOffer offer = new WidgetOffer();
    membersInjector.injectMembers(offer);
    return offer;
  }

  public static Factory<WidgetOffer> create(MembersInjector<WidgetOffer> membersInjector) {
    return new WidgetOffer_Factory(membersInjector);
  }
}
