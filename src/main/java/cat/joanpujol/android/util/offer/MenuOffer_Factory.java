/*
 * Dagger factory for MenuOffer: it creates the object with its no-argument constructor and then
 * lets the members injector fill its fields, so each get() returns a new, fully set instance.
 */
package cat.joanpujol.android.util.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MenuOffer_Factory implements Factory<MenuOffer> {
  private final MembersInjector<MenuOffer> membersInjector;

  public MenuOffer_Factory(MembersInjector<MenuOffer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MenuOffer get() {
    MenuOffer instance = new MenuOffer();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MenuOffer> create(MembersInjector<MenuOffer> membersInjector) {
    return new MenuOffer_Factory(membersInjector);
  }
}
