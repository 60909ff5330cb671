// Stand-in for io.realm.RealmObject (Realm Java 3.x): the base of the stored beans. A bean is managed
// once the in-memory store holds it; only a managed object takes change listeners, which are told on
// the main thread after a commit that changed it or an object it links to.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object; null while it is unmanaged. */
    transient RealmStore store;

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        removeListener(listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        store.addObjectListener(this, listener);
    }

    private void removeListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
        }
        store.removeObjectListener(this, listener);
    }
}
