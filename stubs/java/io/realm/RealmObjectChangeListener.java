// Stand-in for io.realm.RealmObjectChangeListener (Realm Java 3.x).
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T object, ObjectChangeSet changeSet);
}
