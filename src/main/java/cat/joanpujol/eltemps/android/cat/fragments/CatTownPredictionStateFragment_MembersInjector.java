/*
 * Fills the injectable fields of a CatTownPredictionStateFragment from providers supplied at
 * construction. injectMembers first delegates to the base-class injector, so the fields declared
 * on BaseTownPredictionStateFragment are set first. It then assigns this class's own fields with
 * one provider call each. The cached forecast service is handled differently: it receives a lazy
 * wrapper instead of an instance, so that provider is not called until the fragment first asks for
 * the service. The static create method only calls the constructor.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.fragments.BaseTownPredictionStateFragment;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastCachedDataService;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.data.service.MSTextForecastService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CatTownPredictionStateFragment_MembersInjector implements MembersInjector<CatTownPredictionStateFragment> {
    /**
     * Covers the fields declared on the superclass. The remaining providers cover the fields
     * assigned directly in injectMembers.
     */
    private final MembersInjector<BaseTownPredictionStateFragment> baseTownPredictionStateFragmentMembersInjector;
    private final Provider<ElTempsBaseApplication> applicationProvider;
    private final Provider<CurrentApplicationState> appStateProvider;
    private final Provider<CurrentPlaceObservable> currentPlaceObservableProvider;
    private final Provider<MSForecastService> forecastServiceProvider;
    private final Provider<MSTextForecastService> textForecastServiceProvider;
    private final Provider<MSForecastCachedDataService> cachedForecastServiceProvider;

    public CatTownPredictionStateFragment_MembersInjector(MembersInjector<BaseTownPredictionStateFragment> baseTownPredictionStateFragmentMembersInjector, Provider<ElTempsBaseApplication> applicationProvider, Provider<CurrentApplicationState> appStateProvider, Provider<CurrentPlaceObservable> currentPlaceObservableProvider, Provider<MSForecastService> forecastServiceProvider, Provider<MSTextForecastService> textForecastServiceProvider, Provider<MSForecastCachedDataService> cachedForecastServiceProvider) {
        this.baseTownPredictionStateFragmentMembersInjector = baseTownPredictionStateFragmentMembersInjector;
        this.applicationProvider = applicationProvider;
        this.appStateProvider = appStateProvider;
        this.currentPlaceObservableProvider = currentPlaceObservableProvider;
        this.forecastServiceProvider = forecastServiceProvider;
        this.textForecastServiceProvider = textForecastServiceProvider;
        this.cachedForecastServiceProvider = cachedForecastServiceProvider;
    }

    @Override
    public void injectMembers(CatTownPredictionStateFragment instance) {
        // A null target is rejected up front with an explicit message, instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected before this class's own fields.
        baseTownPredictionStateFragmentMembersInjector.injectMembers(instance);
        instance.app = applicationProvider.get();
        instance.appState = appStateProvider.get();
        instance.currentPlaceObservable = currentPlaceObservableProvider.get();
        instance.forecastService = forecastServiceProvider.get();
        instance.textForecastService = textForecastServiceProvider.get();
        // DoubleCheckLazy wraps the provider in a Lazy that calls it on the first get() and
        // returns that same value afterwards. The cached service is therefore obtained at most
        // once per fragment, and only if the fragment uses it.
        instance.cachedForecastService = DoubleCheckLazy.create(cachedForecastServiceProvider);
    }

    public static MembersInjector<CatTownPredictionStateFragment> create(MembersInjector<BaseTownPredictionStateFragment> baseTownPredictionStateFragmentMembersInjector, Provider<ElTempsBaseApplication> applicationProvider, Provider<CurrentApplicationState> appStateProvider, Provider<CurrentPlaceObservable> currentPlaceObservableProvider, Provider<MSForecastService> forecastServiceProvider, Provider<MSTextForecastService> textForecastServiceProvider, Provider<MSForecastCachedDataService> cachedForecastServiceProvider) {
        return new CatTownPredictionStateFragment_MembersInjector(baseTownPredictionStateFragmentMembersInjector, applicationProvider, appStateProvider, currentPlaceObservableProvider, forecastServiceProvider, textForecastServiceProvider, cachedForecastServiceProvider);
    }
}
