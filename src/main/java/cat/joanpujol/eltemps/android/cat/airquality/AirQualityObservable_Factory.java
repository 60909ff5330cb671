/*
 * Creates a new AirQualityObservable on each get() and has the held members injector set its
 * fields before returning it, so callers receive an instance whose fields are already set.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AirQualityObservable_Factory implements Factory<AirQualityObservable> {
  private final MembersInjector<AirQualityObservable> membersInjector;

  public AirQualityObservable_Factory(MembersInjector<AirQualityObservable> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AirQualityObservable get() {
    AirQualityObservable instance = new AirQualityObservable();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AirQualityObservable> create(
      MembersInjector<AirQualityObservable> membersInjector) {
    return new AirQualityObservable_Factory(membersInjector);
  }
}
