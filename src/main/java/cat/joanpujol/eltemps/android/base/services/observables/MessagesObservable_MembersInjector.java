/*
 * Supplies MessagesObservable's client field from a Provider of OkHttpClient, asking the provider
 * again on each injectMembers call.
 */
package cat.joanpujol.eltemps.android.base.services.observables;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesObservable_MembersInjector
        implements MembersInjector<MessagesObservable>
{
    private final Provider<OkHttpClient> clientProvider;

    public MessagesObservable_MembersInjector(Provider<OkHttpClient> clientProvider)
    {
        this.clientProvider = clientProvider;
    }

    @Override
    public void injectMembers(MessagesObservable instance)
    {
        // A null instance is rejected with NullPointerException before the provider is touched.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-private field directly, which requires both classes to be in the same
        // package; whether clients are shared depends on the provider.
        instance.client = clientProvider.get();
    }

    public static MembersInjector<MessagesObservable> create(
            Provider<OkHttpClient> clientProvider)
    {
        return new MessagesObservable_MembersInjector(clientProvider);
    }
}
