/*
 * Fills the injected fields of BeachesActivity from providers. ElTempsBaseActivity's own fields
 * are injected first, then each field in this class receives a value from its provider. The static
 * create method and the constructor take the same six arguments and only store them.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class BeachesActivity_MembersInjector
        implements MembersInjector<BeachesActivity> {
    @Override
    public void injectMembers(BeachesActivity instance) {
        // A null instance fails fast with a clear message instead of failing on the first field
        // write.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The base class injector runs first, so inherited fields are set before this class's own.
        beachesActivity$ElTempsBaseActivity$MembersInjector.injectMembers(instance);
        instance.platgesService = platgesServiceProvider.get();
        // adUnitId receives the value of beachCodeProvider.
        instance.adUnitId = beachCodeProvider.get();
        instance.premiumVersionInfo = premiumVersionInfoProvider.get();
        instance.realm = realmProvider.get();
        // Each field calls get() once per injection, so how many instances exist is decided by the
        // providers, not here.
        instance.newOptionsStats = newOptionsStatsProvider.get();
    }

    public static MembersInjector<BeachesActivity> create(
            MembersInjector<ElTempsBaseActivity> beachesActivity$ElTempsBaseActivity$MembersInjector,
            Provider<PlatgesService> platgesServiceProvider, Provider<String> beachCodeProvider,
            Provider<PremiumVersionInfo> premiumVersionInfoProvider,
            Provider<Realm> realmProvider,
            Provider<NewOptionsStats> newOptionsStatsProvider) {
        // Same as calling the constructor; callers can use either.
        return new BeachesActivity_MembersInjector(beachesActivity$ElTempsBaseActivity$MembersInjector,
                platgesServiceProvider, beachCodeProvider, premiumVersionInfoProvider,
                realmProvider, newOptionsStatsProvider);
    }

    private final MembersInjector<ElTempsBaseActivity> beachesActivity$ElTempsBaseActivity$MembersInjector;
    private final Provider<PlatgesService> platgesServiceProvider;
    private final Provider<String> beachCodeProvider;
    private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;
    private final Provider<Realm> realmProvider;
    private final Provider<NewOptionsStats> newOptionsStatsProvider;

    public BeachesActivity_MembersInjector(
            MembersInjector<ElTempsBaseActivity> beachesActivity$ElTempsBaseActivity$MembersInjector,
            Provider<PlatgesService> platgesServiceProvider, Provider<String> beachCodeProvider,
            Provider<PremiumVersionInfo> premiumVersionInfoProvider,
            Provider<Realm> realmProvider,
            Provider<NewOptionsStats> newOptionsStatsProvider) {
        this.beachesActivity$ElTempsBaseActivity$MembersInjector = beachesActivity$ElTempsBaseActivity$MembersInjector;
        this.platgesServiceProvider = platgesServiceProvider;
        this.beachCodeProvider = beachCodeProvider;
        this.premiumVersionInfoProvider = premiumVersionInfoProvider;
        this.realmProvider = realmProvider;
        this.newOptionsStatsProvider = newOptionsStatsProvider;
    }
}
