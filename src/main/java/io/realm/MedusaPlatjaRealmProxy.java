/*
 * Maps the MedusaPlatja model's three string fields (especie, quantitat, grandaria) onto the Realm
 * table "class_MedusaPlatja". Static methods build the schema, check an existing table against it
 * and return its column indices, copy a plain object into a Realm, and copy a managed one into a
 * detached plain object. An instance is a proxy: c0 fills the column info and proxy state from the
 * current object context, and the accessors then read and write the bound row by column index.
 * Equality and hashing use realm path, table name and row index, not field values.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MedusaPlatja;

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

public class MedusaPlatjaRealmProxy extends MedusaPlatja
    implements RealmObjectProxy, MedusaPlatjaRealmProxyInterface {

    /**
     * Holds the three column indices for one table. The constructor stores the value a(path,
     * table, ...) gives for each field name both in its own field and, under the same name, in a
     * map handed to the inherited a(Map).
     */
    static final class MedusaPlatjaColumnInfo extends ColumnInfo
        implements Cloneable {

        // column index of "especie"
        public long c;
        // column index of "quantitat"
        public long d;
        // column index of "grandaria"
        public long e;

        MedusaPlatjaColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.c = a(path, table, "MedusaPlatja", "especie");
            indicesMap.put("especie", this.c);

            this.d = a(path, table, "MedusaPlatja", "quantitat");
            indicesMap.put("quantitat", this.d);

            this.e = a(path, table, "MedusaPlatja", "grandaria");
            indicesMap.put("grandaria", this.e);

            a(indicesMap);
        }

        /**
         * Copies all three indices from another instance; the cast throws ClassCastException if
         * other is a different ColumnInfo subclass.
         */
        @Override
        public final void a(ColumnInfo other) {
            final MedusaPlatjaColumnInfo src = (MedusaPlatjaColumnInfo) other;
            this.c = src.c;
            this.d = src.d;
            this.e = src.e;

            a(src.b());
        }

        @Override
        public final MedusaPlatjaColumnInfo clone() {
            return (MedusaPlatjaColumnInfo) super.clone();
        }

    }
    // column indices of this proxy's table
    private MedusaPlatjaColumnInfo a;
    // realm, row and state this proxy is bound to
    private ProxyState<MedusaPlatja> b;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("especie");
        fieldNames.add("quantitat");
        fieldNames.add("grandaria");
        Collections.unmodifiableList(fieldNames);
    }

    MedusaPlatjaRealmProxy() {
        b.f();
    }

    /**
     * Returns at once once b is set, so only the first call takes the column info and state from
     * the context; later calls keep them.
     */
    @Override
    public void c0() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        a = (MedusaPlatjaColumnInfo) context.c();
        b = new ProxyState<>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    public ProxyState<?> Q0() {
        return b;
    }

    // reads "especie"
    @Override
    public String realmGet$especie() {
        // Every getter has this form, calling b.c().b() before reading; the three differ only in
        // the column index passed to n.
        b.c().b();
        return b.d().n(a.c);
    }

    // writes "especie"
    @Override
    public void realmSet$especie(String value) {
        // Two paths, chosen by b.e(). On the first, nothing is written when b.a() is false.
        // Otherwise the write goes through the row's table using row.e() as the row index, with a
        // null value sent to the overload that takes no value. On the second path b.c().b() is
        // called first, then null goes to i and any other value to a.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final Row row = b.d();
            if (value == null) {
                row.a().a(a.c, row.e(), true);
            } else {
                row.a().a(a.c, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.c);
                return;
            }
            b.d().a(a.c, value);
        }
    }

    // reads "quantitat"
    @Override
    public String realmGet$quantitat() {
        b.c().b();
        return b.d().n(a.d);
    }

    // writes "quantitat"
    @Override
    public void realmSet$quantitat(String value) {
        // Same two paths and null handling as realmSet$especie(String), on column d.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final Row row = b.d();
            if (value == null) {
                row.a().a(a.d, row.e(), true);
            } else {
                row.a().a(a.d, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.d);
                return;
            }
            b.d().a(a.d, value);
        }
    }

    // reads "grandaria"
    @Override
    public String realmGet$grandaria() {
        b.c().b();
        return b.d().n(a.e);
    }

    // writes "grandaria"
    @Override
    public void realmSet$grandaria(String value) {
        // Same two paths and null handling as realmSet$especie(String), on column e.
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
                return;
            }
            b.d().a(a.e, value);
        }
    }

    /**
     * Adds the class with three STRING fields, all flags false, only when realmSchema.a reports it
     * absent. Otherwise it returns what realmSchema.c gives, unchanged.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        if (!realmSchema.a("MedusaPlatja")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MedusaPlatja");
            realmObjectSchema.a("especie", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("quantitat", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("grandaria", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MedusaPlatja");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch found. Checks run in this order:
     * class present, column count, primary key, then each field's presence, STRING type and
     * table.j result. A table with 4 columns passes the count check only when allowExtraColumns is
     * true, and in that case the count is logged.
     */
    public static MedusaPlatjaColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_MedusaPlatja")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MedusaPlatja' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_MedusaPlatja");
        final long columnCount = table.c();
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Covers every column, extra ones included, so the lookups below detect a missing field by
        // name rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the field checks because table.j below needs each field's column index.
        final MedusaPlatjaColumnInfo columnInfo = new MedusaPlatjaColumnInfo(sharedRealm.getPath(), table);

        // Any table for which f() is true is rejected, since this class declares no primary key.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }
        if (!columnTypes.containsKey("especie")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'especie' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("especie") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'especie' in existing Realm file.");
        }
        if (!table.j(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'especie' is required. Either set @Required to field 'especie' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("quantitat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'quantitat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("quantitat") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'quantitat' in existing Realm file.");
        }
        if (!table.j(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'quantitat' is required. Either set @Required to field 'quantitat' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("grandaria")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'grandaria' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("grandaria") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'grandaria' in existing Realm file.");
        }
        if (!table.j(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'grandaria' is required. Either set @Required to field 'grandaria' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Matches the table name that a(SharedRealm, boolean) looks up and validates.
     */
    public static String m1() {
        return "class_MedusaPlatja";
    }

    /**
     * Throws when the object is a proxy whose realm's b differs from this realm's b. A proxy
     * already in a realm with the same path is returned as is, not copied. Otherwise a copy
     * already recorded in cache is reused, or a new one is made by a(Realm, ...).
     */
    public static MedusaPlatja b(Realm realm, MedusaPlatja object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.Q0().c();
            if (otherRealm != null && otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.Q0().c();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (MedusaPlatja) cachedRealmObject;
        } else {
            return a(realm, object, update, cache);
        }
    }

    /**
     * The new object goes into the cache before any field is copied, so a later call with the same
     * source returns this copy and does not create a second row.
     */
    public static MedusaPlatja a(Realm realm, MedusaPlatja newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (MedusaPlatja) realmObjectProxy;
        }

        MedusaPlatja realmObject = realm.a(MedusaPlatja.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        MedusaPlatja realmObjectSource = newObject;
        MedusaPlatja realmObjectCopy = realmObject;
        // Each value is read with the source's getter and written with the copy's setter, so a
        // null field on the source stays null on the copy.
        realmObjectCopy.realmSet$especie(realmObjectSource.realmGet$especie());
        realmObjectCopy.realmSet$quantitat(realmObjectSource.realmGet$quantitat());
        realmObjectCopy.realmSet$grandaria(realmObjectSource.realmGet$grandaria());
        return realmObject;
    }

    /**
     * Builds a detached copy, returning null past maxDepth or for a null source. With maxDepth 0,
     * depth 0 gets a copy but depth 1 gets null.
     */
    public static MedusaPlatja a(MedusaPlatja realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedusaPlatja standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (MedusaPlatja) cachedObject.b;
            } else {
                // The same instance is kept. Its recorded depth drops to the current one and its
                // fields are copied again below.
                standaloneObject = (MedusaPlatja) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            standaloneObject = new MedusaPlatja();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        MedusaPlatja standaloneObject1 = standaloneObject;
        MedusaPlatja realmObjectSource = realmObject;
        standaloneObject1.realmSet$especie(realmObjectSource.realmGet$especie());
        standaloneObject1.realmSet$quantitat(realmObjectSource.realmGet$quantitat());
        standaloneObject1.realmSet$grandaria(realmObjectSource.realmGet$grandaria());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // Gives "Invalid object" whenever RealmObject.b(this) is false; no field is read in that
        // case.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Yields, for example, MedusaPlatja = [{especie:X},{quantitat:null},{grandaria:Y}],
        // writing null fields as the text "null". Each getter is called twice per field.
        StringBuilder stringBuilder = new StringBuilder("MedusaPlatja = [");
        stringBuilder.append("{especie:");
        stringBuilder.append(realmGet$especie() != null ? realmGet$especie() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantitat:");
        stringBuilder.append(realmGet$quantitat() != null ? realmGet$quantitat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grandaria:");
        stringBuilder.append(realmGet$grandaria() != null ? realmGet$grandaria() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three inputs that equals compares, so two proxies equal by equals also get
        // the same hash.
        String realmName = b.c().getPath();
        String tableName = b.d().a().d();
        long rowIndex = b.d().e();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; row index 5
        // adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires this exact class, so a plain MedusaPlatja or a subclass is never equal to a
        // proxy.
        if (MedusaPlatjaRealmProxy.class != o.getClass()) return false;

        MedusaPlatjaRealmProxy aMedusaPlatja = (MedusaPlatjaRealmProxy)o;

        String path = b.c().getPath();
        String otherPath = aMedusaPlatja.b.c().getPath();
        // Null-safe: two null paths count as equal, and one null path against a non-null one does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.d().a().d();
        String otherTableName = aMedusaPlatja.b.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check; two proxies on the same path and table are equal only when they share a
        // row index.
        if (b.d().e() != aMedusaPlatja.b.d().e()) return false;

        return true;
    }

}
