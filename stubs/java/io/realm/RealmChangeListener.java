// Stand-in for io.realm.RealmChangeListener (Realm Java 3.x).
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T element);
}
