/*
 * Builds CatTownPredictionStateFragment instances for the dependency graph: get() creates a new
 * fragment with its no-argument constructor and then passes it to the stored members injector, so
 * each returned instance already has its fields filled.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CatTownPredictionStateFragment_Factory implements Factory<CatTownPredictionStateFragment> {
    private final MembersInjector<CatTownPredictionStateFragment> catTownPredictionStateFragmentMembersInjector;

    public CatTownPredictionStateFragment_Factory(MembersInjector<CatTownPredictionStateFragment> catTownPredictionStateFragmentMembersInjector) {
        this.catTownPredictionStateFragmentMembersInjector = catTownPredictionStateFragmentMembersInjector;
    }

    @Override
    public CatTownPredictionStateFragment get() {
        CatTownPredictionStateFragment instance = new CatTownPredictionStateFragment();
        // Injection runs after construction because the fragment receives its dependencies through
        // fields, not through constructor parameters.
        catTownPredictionStateFragmentMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CatTownPredictionStateFragment> create(MembersInjector<CatTownPredictionStateFragment> catTownPredictionStateFragmentMembersInjector) {
        return new CatTownPredictionStateFragment_Factory(catTownPredictionStateFragmentMembersInjector);
    }
}
