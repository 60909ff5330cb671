// Stand-in for io.realm.RealmModel (Realm Java 3.x): the marker of classes that Realm stores.
package io.realm;

public interface RealmModel {
}
