// Stands in for what Realm Java 3.x keeps in its native core: the Realm file of one configuration and
// its notifier. Here the file is in memory and lives for the process: one table per bean class in
// insertion order, objects kept as they are (a query hands out the stored object itself), primary keys,
// one write transaction at a time with rollback, and after each commit the change listeners of results
// and objects told on the main thread (Handler on Looper.getMainLooper()). Bean fields are read by
// reflection: every non-static, non-transient field of the bean class is stored.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each configuration path keeps one store for the life of the process. Begin snapshots every
 * stored object, and commit diffs the objects against that snapshot into a pending set, then posts
 * one delivery to the main Looper. That delivery refreshes main-thread Realms and tells watched
 * results and object listeners.
 */
final class RealmStore {

    /** The @PrimaryKey fields of the app's model classes, which Realm's annotation processor records. */
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();
    static {
        // Primary keys come from this fixed table, keyed by simple class name, not from
        // @PrimaryKey as in Realm, so a class not listed here has no key and its duplicates are
        // never refused.
        PRIMARY_KEYS.put("Platja", "codi");
        PRIMARY_KEYS.put("MSAirObservation", "code");
        PRIMARY_KEYS.put("MSAllergen", "code");
        PRIMARY_KEYS.put("MSAereobiologia", "code");
    }

    /** Stores by the path of the Realm file, as Realm keys its files. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema();
    private long schemaVersion;
    private volatile long version;
    private final Map<Class<?>, List<RealmModel>> tables = new ConcurrentHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** The state when the running write transaction began. */
    private Snapshot before;
    /** Objects changed by commits whose listeners have not been told yet. */
    private final Set<Object> pending = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Realm> openRealms = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private final Set<RealmResults<?>> watched = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private final Map<Object, List<Object>> objectListeners = Collections.synchronizedMap(new IdentityHashMap<>());
    private Handler mainHandler;

    private RealmStore() {
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.path;
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = configuration.schemaVersion;
            STORES.put(path, store);
        } else if (configuration.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    configuration.schemaVersion, store.schemaVersion));
        } else if (configuration.schemaVersion > store.schemaVersion) {
            if (configuration.migration == null) {
                throw new IllegalStateException("Realm on disk need to migrate from v" + store.schemaVersion + " to v"
                        + configuration.schemaVersion);
            }
            // The migration gets a DynamicRealm that exposes only the schema, so it can declare
            // classes but cannot touch stored data, whereas Realm's DynamicRealm also reads and
            // writes objects.
            configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    long version() {
        return version;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> table(Class<E> clazz) {
        return (List<E>) tables.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
    }

    boolean holds(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).store == this;
    }

    // region transactions

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + Thread.currentThread().getName());
        }
        writeLock.lock();
        before = new Snapshot();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void commit() {
        checkInTransaction();
        try {
            storeLinks();
            Set<Object> changed = before.changes();
            synchronized (this) {
                pending.addAll(changed);
                version++;
            }
        } finally {
            before = null;
            writeLock.unlock();
        }
        // Delivery always goes to the main Looper, whichever thread registered the listeners,
        // where Realm notifies on each listening thread's own Looper.
        postDelivery();
    }

    void cancel() {
        checkInTransaction();
        try {
            before.restore();
        } finally {
            before = null;
            writeLock.unlock();
        }
    }

    // endregion

    // region copying

    <E extends RealmModel> E copyIn(E object, boolean update) {
        checkInTransaction();
        return copyIn(object, update, new IdentityHashMap<>());
    }

    <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        String key = PRIMARY_KEYS.get(clazz.getSimpleName());
        if (key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        E object = newInstance(clazz);
        write(field(clazz, key), object, primaryKeyValue);
        return copyIn(object, false, new IdentityHashMap<>());
    }

    /** Copies an unmanaged object in (a stored one is returned as it is), with what it links to. */
    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update, Map<Object, Object> copies) {
        if (object == null || holds(object)) {
            return object;
        }
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        Class<E> clazz = (Class<E>) object.getClass();
        String key = PRIMARY_KEYS.get(clazz.getSimpleName());
        E target = null;
        if (key != null) {
            Object keyValue = read(field(clazz, key), object);
            target = find(clazz, field(clazz, key), keyValue);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(clazz);
        }
        copies.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<RealmModel> list = created ? null : (RealmList<RealmModel>) read(field, target);
                if (list == null || list.store != this) {
                    list = new RealmList<>();
                    list.store = this;
                } else {
                    list.items.clear();
                }
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        list.items.add((RealmModel) copyIn(item, true, copies));
                    }
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copyIn(value, true, copies);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            write(field, target, value);
        }
        if (created) {
            ((RealmObject) target).store = this;
            table(clazz).add(target);
        }
        return target;
    }

    <E> E copyOut(E object) {
        return copyOut(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E> E copyOut(E object, Map<Object, Object> copies) {
        if (object == null) {
            return null;
        }
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        E copy = newInstance((Class<E>) object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<RealmModel> list = new RealmList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        list.items.add((RealmModel) copyOut(item, copies));
                    }
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copyOut(value, copies);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            write(field, copy, value);
        }
        return copy;
    }

    /** At commit: objects or lists that code set on stored objects are stored too. */
    @SuppressWarnings("unchecked")
    private void storeLinks() {
        // Field writes on stored beans are plain assignments with no transaction check, which
        // Realm's managed setters do enforce. Links and lists assigned that way are copied in only
        // here, at commit.
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (List<RealmModel> rows : new ArrayList<>(tables.values())) {
            for (RealmModel object : new ArrayList<>(rows)) {
                for (Field field : fields(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmList && ((RealmList<?>) value).store != this) {
                        RealmList<RealmModel> list = new RealmList<>();
                        list.store = this;
                        for (Object item : (List<?>) value) {
                            list.items.add((RealmModel) copyIn(item, true, copies));
                        }
                        write(field, object, list);
                    } else if (value instanceof RealmModel && !holds(value)) {
                        write(field, object, copyIn(value, true, copies));
                    }
                }
            }
        }
    }

    void delete(List<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            // A deleted object only loses its store and stays readable with its last values, where
            // Realm makes it invalid and throws on access.
            table(object.getClass()).removeIf(row -> row == object);
            ((RealmObject) object).store = null;
        }
    }

    // endregion

    // region fields

    private static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    // Fields marked @Ignore are stored too, since only the static and transient
                    // modifiers are checked, whereas Realm leaves @Ignore fields out.
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in '" + clazz.getSimpleName() + "'.");
    }

    Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private <E> E find(Class<E> clazz, Field field, Object value) {
        for (E row : table(clazz)) {
            if (Objects.equals(read(field, row), value)) {
                return row;
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    // endregion

    // region notifications

    void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    void watch(RealmResults<?> results) {
        watched.add(results);
    }

    void unwatch(RealmResults<?> results) {
        watched.remove(results);
    }

    void addObjectListener(Object object, Object listener) {
        synchronized (objectListeners) {
            List<Object> listeners = objectListeners.computeIfAbsent(object, o -> new CopyOnWriteArrayList<>());
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    void opened(Realm realm) {
        realm.refresh();
        openRealms.add(realm);
    }

    void closed(Realm realm) {
        openRealms.remove(realm);
    }

    void removeObjectListener(Object object, Object listener) {
        synchronized (objectListeners) {
            List<Object> listeners = objectListeners.get(object);
            if (listeners != null) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    objectListeners.remove(object);
                }
            }
        }
    }

    private void postDelivery() {
        post(this::deliver);
    }

    /** On the main thread: tells the listeners of every result and object that the commits changed. */
    @SuppressWarnings("unchecked")
    private void deliver() {
        Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            changed.addAll(pending);
            pending.clear();
        }
        synchronized (openRealms) {
            for (Realm realm : openRealms) {
                // Only main-thread instances move on here; Realm would also advance instances on
                // other Looper threads.
                if (realm.thread() == Looper.getMainLooper().getThread()) {
                    realm.refresh();
                }
            }
        }
        ChangeCheck check = new ChangeCheck(changed);
        List<RealmResults<?>> results;
        synchronized (watched) {
            results = new ArrayList<>(watched);
        }
        for (RealmResults<?> result : results) {
            result.deliver(check);
        }
        List<Map.Entry<Object, List<Object>>> entries;
        synchronized (objectListeners) {
            entries = new ArrayList<>(objectListeners.entrySet());
        }
        // Object listeners get a change set with nothing in it, where Realm's reports whether the
        // object was deleted and which fields changed.
        ObjectChangeSet changeSet = new ObjectChangeSet() {
        };
        for (Map.Entry<Object, List<Object>> entry : entries) {
            if (check.changed(entry.getKey())) {
                for (Object listener : entry.getValue()) {
                    if (listener instanceof RealmObjectChangeListener) {
                        ((RealmObjectChangeListener<RealmModel>) listener).onChange((RealmModel) entry.getKey(), changeSet);
                    } else {
                        ((RealmChangeListener<Object>) listener).onChange(entry.getKey());
                    }
                }
            }
        }
    }

    /** Whether an object changed itself or through the objects it links to. */
    final class ChangeCheck {
        private final Set<Object> direct;
        private final Map<Object, Boolean> known = new IdentityHashMap<>();

        ChangeCheck(Set<Object> direct) {
            this.direct = direct;
        }

        boolean changed(Object object) {
            if (direct.contains(object)) {
                return true;
            }
            Boolean result = known.get(object);
            if (result != null) {
                return result;
            }
            known.put(object, false);
            boolean linkedChange = false;
            for (Field field : fields(object.getClass())) {
                Object value = read(field, object);
                if (value instanceof RealmModel) {
                    linkedChange = changed(value);
                } else if (value instanceof RealmList) {
                    for (Object item : (List<?>) value) {
                        linkedChange |= changed(item);
                    }
                }
                if (linkedChange) {
                    break;
                }
            }
            known.put(object, linkedChange);
            return linkedChange;
        }
    }

    // endregion

    /** The tables and every stored object's field values when a write transaction began. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> rows = new HashMap<>();
        private final Map<Object, Object[]> values = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                rows.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel object : table.getValue()) {
                    values.put(object, state(object));
                }
            }
        }

        private Object[] state(Object object) {
            List<Field> fields = fields(object.getClass());
            Object[] state = new Object[fields.size()];
            for (int i = 0; i < state.length; i++) {
                Object value = read(fields.get(i), object);
                if (value instanceof RealmList) {
                    value = new ListState((RealmList<?>) value);
                } else if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                state[i] = value;
            }
            return state;
        }

        /** The objects changed or deleted since the snapshot (new ones count as insertions only). */
        Set<Object> changes() {
            Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    Object[] old = values.get(object);
                    if (old != null && !same(old, state(object))) {
                        changed.add(object);
                    }
                }
            }
            for (Object object : values.keySet()) {
                if (!holds(object)) {
                    changed.add(object);
                }
            }
            return changed;
        }

        private boolean same(Object[] a, Object[] b) {
            for (int i = 0; i < a.length; i++) {
                boolean same = a[i] instanceof ListState ? ((ListState) a[i]).same(b[i])
                        : a[i] instanceof RealmModel ? a[i] == b[i] : Objects.equals(a[i], b[i]);
                if (!same) {
                    return false;
                }
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    // Objects created in the cancelled transaction are only detached and stay
                    // readable, where Realm makes them invalid.
                    if (!values.containsKey(object)) {
                        ((RealmObject) object).store = null;
                    }
                }
            }
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object value = entry.getValue()[i];
                    if (value instanceof ListState) {
                        ListState state = (ListState) value;
                        state.list.items.clear();
                        state.list.items.addAll((List) state.items);
                        value = state.list;
                    }
                    write(fields.get(i), entry.getKey(), value);
                }
                ((RealmObject) entry.getKey()).store = RealmStore.this;
            }
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                List<RealmModel> old = rows.get(table.getKey());
                table.getValue().clear();
                if (old != null) {
                    table.getValue().addAll(old);
                }
            }
        }
    }

    private static final class ListState {
        final RealmList<?> list;
        final List<Object> items;

        ListState(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list.items);
        }

        boolean same(Object other) {
            if (!(other instanceof ListState) || ((ListState) other).list != list || ((ListState) other).items.size() != items.size()) {
                return false;
            }
            for (int i = 0; i < items.size(); i++) {
                if (((ListState) other).items.get(i) != items.get(i)) {
                    return false;
                }
            }
            return true;
        }
    }
}
