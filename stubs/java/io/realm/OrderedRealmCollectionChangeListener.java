// Stand-in for io.realm.OrderedRealmCollectionChangeListener (Realm Java 3.x). changeSet is null only
// for the first call of an async query, when it has loaded.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {

    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
