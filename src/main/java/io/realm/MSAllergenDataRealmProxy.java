/*
 * Backs the MSAllergenData model with a Realm table row. The nested column info resolves the
 * allergen, current and forecast columns, and the instance accessors read and write those columns
 * through the proxy state. Static helpers register the schema, creating the linked MSAllergen
 * schema first if needed. Other helpers check an existing table against the expected three columns
 * and their types, copy an unmanaged object into a Realm, and copy a managed one back out into a
 * depth-limited unmanaged graph. c0 has to fill the proxy state before any accessor runs, since
 * every getter and setter reads field b.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MSAllergenDataRealmProxy extends MSAllergenData
    implements RealmObjectProxy, MSAllergenDataRealmProxyInterface {

    /**
     * Holds, for each field, the column value resolved from the table by field name; the same
     * values are also handed to the base class as a map keyed by field name.
     */
    static final class MSAllergenDataColumnInfo extends ColumnInfo
        implements Cloneable {

        public long c;
        public long d;
        public long e;

        /**
         * Resolves the fields in the order allergen, current, forecast and records each result in
         * a three-entry map, which is passed to the base class only after all three are filled.
         */
        MSAllergenDataColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.c = a(path, table, "MSAllergenData", "allergen");
            indicesMap.put("allergen", this.c);
            this.d = a(path, table, "MSAllergenData", "current");
            indicesMap.put("current", this.d);
            this.e = a(path, table, "MSAllergenData", "forecast");
            indicesMap.put("forecast", this.e);

            a(indicesMap);
        }

        /**
         * Copies all three column values and the other instance's map into this one; the cast
         * throws ClassCastException if other is a different ColumnInfo subclass.
         */
        @Override
        public final void a(ColumnInfo other) {
            final MSAllergenDataColumnInfo otherInfo = (MSAllergenDataColumnInfo) other;
            this.c = otherInfo.c;
            this.d = otherInfo.d;
            this.e = otherInfo.e;

            a(otherInfo.b());
        }

        /**
         * Narrows the base clone to this type so callers get the c, d and e fields without
         * casting.
         */
        @Override
        public final MSAllergenDataColumnInfo clone() {
            return (MSAllergenDataColumnInfo) super.clone();
        }

    }
    /**
     * Column values used by every accessor; assigned in c0 from the current thread's object
     * context.
     */
    private MSAllergenDataColumnInfo a;
    /**
     * Null until c0 runs; c0 relies on that null check so it sets up the state only once.
     */
    private ProxyState<MSAllergenData> b;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("allergen");
        fieldNames.add("current");
        fieldNames.add("forecast");
        Collections.unmodifiableList(fieldNames);
    }

    MSAllergenDataRealmProxy() {
        b.f();
    }

    @Override
    @SuppressWarnings("cast")
    public void c0() {
        // Later calls return here, so the state from the first call is kept and not replaced.
        if (b != null) {
            return;
        }
        // Reads the context stored for the current thread; the column info it carries is cast to
        // this proxy's own column info type.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        a = (MSAllergenDataColumnInfo) context.c();
        b = new ProxyState<MSAllergenData>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public MSAllergen realmGet$allergen() {
        b.c().b();
        if (b.d().h(a.c)) {
            return null;
        }
        return b.c().a(MSAllergen.class, b.d().l(a.c), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$allergen(MSAllergen value) {
        // Two write paths: when b.e() is true, the write goes through the row's table using the
        // row index and a trailing true; otherwise it goes directly to the row.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            // A field name listed in b.b() makes the allergen write a silent no-op on this path.
            if (b.b().contains("allergen")) {
                return;
            }
            // On this path, a value that RealmObject.a reports as not managed is replaced by the
            // result of the Realm's b call before it is linked.
            if (value != null) {
                final boolean isManaged = RealmObject.a(value);
                if (!isManaged) {
                    value = ((Realm) b.c()).b(value);
                }
            }

            final Row row = b.d();
            if (value == null) {
                row.g(a.c);
            } else {
                // Both paths throw IllegalArgumentException for a value that fails RealmObject.b,
                // and for one whose proxy state's c() is not this object's c().
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).Q0().c() != b.c()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Links this row to the value's row by passing that row's e() as the target.
                row.a().a(a.c, row.e(), ((RealmObjectProxy) value).Q0().d().e(), true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().g(a.c);
                return;
            }
            // Unlike the other path, an unmanaged value is rejected here rather than copied.
            if (!RealmObject.a(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).Q0().c() != b.c()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            b.d().a(a.c, ((RealmObjectProxy) value).Q0().d().e());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$current() {
        b.c().b();
        return b.d().n(a.d);
    }

    @Override
    public void realmSet$current(String value) {
        // In the b.e() branch, b.a() returning false turns the write into a silent no-op.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final Row row = b.d();
            // In both branches, null goes through a separate overload that takes no value
            // argument.
            if (value == null) {
                row.a().a(a.d, row.e(), true);
            } else {
                row.a().a(a.d, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.d);
            } else {
                b.d().a(a.d, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$forecast() {
        b.c().b();
        return b.d().n(a.e);
    }

    @Override
    public void realmSet$forecast(String value) {
        // Same two-branch write as realmSet$current, applied to column e instead of d.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final Row row = b.d();
            if (value == null) {
                row.a().a(a.e, row.e(), true);
            } else {
                row.a().a(a.e, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.e);
            } else {
                b.d().a(a.e, value);
            }
        }
    }

    /**
     * Returns the existing MSAllergenData schema when present. Otherwise it creates the schema,
     * first making sure MSAllergen exists, because the allergen field is an OBJECT link to that
     * class.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        if (!realmSchema.a("MSAllergenData")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MSAllergenData");
            if (!realmSchema.a("MSAllergen")) {
                MSAllergenRealmProxy.a(realmSchema);
            }
            realmObjectSchema.a("allergen", RealmFieldType.OBJECT, realmSchema.c("MSAllergen"));
            realmObjectSchema.a("current", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("forecast", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MSAllergenData");
    }

    /**
     * Checks an existing table against this model and returns its column info. It throws
     * RealmMigrationNeededException at the first mismatch: a missing table, too few columns, too
     * many columns unless allowExtraColumns is set, a primary key, or a missing, wrongly typed or
     * wrongly linked field.
     */
    public static MSAllergenDataColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_MSAllergenData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MSAllergenData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_MSAllergenData");
        final long columnCount = table.c();
        // Exactly 3 columns passes without a message. With 2 columns it throws; with 4 it throws,
        // or only logs and keeps checking when allowExtraColumns is true.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Maps each column name to its type so the field checks below do not depend on column
        // order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the field checks because the link check below reads columnInfo.c.
        final MSAllergenDataColumnInfo columnInfo = new MSAllergenDataColumnInfo(sharedRealm.getPath(), table);

        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }
        if (!columnTypes.containsKey("allergen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'allergen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allergen") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MSAllergen' for field 'allergen'");
        }
        if (!sharedRealm.d("class_MSAllergen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MSAllergen' for field 'allergen'");
        }
        Table table_1 = sharedRealm.c("class_MSAllergen");
        // Being of OBJECT type is not enough: the allergen link must also target the MSAllergen
        // table.
        if (!table.f(columnInfo.c).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'allergen': '" + table.f(columnInfo.c).d() + "' expected - was '" + table_1.d() + "'");
        }
        if (!columnTypes.containsKey("current")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'current' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("current") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'current' in existing Realm file.");
        }
        // current and forecast each go through the same three checks: the field is present, it is
        // STRING, and table.j passes on its resolved column.
        if (!table.j(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'current' is required. Either set @Required to field 'current' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("forecast")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'forecast' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("forecast") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'forecast' in existing Realm file.");
        }
        if (!table.j(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'forecast' is required. Either set @Required to field 'forecast' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Name of the backing table; it matches the table the validation above looks up.
     */
    public static String m1() {
        return "class_MSAllergenData";
    }

    /**
     * Copies object into realm unless it is already there. A proxy whose Realm has a different b
     * is rejected, one with the same path is returned as is, and an object already in cache gets
     * its cached copy.
     */
    public static MSAllergenData b(Realm realm, MSAllergenData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (MSAllergenData) (cachedRealmObject != null ? cachedRealmObject : a(realm, object, update, cache));
    }

    /**
     * Records the new row in cache before copying fields, so a lookup of newObject in cache during
     * the allergen copy finds this same row.
     */
    public static MSAllergenData a(Realm realm, MSAllergenData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MSAllergenData) cachedRealmObject;
        }

        MSAllergenData realmObject = realm.a(MSAllergenData.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        MSAllergen allergenObj = newObject.realmGet$allergen();
        if (allergenObj != null) {
            // A cached allergen is linked directly; otherwise it is copied through
            // MSAllergenRealmProxy.b with the same update flag and cache.
            MSAllergen cachealllergen = (MSAllergen) cache.get(allergenObj);
            if (cachealllergen != null) {
                realmObject.realmSet$allergen(cachealllergen);
            } else {
                realmObject.realmSet$allergen(MSAllergenRealmProxy.b(realm, allergenObj, update, cache));
            }
        } else {
            realmObject.realmSet$allergen((MSAllergen) null);
        }
        realmObject.realmSet$current(newObject.realmGet$current());
        realmObject.realmSet$forecast(newObject.realmGet$forecast());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy and returns null once currentDepth exceeds maxDepth. cache keeps
     * each source's copy with the shallowest depth seen. For example, an object cached at depth 2
     * and met again at depth 1 reuses its copy but is refilled, so its allergen can reach one
     * level deeper; met again at depth 3, it is returned unchanged.
     */
    public static MSAllergenData a(MSAllergenData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MSAllergenData unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (MSAllergenData) cachedObject.b;
            } else {
                unmanagedObject = (MSAllergenData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new MSAllergenData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The child is copied at currentDepth + 1, so depth grows by one for each link followed.
        unmanagedObject.realmSet$allergen(MSAllergenRealmProxy.a(realmObject.realmGet$allergen(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$current(realmObject.realmGet$current());
        unmanagedObject.realmSet$forecast(realmObject.realmGet$forecast());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Q0() {
        return b;
    }

    /**
     * Two proxies are equal when Realm path, table name and row index all match; two null names
     * count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MSAllergenDataRealmProxy.class != o.getClass()) return false;

        MSAllergenDataRealmProxy aMSAllergenData = (MSAllergenDataRealmProxy)o;

        String path = b.c().getPath();
        String otherPath = aMSAllergenData.b.c().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.d().a().d();
        String otherTableName = aMSAllergenData.b.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.d().e() != aMSAllergenData.b.d().e()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = b.c().getPath();
        String tableName = b.d().a().d();
        long rowIndex = b.d().e();

        // Combines the same three values that equals compares, using the 17/31 scheme; the row
        // index's high and low 32 bits are XORed so it fits an int.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

}
