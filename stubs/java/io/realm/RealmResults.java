// Stand-in for io.realm.RealmResults (Realm Java 3.x): the live, read-only result list of a query. It
// reruns its query when its Realm reads a newer store version than it last looked at. Its listeners
// are told on the main thread: an async query's once it has loaded (change set null), then after each
// commit that inserted, deleted or changed one of its objects (change set never null).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rows are the store's own objects, gathered by rerunning the query whenever the Realm's read
 * version moves. Listeners are told from an identity diff between the rows last told and the
 * current ones. Unlike Realm, adding a listener checks neither that the Realm is still open nor
 * that the calling thread has a Looper.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmStore store;
    private final RealmQuery<E> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private List<E> rows = Collections.emptyList();
    private long rowsVersion = -1;
    /** The rows as the listeners last heard of them. */
    private List<E> toldRows;

    RealmResults(Realm realm, RealmStore store, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.store = store;
        this.query = query;
        if (async) {
            store.post(this::load);
        } else {
            loaded = true;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    private synchronized List<E> rows() {
        if (loaded && rowsVersion != realm.readVersion()) {
            rowsVersion = realm.readVersion();
            rows = Collections.unmodifiableList(query.run(Integer.MAX_VALUE));
        }
        return rows;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (this) {
            if (listeners.isEmpty()) {
                toldRows = loaded ? new ArrayList<>(rows()) : null;
                store.watch(this);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (this) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                store.unwatch(this);
            }
        }
    }

    /** Runs on the main thread: an async query loads and tells its listeners. */
    private void load() {
        if (realm.isClosed()) {
            return;
        }
        loaded = true;
        toldRows = new ArrayList<>(rows());
        tell(null);
    }

    /** Runs on the main thread after commits; changed holds the objects that changed, deeply. */
    void deliver(RealmStore.ChangeCheck changed) {
        if (realm.isClosed()) {
            store.unwatch(this);
            return;
        }
        if (!loaded || toldRows == null) {
            return;
        }
        List<E> before = toldRows;
        List<E> after = new ArrayList<>(rows());
        toldRows = after;
        Map<E, Integer> beforeIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) {
            beforeIndex.put(before.get(i), i);
        }
        Map<E, Integer> afterIndex = new IdentityHashMap<>();
        for (int i = 0; i < after.size(); i++) {
            afterIndex.put(after.get(i), i);
        }
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!afterIndex.containsKey(before.get(i))) {
                deletions.add(i);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < after.size(); i++) {
            if (!beforeIndex.containsKey(after.get(i))) {
                insertions.add(i);
            } else if (changed.changed(after.get(i))) {
                changes.add(i);
            }
        }
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) {
            return;
        }
        tell(new ChangeSet(deletions, insertions, changes));
    }

    private void tell(OrderedCollectionChangeSet changeSet) {
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this, changeSet);
        }
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(List<Integer> deletions, List<Integer> insertions, List<Integer> changes) {
            this.deletions = toArray(deletions);
            this.insertions = toArray(insertions);
            this.changes = toArray(changes);
        }

        @Override
        public int[] getDeletions() {
            return deletions;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public Range[] getChangeRanges() {
            List<Range> ranges = new ArrayList<>();
            int i = 0;
            while (i < changes.length) {
                int start = i;
                while (i + 1 < changes.length && changes[i + 1] == changes[i] + 1) {
                    i++;
                }
                ranges.add(new Range(changes[start], i - start + 1));
                i++;
            }
            return ranges.toArray(new Range[0]);
        }

        private static int[] toArray(List<Integer> indices) {
            int[] array = new int[indices.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = indices.get(i);
            }
            return array;
        }
    }
}
