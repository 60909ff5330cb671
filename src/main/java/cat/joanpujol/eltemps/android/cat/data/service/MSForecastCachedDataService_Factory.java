/*
 * Builds MSForecastCachedDataService with its no-argument constructor and passes each new instance
 * to membersInjector to fill its fields. Every get() therefore returns a separate, fully injected
 * instance.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSForecastCachedDataService_Factory implements Factory<MSForecastCachedDataService> {
  private final MembersInjector<MSForecastCachedDataService> membersInjector;

  public MSForecastCachedDataService_Factory(MembersInjector<MSForecastCachedDataService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSForecastCachedDataService get() {
    MSForecastCachedDataService instance = new MSForecastCachedDataService();
    // Injection must follow construction, since the service's fields are only assigned by the
    // injector.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the injector in a factory.
   */
  public static Factory<MSForecastCachedDataService> create(MembersInjector<MSForecastCachedDataService> membersInjector) {
    return new MSForecastCachedDataService_Factory(membersInjector);
  }
}
