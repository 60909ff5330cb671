// Stand-in for io.realm.Realm (Realm Java 3.x): an in-memory Realm. Every instance opened on the same
// configuration shares one store for the life of the process (RealmStore): one table per bean class,
// primary keys, write transactions that one thread at a time holds, and change notifications on the
// main thread after each commit. As in Realm, results of a main-thread instance take in other threads'
// commits when the listeners are told; objects themselves are shared, so their fields change at once.
package io.realm;

import android.content.Context;

public class Realm {

    static volatile Context applicationContext;

    private final RealmStore store;
    private final Thread thread = Thread.currentThread();
    /** The store version this instance reads; its results rerun their queries when it moves on. */
    private volatile long readVersion;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
        store.opened(this);
    }

    /** A later call (a new Application, as each Robolectric test makes) takes over. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        inTransaction = true;
        refresh();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        inTransaction = false;
        store.commit();
        refresh();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    /** Stores a copy of the object (and of the unmanaged objects it links to) and returns the copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        return store.copyIn(object, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        checkInTransaction();
        return store.create(clazz, primaryKeyValue);
    }

    /** A detached copy of a stored object and of everything it links to. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!store.holds(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store.copyOut(realmObject);
    }

    /** Closing with a write transaction open cancels it. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            store.cancel();
        }
        closed = true;
        store.closed(this);
    }

    boolean isClosed() {
        return closed;
    }

    long readVersion() {
        return readVersion;
    }

    Thread thread() {
        return thread;
    }

    /** Reads the latest version: after its own writes, and on the main thread when listeners are told. */
    void refresh() {
        readVersion = store.version();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
