// Stand-in for io.realm.DynamicRealm (Realm Java 3.x): what a migration is handed; here it only gives
// the schema of the in-memory store.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
