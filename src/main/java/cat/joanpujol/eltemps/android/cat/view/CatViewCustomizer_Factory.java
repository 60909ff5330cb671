/*
 * Builds CatViewCustomizer instances for Dagger: each get call creates a new one and fills its
 * injected fields through the given members injector before returning it.
 */
package cat.joanpujol.eltemps.android.cat.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatViewCustomizer_Factory implements Factory<CatViewCustomizer> {
  private final MembersInjector<CatViewCustomizer> membersInjector;

  public CatViewCustomizer_Factory(MembersInjector<CatViewCustomizer> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CatViewCustomizer get() {
    CatViewCustomizer customizer = new CatViewCustomizer();
    // Injection has to happen before returning, since backgroundForWeather reads
    // currentApplicationState.
    membersInjector.injectMembers(customizer);
    return customizer;
  }

  public static Factory<CatViewCustomizer> create(MembersInjector<CatViewCustomizer> membersInjector) {
    return new CatViewCustomizer_Factory(membersInjector);
  }
}
