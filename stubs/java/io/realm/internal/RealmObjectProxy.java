// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java 3.x): the type of Realm's generated proxies.
// The in-memory stand-in makes no proxies, so no object is ever one; the beans only test for it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
