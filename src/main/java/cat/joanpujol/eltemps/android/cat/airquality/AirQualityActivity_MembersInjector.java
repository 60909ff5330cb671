/*
 * Fills the injected fields of an AirQualityActivity from Dagger providers. injectMembers first
 * lets the superclass injector fill the fields declared in ElTempsBaseActivity. It then calls get
 * on each of the eight providers once per injection and stores the value in the matching field, so
 * whether a new object arrives depends on the provider. The static create method builds an
 * instance from the same providers.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.android.location.CurrentLocationObservable;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class AirQualityActivity_MembersInjector implements MembersInjector<AirQualityActivity> {
	private final MembersInjector<ElTempsBaseActivity> superInjector;
	/**
	 * The only String binding the activity receives; its value lands in userLocale.
	 */
	private final Provider<String> stringProvider;

	private final Provider<PremiumVersionInfo> premiumInfoProvider;

	private final Provider<CurrentLocationObservable> currentLocationObservableProvider;

	private final Provider<Realm> realmProvider;

	private final Provider<AirQualityService> airQualityServiceProvider;

	private final Provider<UnitsSerializer> unitsSerializerProvider;

	private final Provider<ElTempsBaseApplication> applicationProvider;

	private final Provider<NewOptionsStats> newOptionsStatsProvider;

	public AirQualityActivity_MembersInjector(
			MembersInjector<ElTempsBaseActivity> superInjector,
			Provider<String> stringProvider,
			Provider<PremiumVersionInfo> premiumInfoProvider,
			Provider<CurrentLocationObservable> currentLocationObservableProvider,
			Provider<Realm> realmProvider,
			Provider<AirQualityService> airQualityServiceProvider,
			Provider<UnitsSerializer> unitsSerializerProvider,
			Provider<ElTempsBaseApplication> applicationProvider,
			Provider<NewOptionsStats> newOptionsStatsProvider) {  
		this.superInjector = superInjector;
		this.stringProvider = stringProvider;
		this.premiumInfoProvider = premiumInfoProvider;
		this.currentLocationObservableProvider = currentLocationObservableProvider;
		this.realmProvider = realmProvider;
		this.airQualityServiceProvider = airQualityServiceProvider;
		this.unitsSerializerProvider = unitsSerializerProvider;
		this.applicationProvider = applicationProvider;
		this.newOptionsStatsProvider = newOptionsStatsProvider;
	}

	@Override
	public void injectMembers(AirQualityActivity instance) {
		// A null target fails at once with a message rather than on the first field assignment.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The superclass injector runs first, so the base activity's fields are filled before
		// those declared in AirQualityActivity.
		superInjector.injectMembers(instance);
		instance.userLocale = stringProvider.get();
		instance.premiumInfo = premiumInfoProvider.get();
		instance.currentLocationObservable = currentLocationObservableProvider.get();
		instance.realm = realmProvider.get();
		instance.airQualityService = airQualityServiceProvider.get();
		instance.unitsSerializer = unitsSerializerProvider.get();
		instance.application = applicationProvider.get();
		instance.newOptionsStats = newOptionsStatsProvider.get();
	}

	/**
	 * Equivalent to calling the constructor; the argument order must match the constructor's
	 * parameter list.
	 */
	public static MembersInjector<AirQualityActivity> create(MembersInjector<ElTempsBaseActivity> superInjector, Provider<String> stringProvider, Provider<PremiumVersionInfo> premiumInfoProvider, Provider<CurrentLocationObservable> currentLocationObservableProvider, Provider<Realm> realmProvider, Provider<AirQualityService> airQualityServiceProvider, Provider<UnitsSerializer> unitsSerializerProvider, Provider<ElTempsBaseApplication> applicationProvider, Provider<NewOptionsStats> newOptionsStatsProvider) {  
		return new AirQualityActivity_MembersInjector(superInjector, stringProvider, premiumInfoProvider, currentLocationObservableProvider, realmProvider, airQualityServiceProvider, unitsSerializerProvider, applicationProvider, newOptionsStatsProvider);
	}
}
