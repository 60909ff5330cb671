/*
 * Creates MSForecastService with its no-argument constructor and then hands it to membersInjector.
 * Every get() therefore yields a new instance with all five dependencies set.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSForecastService_Factory implements Factory<MSForecastService> {
  private final MembersInjector<MSForecastService> membersInjector;

  public MSForecastService_Factory(MembersInjector<MSForecastService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSForecastService get() {
    MSForecastService instance = new MSForecastService();
    // The instance is usable only after this call, since its fields start out null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the injector in a factory.
   */
  public static Factory<MSForecastService> create(MembersInjector<MSForecastService> membersInjector) {
    return new MSForecastService_Factory(membersInjector);
  }
}
