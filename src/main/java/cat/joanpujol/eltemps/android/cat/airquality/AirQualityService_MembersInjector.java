/*
 * Sets AirQualityService's package-private fields from the providers it holds, and throws
 * NullPointerException for a null target. The constructor and create only keep the providers;
 * nothing is resolved until injectMembers is called.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class AirQualityService_MembersInjector
    implements MembersInjector<AirQualityService> {
  private final Provider<AirQualityObservable> observableProvider;
  private final Provider<Realm> realmProvider;

  public AirQualityService_MembersInjector(
      Provider<AirQualityObservable> observableProvider, Provider<Realm> realmProvider) {
    this.observableProvider = observableProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(AirQualityService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The observable is resolved once, at injection time.
    instance.observable = observableProvider.get();
    // The provider itself is stored, not a Realm, so the service can open and close a Realm on
    // each save.
    instance.realmProvider = realmProvider;
  }

  public static MembersInjector<AirQualityService> create(
      Provider<AirQualityObservable> observableProvider, Provider<Realm> realmProvider) {
    return new AirQualityService_MembersInjector(observableProvider, realmProvider);
  }
}
