/*
 * Builds CatTownPredictionTextualFragment instances for the dependency graph: get() creates a new
 * fragment with its no-argument constructor and then passes it to the stored members injector, so
 * each returned fragment already has its fields filled.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatTownPredictionTextualFragment_Factory implements Factory<CatTownPredictionTextualFragment> {
    private final MembersInjector<CatTownPredictionTextualFragment> catTownPredictionTextualFragmentMembersInjector;

    public CatTownPredictionTextualFragment_Factory(MembersInjector<CatTownPredictionTextualFragment> catTownPredictionTextualFragmentMembersInjector) {
        this.catTownPredictionTextualFragmentMembersInjector = catTownPredictionTextualFragmentMembersInjector;
    }

    @Override
    public CatTownPredictionTextualFragment get() {
        CatTownPredictionTextualFragment instance = new CatTownPredictionTextualFragment();
        // Injection follows construction because the fragment takes its dependencies as fields,
        // not as constructor arguments.
        catTownPredictionTextualFragmentMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CatTownPredictionTextualFragment> create(MembersInjector<CatTownPredictionTextualFragment> catTownPredictionTextualFragmentMembersInjector) {
        return new CatTownPredictionTextualFragment_Factory(catTownPredictionTextualFragmentMembersInjector);
    }
}
