/*
 * Dagger factory that constructs a new CurrentApplicationState on every get(), pulling the
 * application and Gson from their providers at that moment. The PlacesManager provider is not
 * called here; it is wrapped so that the state object resolves it later, on demand.
 */
package cat.joanpujol.eltemps.android.base.state;

import cat.joanpujol.eltemps.android.base.BaseApplication;

import com.google.gson.Gson;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentApplicationState_Factory implements Factory<CurrentApplicationState>
{
    private final Provider<BaseApplication> applicationProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Kept as a Provider rather than an instance, so building the state never builds a
     * PlacesManager by itself.
     */
    private final Provider<PlacesManager> placesManagerProvider;

    public CurrentApplicationState_Factory(Provider<BaseApplication> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<PlacesManager> placesManagerProvider)
    {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
        this.placesManagerProvider = placesManagerProvider;
    }

    @Override
    public CurrentApplicationState get()
    {
        // DoubleCheckLazy calls placesManagerProvider at most once per state instance, on its
        // first get(), and returns that same PlacesManager afterwards.
        return new CurrentApplicationState(
                applicationProvider.get(), gsonProvider.get(), DoubleCheckLazy.create(placesManagerProvider));
    }

    public static Factory<CurrentApplicationState> create(
            Provider<BaseApplication> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<PlacesManager> placesManagerProvider)
    {
        return new CurrentApplicationState_Factory(
                applicationProvider, gsonProvider, placesManagerProvider);
    }
}
