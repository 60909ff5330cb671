/*
 * Maps MSAllergen objects onto a four-column Realm table keyed by the string field code,
 * overriding the bean's accessors so that reads and writes go to the current row through
 * proxyState and the column indices held in MSAllergenColumnInfo. c0 fills columnInfo and
 * proxyState from the per-thread object context, and every accessor dereferences both, so c0 must
 * run first. createSchema declares the class and validateTable checks an existing table and
 * returns its column indices. copyOrUpdate sends an outside object either to update, which
 * rewrites the row already holding its code, or to copy, which creates a new row.
 * createDetachedCopy goes the other way, filling a plain MSAllergen from a managed one.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MSAllergenRealmProxy extends MSAllergen
    implements RealmObjectProxy, MSAllergenRealmProxyInterface {

    /**
     * Holds the column index of each of the four persisted fields, so accessors address cells by
     * number rather than by name.
     */
    static final class MSAllergenColumnInfo extends ColumnInfo
        implements Cloneable {

        public long codeIndex;
        public long nameIndex;
        public long scientificNameIndex;
        public long trackedIndex;

        /**
         * Looks up each field's index by name in the MSAllergen class of the given table, keeps it
         * in its own field and also records it under the field name in a four-entry map handed to
         * a(map).
         */
        MSAllergenColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            indicesMap.put("code", (codeIndex = a(path, table, "MSAllergen", "code")));
            indicesMap.put("name", (nameIndex = a(path, table, "MSAllergen", "name")));
            indicesMap.put("scientificName", (scientificNameIndex = a(path, table, "MSAllergen", "scientificName")));
            indicesMap.put("tracked", (trackedIndex = a(path, table, "MSAllergen", "tracked")));
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final MSAllergenColumnInfo src1 = (MSAllergenColumnInfo) src;
            this.codeIndex = src1.codeIndex;
            this.nameIndex = src1.nameIndex;
            this.scientificNameIndex = src1.scientificNameIndex;
            this.trackedIndex = src1.trackedIndex;
            a(src1.b());
        }

        @Override
        public final MSAllergenColumnInfo clone() {
            return (MSAllergenColumnInfo) super.clone();
        }

    }
    /**
     * Both stay null until c0 runs, which is why c0 uses a null proxyState as its "not yet set up"
     * test.
     */
    private MSAllergenColumnInfo columnInfo;
    private ProxyState<MSAllergen> proxyState;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("code");
        fieldNames.add("name");
        fieldNames.add("scientificName");
        fieldNames.add("tracked");
        Collections.unmodifiableList(fieldNames);
    }

    MSAllergenRealmProxy() {
        proxyState.f();
    }

    @Override
    public void realmSet$tracked(Boolean value) {
        if(proxyState.e())
        {
            if(!proxyState.a())
            {
                return;
            }

            final io.realm.internal.Row row1 = proxyState.d();
            if (value == null)
            {
                row1.a().a(this.columnInfo.trackedIndex, row1.e(), true);
                return;
            }
            row1.a().a(this.columnInfo.trackedIndex, row1.e(), value.booleanValue(), true);
            return;
        }

        proxyState.c().b();
        if(value == null)
        {
            proxyState.d().i(this.columnInfo.trackedIndex);
            return;
        }
        proxyState.d().a(this.columnInfo.trackedIndex, value.booleanValue());
    }

    @Override
    public ProxyState<?> Q0() {
        return proxyState;
    }

    @Override
    public String realmGet$code() {
         proxyState.c().b();
         return proxyState.d().n(this.columnInfo.codeIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if(proxyState.e())
        {
            if(!proxyState.a())
            {
                return;
            }

            final io.realm.internal.Row row1 = proxyState.d();
            if (value == null)
            {
                row1.a().a(this.columnInfo.nameIndex, row1.e(), true);
                return;
            }
            row1.a().a(this.columnInfo.nameIndex, row1.e(), value, true);
            return;
        }

        proxyState.c().b();
        if(value == null)
        {
            proxyState.d().i(this.columnInfo.nameIndex);
            return;
        }
        proxyState.d().a(this.columnInfo.nameIndex, value);
    }

    @Override
    public void c0()
    {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.g.get();
        this.columnInfo = (MSAllergenColumnInfo) realmObjectContext.c();
        this.proxyState = new ProxyState<MSAllergen>(this);
        proxyState.a(realmObjectContext.e());
        proxyState.b(realmObjectContext.f());
        proxyState.a(realmObjectContext.b());
        proxyState.a(realmObjectContext.d());
    }

    @Override
    public String realmGet$name() {
         proxyState.c().b();
         return proxyState.d().n(this.columnInfo.nameIndex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        Class<?> clazz = o.getClass();
        Class<?> otherClazz = MSAllergenRealmProxy.class;
        if(!clazz.equals(otherClazz)) { return false; }

        MSAllergenRealmProxy other = (MSAllergenRealmProxy)o;

        final String path = this.proxyState.c().getPath();
        final String otherPath = other.proxyState.c().getPath();
        if(path != null ? !path.equals(otherPath) : otherPath != null) { return false; }

        final String tableName = this.proxyState.d().a().d();
        final String otherTableName = other.proxyState.d().a().d();
        if(tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }

        if(this.proxyState.d().e() != other.proxyState.d().e()) { return false; }

        return true;
    }

    @Override
    public Boolean realmGet$tracked() {
         proxyState.c().b();
         if(proxyState.d().e(this.columnInfo.trackedIndex))
         {
             return null;
         }
         return proxyState.d().b(this.columnInfo.trackedIndex);
    }

    @Override
    public void realmSet$scientificName(String value) {
        if(proxyState.e())
        {
            if(!proxyState.a())
            {
                return;
            }

            final io.realm.internal.Row row1 = proxyState.d();
            if (value == null)
            {
                row1.a().a(this.columnInfo.scientificNameIndex, row1.e(), true);
                return;
            }
            row1.a().a(this.columnInfo.scientificNameIndex, row1.e(), value, true);
            return;
        }

        proxyState.c().b();
        if(value == null)
        {
            proxyState.d().i(this.columnInfo.scientificNameIndex);
            return;
        }
        proxyState.d().a(this.columnInfo.scientificNameIndex, value);
    }

    @Override
    public int hashCode() {
        final String realmName = this.proxyState.c().getPath();
        final String tableName = this.proxyState.d().a().d();
        final long rowIndex = this.proxyState.d().e();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int by XOR-ing its high and low 32 bits, so rows that differ only
        // above bit 31 still hash differently.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String realmGet$scientificName() {
         proxyState.c().b();
         return proxyState.d().n(this.columnInfo.scientificNameIndex);
    }

    @Override
    public void realmSet$code(String value) {
        if(proxyState.e())
        {
            return;
        }
        else
        {
            proxyState.c().b();
            throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
        }
    }

    /**
     * Adds the four fields only when realmSchema.a("MSAllergen") is false, and otherwise returns
     * the class already there from c("MSAllergen").
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if(!realmSchema.a("MSAllergen")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MSAllergen");
            // code is the only field passed true for the first two flags, matching validateTable's
            // demand that it be the primary key and carry an index.
            realmObjectSchema.a("code", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.a("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("scientificName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("tracked", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MSAllergen");
    }

    /**
     * Copies the object into realm, unless it is a proxy whose realm field b differs from realm.b,
     * which throws, or already belongs to a realm with the same path, which is returned unchanged.
     * The cache maps source objects to their results, so an object reached twice in one operation
     * yields one row.
     */
    public static MSAllergen copyOrUpdate(Realm realm, MSAllergen object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MSAllergen) cachedRealmObject;
        }

        MSAllergen realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(MSAllergen.class);
            // With update requested, the row is looked up by the code value; a null code is
            // searched with table.b on the key column rather than passed as a null key.
            long pkColumnIndex = table.e();
            String value = ((MSAllergenRealmProxyInterface) object).realmGet$code();
            long rowIndex;
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // -1 means no row holds this code, so the object falls through to copy and a new row
            // is created.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the proxy is constructed, because c0 takes
                    // its column info and state from BaseRealm.g; the finally call runs even when
                    // construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.e.a(MSAllergen.class), false, (List<String>) Collections.<String> emptyList());
                    realmObject = new io.realm.MSAllergenRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and the
     * four expected fields, otherwise returning the column indices found. For example, 3 columns
     * always throw; 5 columns only log when allowExtraColumns is true and then go on to check the
     * four named fields.
     */
    public static MSAllergenColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_MSAllergen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MSAllergen' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_MSAllergen");
        final long columnCount = table.c();
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The map covers every column, extras included, so the checks below look fields up by name
        // and ignore column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        final MSAllergenColumnInfo columnInfo = new MSAllergenColumnInfo(sharedRealm.getPath(), table);



        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'code' in existing Realm file. @PrimaryKey was added.");
        }
        // The key column must be code's own index, so a key moved to another field is reported
        // with that field's name.
        if (table.e() != columnInfo.codeIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.d(table.e()) + " to field code");
        }
        // Each field is checked in the same order: present in the map, of the expected type, then
        // table.j on its index.
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'code' in existing Realm file.");
        }
        if (!table.j(columnInfo.codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'code' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // code is checked for a search index with table.i on the index found by name.
        if (!table.i(table.a("code"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'code' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.j(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("scientificName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scientificName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scientificName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'scientificName' in existing Realm file.");
        }
        if (!table.j(columnInfo.scientificNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'scientificName' is required. Either set @Required to field 'scientificName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tracked")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tracked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tracked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'tracked' in existing Realm file.");
        }
        if (!table.j(columnInfo.trackedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tracked' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'tracked' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Inserts a new row for an object not yet in realm. The result is cached before its fields are
     * filled, and name, scientificName and tracked are then copied through the managed setters.
     */
    public static MSAllergen copy(Realm realm, MSAllergen newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MSAllergen) cachedRealmObject;
        }

        // code is passed when the object is created, not through realmSet$code, because
        // realmSet$code throws on a managed proxy outside the e() branch.
        MSAllergen realmObject = realm.a(MSAllergen.class, ((MSAllergenRealmProxyInterface) newObject).realmGet$code(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MSAllergenRealmProxyInterface realmObjectSource = (MSAllergenRealmProxyInterface) newObject;
        MSAllergenRealmProxyInterface realmObjectCopy = (MSAllergenRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$scientificName(realmObjectSource.realmGet$scientificName());
        realmObjectCopy.realmSet$tracked(realmObjectSource.realmGet$tracked());
        return realmObject;
    }

    /**
     * Produces a plain MSAllergen, returning null when currentDepth passes maxDepth or the input
     * is null. A cached copy made at depth 2 and reached again at depth 3 is returned as it is;
     * reached at depth 1, it is refilled and its recorded depth becomes 1.
     */
    public static MSAllergen createDetachedCopy(MSAllergen realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MSAllergen unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (MSAllergen) cachedObject.b;
            } else {
                unmanagedObject = (MSAllergen) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new MSAllergen();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        MSAllergenRealmProxyInterface unmanagedCopy = (MSAllergenRealmProxyInterface) unmanagedObject;
        MSAllergenRealmProxyInterface realmSource = (MSAllergenRealmProxyInterface) realmObject;
        // Unlike copy and update, code is set here too, since the target is a plain object rather
        // than a managed row.
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$scientificName(realmSource.realmGet$scientificName());
        unmanagedCopy.realmSet$tracked(realmSource.realmGet$tracked());

        return unmanagedObject;
    }

    /**
     * Overwrites only the three non-key fields of the matched row; code is left alone because
     * copyOrUpdate found the row by it and the managed setter would throw.
     */
    static MSAllergen update(Realm realm, MSAllergen realmObject, MSAllergen newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MSAllergenRealmProxyInterface realmObjectTarget = (MSAllergenRealmProxyInterface) realmObject;
        MSAllergenRealmProxyInterface realmObjectSource = (MSAllergenRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$scientificName(realmObjectSource.realmGet$scientificName());
        realmObjectTarget.realmSet$tracked(realmObjectSource.realmGet$tracked());
        return realmObject;
    }

    public static String getTableName() {
        // The "class_" prefix matches the name validateTable looks up in the shared realm.
        return "class_MSAllergen";
    }

}
