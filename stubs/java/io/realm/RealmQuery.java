// Stand-in for io.realm.RealmQuery (Realm Java 3.x): conditions over a bean class's own fields, read
// by reflection, ANDed together; results keep the store's insertion order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, RealmStore store, Class<E> clazz) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return in(fieldName, new String[]{value});
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        conditions.add(new Object[]{store.field(clazz, fieldName), values.clone()});
        return this;
    }

    public RealmResults<E> findAll() {
        checkOpen();
        return new RealmResults<>(realm, store, this, false);
    }

    /** The results are empty until the main thread has run the query; then their listeners hear of it. */
    public RealmResults<E> findAllAsync() {
        checkOpen();
        return new RealmResults<>(realm, store, this, true);
    }

    /** The stored object itself, or null. */
    public E findFirst() {
        checkOpen();
        List<E> rows = run(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run(int limit) {
        List<E> rows = new ArrayList<>();
        for (E object : store.table(clazz)) {
            if (rows.size() == limit) {
                break;
            }
            if (matches(object)) {
                rows.add(object);
            }
        }
        return rows;
    }

    private boolean matches(E object) {
        for (Object[] condition : conditions) {
            Object value = store.read((Field) condition[0], object);
            boolean any = false;
            for (String wanted : (String[]) condition[1]) {
                any |= Objects.equals(wanted, value);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private void checkOpen() {
        if (realm.isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
