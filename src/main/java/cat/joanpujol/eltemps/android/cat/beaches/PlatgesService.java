/*
 * Keeps a local Realm store in step with the beaches API reached through PlatgesObservable. List
 * refreshes fetch over the network and pass the result to persistBeaches, which upserts each beach
 * by its codi field in one transaction and returns detached copies. refreshBeach splits a
 * composite code on '#', fetches that one beach and copies its data into the stored record with
 * the full code. Both methods that take a Realm from realmProvider close it themselves, while
 * queryBeachesByCodes reads from a Realm the caller owns and keeps open.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.Completable;
import rx.Single;

/**
 * Processos relacionats amb el servei de platges
 *
 */
public class PlatgesService {

    PlatgesObservable observable;
    Provider<Realm> realmProvider;

    private List<Platja> persistBeaches(List<Platja> beaches) {
        List<Platja> persistedBeaches = new ArrayList<>();

        Realm realm = realmProvider.get();
        realm.beginTransaction();

        for (Platja beach : beaches) {
            // Buscamos la platja a persistir
            RealmQuery<Platja> query1 = realm.where(Platja.class);
            query1.equalTo("codi", beach.getCodi());
            Platja managedBeach = query1.findFirst();
            // A beach not yet stored is copied whole; an existing one only receives what
            // copyBasicInfoTo writes, so its other stored fields are kept.
            if (managedBeach == null) {
                // Platja nova
                managedBeach = realm.copyToRealm(beach);
            } else {
                // Actualitzem la platja existent amb el contingut de la versio de network
                beach.copyBasicInfoTo(managedBeach);
            }
            // Detached copies are returned because the Realm is closed at the end of this method
            // and managed objects would no longer be readable.
            persistedBeaches.add(realm.copyFromRealm(managedBeach));
        }

        realm.commitTransaction();
        realm.close();

        return persistedBeaches;
    }

    public Completable refreshAllBeaches() {
        return observable.loadAllBeaches()
                .doOnSuccess(this::persistBeaches)
                .toCompletable();
    }

    public Single<List<Platja>> refreshBeachesByTown(String townCode) {
        return observable.loadBeachesByTown(townCode)
                .map(this::persistBeaches);
    }

    public RealmResults queryBeachesByCodes(List<Platja> beaches, Realm managedRealm) {
        List<String> beachCodes = new ArrayList<>();
        for (Platja beach : beaches) {
            beachCodes.add(beach.getCodi());
        }

        RealmQuery<Platja> query = managedRealm.where(Platja.class);
        query.in("codi", beachCodes.toArray(new String[]{}));
        return query.findAll();
    }

    public Completable refreshBeach(Platja beach) {
        String beachCode = beach.getCodi();
        // For example "123#ABC" gives code "123" and type "ABC"; a code without '#' makes index 1
        // throw ArrayIndexOutOfBoundsException from refreshBeach itself, before any Completable is
        // returned.
        String completeBeachCode[] = beachCode.split("#");
        String beachCodeCode = completeBeachCode[0];
        String beachCodeType = completeBeachCode[1];

        return observable.loadBeach(beachCodeCode, beachCodeType)
                .map(newBeach -> {
                    Realm managedRealm = realmProvider.get();
                    try {
                        managedRealm.beginTransaction();
                        RealmQuery<Platja> query1 = managedRealm.where(Platja.class);
                        // The stored record is looked up by the full composite code, not by the
                        // split parts sent to the server.
                        query1.equalTo("codi", beachCode);
                        Platja managedBeach = query1.findFirst();

                        newBeach.copyTo(managedBeach);

                        managedRealm.commitTransaction();
                        return managedBeach;
                    } finally {
                        managedRealm.close();
                    }
                })
                .toCompletable();
    }
}
