// Stand-in for io.realm.OrderedRealmCollection (Realm Java 3.x): RealmResults and RealmList are lists.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
}
