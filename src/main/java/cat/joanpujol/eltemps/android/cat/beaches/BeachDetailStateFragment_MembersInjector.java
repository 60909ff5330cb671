/*
 * Fills the dependency fields of a BeachDetailStateFragment from providers. injectMembers first
 * runs the BaseFragment injector, then takes one value from each provider for realm,
 * forecastService and platgesService. create is a static shorthand for the constructor and takes
 * the same four arguments.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class BeachDetailStateFragment_MembersInjector implements MembersInjector<BeachDetailStateFragment> {
  private final MembersInjector<BaseFragment> parentInjector;

  private final Provider<Realm> realmProvider;

  private final Provider<MSForecastService> forecastServiceProvider;

  private final Provider<PlatgesService> platgesServiceProvider;

  public BeachDetailStateFragment_MembersInjector(
      MembersInjector<BaseFragment> parentInjector,
      Provider<Realm> realmProvider,
      Provider<MSForecastService> forecastServiceProvider,
      Provider<PlatgesService> platgesServiceProvider) {
    this.parentInjector = parentInjector;
    this.realmProvider = realmProvider;
    this.forecastServiceProvider = forecastServiceProvider;
    this.platgesServiceProvider = platgesServiceProvider;
  }

  @Override
  public void injectMembers(BeachDetailStateFragment instance) {
    // A null fragment is rejected before any provider is asked, so no Realm is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each injection takes a value from the provider; the fragment closes the Realm it receives
    // here in its onDestroy.
    instance.realm = realmProvider.get();
    instance.forecastService = forecastServiceProvider.get();
    instance.platgesService = platgesServiceProvider.get();
  }

  public static MembersInjector<BeachDetailStateFragment> create(
      MembersInjector<BaseFragment> parentInjector,
      Provider<Realm> realmProvider,
      Provider<MSForecastService> forecastServiceProvider,
      Provider<PlatgesService> platgesServiceProvider) {
    return new BeachDetailStateFragment_MembersInjector(
        parentInjector, realmProvider, forecastServiceProvider, platgesServiceProvider);
  }
}
