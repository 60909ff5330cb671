/*
 * Supplies AirQualityService instances for dependency injection: each get() makes a new service
 * and fills its observable and Realm provider through the held members injector before returning
 * it.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AirQualityService_Factory implements Factory<AirQualityService> {
  private final MembersInjector<AirQualityService> membersInjector;

  public AirQualityService_Factory(MembersInjector<AirQualityService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AirQualityService get() {
    AirQualityService instance = new AirQualityService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AirQualityService> create(
      MembersInjector<AirQualityService> membersInjector) {
    return new AirQualityService_Factory(membersInjector);
  }
}
