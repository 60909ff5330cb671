/*
 * Dagger factory that builds a new PlacesManager on every get(), taking the application and Gson
 * from their providers. Each call produces a separate manager with its own in-memory maps, loaded
 * from preferences during construction.
 */
package cat.joanpujol.eltemps.android.base.state;

import cat.joanpujol.eltemps.android.base.BaseApplication;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesManager_Factory implements Factory<PlacesManager>
{
    private final Provider<BaseApplication> applicationProvider;
    private final Provider<Gson> gsonProvider;

    public PlacesManager_Factory(Provider<BaseApplication> applicationProvider,
            Provider<Gson> gsonProvider)
    {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PlacesManager get()
    {
        // The providers are asked again on every call; nothing is cached here.
        return new PlacesManager(applicationProvider.get(), gsonProvider.get());
    }

    public static Factory<PlacesManager> create(Provider<BaseApplication> applicationProvider,
            Provider<Gson> gsonProvider)
    {
        return new PlacesManager_Factory(applicationProvider, gsonProvider);
    }
}
