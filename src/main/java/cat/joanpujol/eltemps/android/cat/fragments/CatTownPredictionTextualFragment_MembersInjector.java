/*
 * Fills a CatTownPredictionTextualFragment's injectable fields from providers given at
 * construction. Base-class fields are filled first, through the BaseLoadingFragment injector, and
 * then this class's own fields. Three fields get a single value from their provider at injection
 * time. The loading-error helper field gets the provider itself, so the fragment calls get()
 * whenever it needs a helper. create only calls the constructor.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import cat.joanpujol.android.fragment.BaseLoadingFragment;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTownPredictionTextualFragment_MembersInjector implements MembersInjector<CatTownPredictionTextualFragment> {
    private final MembersInjector<BaseLoadingFragment> baseLoadingFragmentMembersInjector;
    private final Provider<UnitsSerializer> unitsSerializerProvider;
    private final Provider<ViewCustomizer> viewCustomizerProvider;
    private final Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider;
    private final Provider<MSForecastService> forecastServiceProvider;

    public CatTownPredictionTextualFragment_MembersInjector(MembersInjector<BaseLoadingFragment> baseLoadingFragmentMembersInjector, Provider<UnitsSerializer> unitsSerializerProvider, Provider<ViewCustomizer> viewCustomizerProvider, Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider, Provider<MSForecastService> forecastServiceProvider) {
        this.baseLoadingFragmentMembersInjector = baseLoadingFragmentMembersInjector;
        this.unitsSerializerProvider = unitsSerializerProvider;
        this.viewCustomizerProvider = viewCustomizerProvider;
        this.loadingErrorViewHelperProvider = loadingErrorViewHelperProvider;
        this.forecastServiceProvider = forecastServiceProvider;
    }

    @Override
    public void injectMembers(CatTownPredictionTextualFragment instance) {
        // A null target is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected before the subclass's own fields.
        baseLoadingFragmentMembersInjector.injectMembers(instance);
        instance.unitsSerializer = unitsSerializerProvider.get();
        instance.viewCustomizer = viewCustomizerProvider.get();
        // The provider object itself is stored here, not an instance, to match the fragment's
        // Provider<LoadingErrorViewHelper> field.
        instance.loadingErrorViewHelperProvider = loadingErrorViewHelperProvider;
        instance.forecastService = forecastServiceProvider.get();
    }

    public static MembersInjector<CatTownPredictionTextualFragment> create(MembersInjector<BaseLoadingFragment> baseLoadingFragmentMembersInjector, Provider<UnitsSerializer> unitsSerializerProvider, Provider<ViewCustomizer> viewCustomizerProvider, Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider, Provider<MSForecastService> forecastServiceProvider) {
        return new CatTownPredictionTextualFragment_MembersInjector(baseLoadingFragmentMembersInjector, unitsSerializerProvider, viewCustomizerProvider, loadingErrorViewHelperProvider, forecastServiceProvider);
    }
}
