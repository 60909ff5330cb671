/*
 * Dagger factory that builds a new MessagesObservable on every get() and then has the members
 * injector fill its fields, so no instance is shared unless a caller keeps it.
 */
package cat.joanpujol.eltemps.android.base.services.observables;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MessagesObservable_Factory implements Factory<MessagesObservable>
{
    private final MembersInjector<MessagesObservable> membersInjector;

    public MessagesObservable_Factory(MembersInjector<MessagesObservable> membersInjector)
    {
        this.membersInjector = membersInjector;
    }

    @Override
    public MessagesObservable get()
    {
        MessagesObservable instance = new MessagesObservable();
        // Injection has to follow construction, because the client is a field and not a
        // constructor argument.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessagesObservable> create(
            MembersInjector<MessagesObservable> membersInjector)
    {
        return new MessagesObservable_Factory(membersInjector);
    }
}
