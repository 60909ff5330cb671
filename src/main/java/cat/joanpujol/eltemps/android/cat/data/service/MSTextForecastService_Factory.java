/*
 * Creates MSTextForecastService with its no-argument constructor and then injects its forecast
 * source and cache through membersInjector. Each get() returns a new instance.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSTextForecastService_Factory implements Factory<MSTextForecastService> {
  private final MembersInjector<MSTextForecastService> membersInjector;

  public MSTextForecastService_Factory(MembersInjector<MSTextForecastService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSTextForecastService get() {
    MSTextForecastService instance = new MSTextForecastService();
    // The service's fields are unset until this call completes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the injector in a factory.
   */
  public static Factory<MSTextForecastService> create(MembersInjector<MSTextForecastService> membersInjector) {
    return new MSTextForecastService_Factory(membersInjector);
  }
}
