// Stand-in for io.realm.RealmList (Realm Java 3.x): a list of beans. Once its owner is stored the list
// is managed: it changes only inside a write transaction, and an unmanaged object put in it is stored
// (a known primary key updates the stored object). deleteAllFromRealm removes its objects from the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final List<E> items = new ArrayList<>();
    /** The store of the list's owner; null while the list is unmanaged. */
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, manage(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, manage(object));
    }

    @Override
    public E remove(int location) {
        checkWritable();
        modCount++;
        return items.remove(location);
    }

    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
        store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<>(items));
        items.clear();
        modCount++;
        return true;
    }

    private E manage(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        checkWritable();
        return store == null ? object : store.copyIn(object, true);
    }

    private void checkWritable() {
        if (store != null) {
            store.checkInTransaction();
        }
    }
}
