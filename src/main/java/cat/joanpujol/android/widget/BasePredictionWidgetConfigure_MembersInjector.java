/*
 * Sets the dependency fields of a BasePredictionWidgetConfigure through Dagger's MembersInjector.
 * The create factory and the constructor capture one BaseActivity injector and ten Providers.
 * injectMembers first hands the instance to the BaseActivity injector, then assigns each of the
 * ten fields from its Provider's get(). An injector holds no state besides these final references,
 * so one injector can serve many instances.
 */
package cat.joanpujol.android.widget;

import android.location.LocationManager;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.activity.BaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.intent.BaseIntentNames;
import cat.joanpujol.eltemps.android.base.services.PlacesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePredictionWidgetConfigure_MembersInjector
    implements MembersInjector<BasePredictionWidgetConfigure> {
  /**
   * Fills the members declared for BaseActivity, so those members are set before the ten subclass
   * fields assigned here.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<BaseIntentNames> baseIntentNamesProvider;
  private final Provider<PlacesService> placesServiceProvider;
  private final Provider<BaseApplication> applicationProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;
  /**
   * Raw Class provider: its value is assigned as-is to premiumOfferActivity, with no generic type
   * check.
   */
  private final Provider<Class> premiumOfferActivityProvider;
  private final Provider<Integer> applicationVersionProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<CurrentPlaceObservable> currentPlaceObservableProvider;

  /**
   * Stores each argument without a null check, so a null Provider only fails when injectMembers
   * calls it.
   */
  public BasePredictionWidgetConfigure_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StoreManager> storeManagerProvider,
      Provider<BaseIntentNames> baseIntentNamesProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<BaseApplication> applicationProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Class> premiumOfferActivityProvider,
      Provider<Integer> applicationVersionProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CurrentPlaceObservable> currentPlaceObservableProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.storeManagerProvider = storeManagerProvider;
    this.baseIntentNamesProvider = baseIntentNamesProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.applicationProvider = applicationProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.premiumOfferActivityProvider = premiumOfferActivityProvider;
    this.applicationVersionProvider = applicationVersionProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.currentPlaceObservableProvider = currentPlaceObservableProvider;
  }

  @Override
  public void injectMembers(BasePredictionWidgetConfigure instance) {
    // A null instance is rejected up front with an explicit message, before any injector or
    // Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first. The assignments below call each Provider once per
    // injectMembers call, so injecting the same instance twice calls every get() twice.
    supertypeInjector.injectMembers(instance);
    // The fields are written directly, so none of them can be private in
    // BasePredictionWidgetConfigure.
    instance.storeManager = storeManagerProvider.get();
    instance.baseIntentNames = baseIntentNamesProvider.get();
    instance.placesService = placesServiceProvider.get();
    instance.application = applicationProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.premiumOfferActivity = premiumOfferActivityProvider.get();
    instance.applicationVersion = applicationVersionProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.currentPlaceObservable = currentPlaceObservableProvider.get();
  }

  /**
   * Static factory that forwards its eleven arguments to the constructor in the same order and
   * returns the result as the MembersInjector interface type.
   */
  public static MembersInjector<BasePredictionWidgetConfigure> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StoreManager> storeManagerProvider,
      Provider<BaseIntentNames> baseIntentNamesProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<BaseApplication> applicationProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<Class> premiumOfferActivityProvider,
      Provider<Integer> applicationVersionProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CurrentPlaceObservable> currentPlaceObservableProvider) {  
    return new BasePredictionWidgetConfigure_MembersInjector(
        supertypeInjector,
        storeManagerProvider,
        baseIntentNamesProvider,
        placesServiceProvider,
        applicationProvider,
        themeManagerProvider,
        premiumVersionInfoProvider,
        premiumOfferActivityProvider,
        applicationVersionProvider,
        locationManagerProvider,
        currentPlaceObservableProvider);
  }
}
