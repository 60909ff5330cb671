/*
 * Maps the MSAereobiologia model onto a Realm table named class_MSAereobiologia. The table has
 * nine columns: the string 'code' is the primary key, and 'allergens' is a list linking to
 * MSAllergenData rows. A nested column-info class resolves each field's column index by name;
 * validateTable builds it after checking the stored table's shape. c0 is the only place a proxy
 * assigns columnInfo and proxyState, so it must run before any getter, setter, equals or hashCode,
 * all of which go through that state to the current row. The static copy methods move objects
 * between plain and managed form, sharing a cache map so each source object gets one copy per
 * operation.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses the model so that code holding an MSAereobiologia reaches these overriding
 * realmGet$/realmSet$ methods, which read and write the table row through proxyState.
 */
public class MSAereobiologiaRealmProxy extends MSAereobiologia implements RealmObjectProxy, MSAereobiologiaRealmProxyInterface {

    /**
     * Holds the column index of every field of the stored table; the constructor looks each one up
     * by field name, and the copy method a(ColumnInfo) overwrites them from another instance of
     * this class.
     */
    static final class MSAereobiologiaColumnInfo extends ColumnInfo
        implements Cloneable {

        public long codeIndex;
        public long nameIndex;
        public long startDateIndex;
        public long endDateIndex;
        public long latIndex;
        public long lngIndex;
        public long urlIndex;
        public long graphsUrlIndex;
        public long allergensIndex;

        /**
         * Resolves the nine indices in field order and records each under its field name in a map
         * sized for nine entries, which is handed to a(indicesMap) once all nine are filled.
         */
        MSAereobiologiaColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.codeIndex = a(path, table, "MSAereobiologia", "code");
            indicesMap.put("code", this.codeIndex);
            this.nameIndex = a(path, table, "MSAereobiologia", "name");
            indicesMap.put("name", this.nameIndex);
            this.startDateIndex = a(path, table, "MSAereobiologia", "startDate");
            indicesMap.put("startDate", this.startDateIndex);
            this.endDateIndex = a(path, table, "MSAereobiologia", "endDate");
            indicesMap.put("endDate", this.endDateIndex);
            this.latIndex = a(path, table, "MSAereobiologia", "lat");
            indicesMap.put("lat", this.latIndex);
            this.lngIndex = a(path, table, "MSAereobiologia", "lng");
            indicesMap.put("lng", this.lngIndex);
            this.urlIndex = a(path, table, "MSAereobiologia", "url");
            indicesMap.put("url", this.urlIndex);
            this.graphsUrlIndex = a(path, table, "MSAereobiologia", "graphsUrl");
            indicesMap.put("graphsUrl", this.graphsUrlIndex);
            this.allergensIndex = a(path, table, "MSAereobiologia", "allergens");
            indicesMap.put("allergens", this.allergensIndex);

            a(indicesMap);
        }

        /**
         * Copies all nine indices and then the other instance's b() result; the cast comes first,
         * so passing column info of another model fails with ClassCastException before any field
         * changes.
         */
        @Override
        public final void a(ColumnInfo other) {
            final MSAereobiologiaColumnInfo otherInfo = (MSAereobiologiaColumnInfo) other;
            this.codeIndex = otherInfo.codeIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.startDateIndex = otherInfo.startDateIndex;
            this.endDateIndex = otherInfo.endDateIndex;
            this.latIndex = otherInfo.latIndex;
            this.lngIndex = otherInfo.lngIndex;
            this.urlIndex = otherInfo.urlIndex;
            this.graphsUrlIndex = otherInfo.graphsUrlIndex;
            this.allergensIndex = otherInfo.allergensIndex;

            a(otherInfo.b());
        }

        /**
         * Returns super.clone() narrowed to this type, so callers get the nine index fields
         * without a cast.
         */
        @Override
        public final MSAereobiologiaColumnInfo clone() {
            return (MSAereobiologiaColumnInfo) super.clone();
        }

    }
    /**
     * Column indices taken from the object context in c0; each accessor passes one of its fields
     * to pick the column it touches.
     */
    private MSAereobiologiaColumnInfo columnInfo;
    /**
     * Assigned only in c0, whose early return tests this field, so a second c0 call keeps the
     * first state.
     */
    private ProxyState<MSAereobiologia> proxyState;
    /**
     * Lazily built wrapper for the allergens column, created on the first realmGet$allergens call
     * and returned by every later one.
     */
    private RealmList<MSAllergenData> allergensList;

    static {
        // Builds the model's field name list; the result is not kept.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("code");
        fieldNames.add("name");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("url");
        fieldNames.add("graphsUrl");
        fieldNames.add("allergens");
        Collections.unmodifiableList(fieldNames);
    }

    MSAereobiologiaRealmProxy() {
        proxyState.f();
    }

    /**
     * Copies values from the context returned by BaseRealm.g.get() into a new ProxyState through
     * four a and b calls; the column info is cast to this model's type, so a context holding
     * another model's column info fails with ClassCastException.
     */
    @Override
    public void c0() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        columnInfo = (MSAereobiologiaColumnInfo) context.c();
        proxyState = new ProxyState<MSAereobiologia>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Calls proxyState.c().b() before the read, as every getter here does, then returns the string
     * cell as is, so a null stored value comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.c().b();
        // realmGet$code reads the 'code' column, the primary key.
        return (java.lang.String) proxyState.d().n(columnInfo.codeIndex);
    }

    /**
     * Only the branch where proxyState.e() is false does anything, and it always throws after
     * calling proxyState.c().b(); when e() is true the value argument is not used, and copy passes
     * the key when it creates the row instead.
     */
    @Override
    public void realmSet$code(String value) {
        // The primary key can only be set while the object is under construction.
        if (!proxyState.e()) {
            proxyState.c().b();
            throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().b();
        return (java.lang.String) proxyState.d().n(columnInfo.nameIndex);
    }

    /**
     * Two write paths. When proxyState.e() is true, the write is skipped unless proxyState.a() is
     * true, and otherwise goes to the table from proxyState.d().a() at row proxyState.d().e(),
     * with a trailing true. When e() is false, proxyState.c().b() runs first and the write goes
     * through proxyState.d() itself. In both paths null takes a separate call with no value
     * argument, so null is never passed as the value.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.nameIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.nameIndex, proxyState.d().e(), value, true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.nameIndex);
                return;
            }
            proxyState.d().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Checks the column's null flag first and returns null when it is set, so d(index) is only
     * reached for a cell holding a date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$startDate() {
        proxyState.c().b();
        if (proxyState.d().e(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.startDateIndex);
    }

    /**
     * Same two paths as realmSet$name, with the Date passed in the non-null calls.
     */
    @Override
    public void realmSet$startDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.startDateIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.startDateIndex, proxyState.d().e(), value, true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.startDateIndex);
                return;
            }
            proxyState.d().a(columnInfo.startDateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$endDate() {
        proxyState.c().b();
        if (proxyState.d().e(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.endDateIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.endDateIndex, proxyState.d().e(), value, true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.endDateIndex);
                return;
            }
            proxyState.d().a(columnInfo.endDateIndex, value);
        }
    }

    /**
     * Returns null for a null cell without reading it, so k(index) is only reached when the cell
     * holds a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$lat() {
        proxyState.c().b();
        // realmGet$lat reads the 'lat' column.
        if (proxyState.d().e(columnInfo.latIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.d().k(columnInfo.latIndex);
    }

    /**
     * value.doubleValue() is called only after the null check in each path, so a null Double is
     * written as null and never unboxed into a NullPointerException.
     */
    @Override
    public void realmSet$lat(Double value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.latIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.latIndex, proxyState.d().e(), value.doubleValue(), true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.latIndex);
                return;
            }
            proxyState.d().a(columnInfo.latIndex, value.doubleValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$lng() {
        proxyState.c().b();
        // realmGet$lng reads the 'lng' column.
        if (proxyState.d().e(columnInfo.lngIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.d().k(columnInfo.lngIndex);
    }

    /**
     * Mirrors realmSet$lat for the lng column, including the null check before unboxing.
     */
    @Override
    public void realmSet$lng(Double value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.lngIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.lngIndex, proxyState.d().e(), value.doubleValue(), true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.lngIndex);
                return;
            }
            proxyState.d().a(columnInfo.lngIndex, value.doubleValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.c().b();
        // realmGet$url reads the 'url' column.
        return (java.lang.String) proxyState.d().n(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.urlIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.urlIndex, proxyState.d().e(), value, true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.urlIndex);
                return;
            }
            proxyState.d().a(columnInfo.urlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$graphsUrl() {
        proxyState.c().b();
        // realmGet$graphsUrl reads the 'graphsUrl' column.
        return (java.lang.String) proxyState.d().n(columnInfo.graphsUrlIndex);
    }

    @Override
    public void realmSet$graphsUrl(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().a().a(columnInfo.graphsUrlIndex, proxyState.d().e(), true);
                return;
            }
            proxyState.d().a().a(columnInfo.graphsUrlIndex, proxyState.d().e(), value, true);
        } else {
            proxyState.c().b();
            if (value == null) {
                proxyState.d().i(columnInfo.graphsUrlIndex);
                return;
            }
            proxyState.d().a(columnInfo.graphsUrlIndex, value);
        }
    }

    /**
     * The wrapper is built once from the current row's link view and proxyState.c(), then reused;
     * this class assigns the field only here.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<MSAllergenData> realmGet$allergens() {
        proxyState.c().b();
        // use the cached value if available
        if (allergensList != null) {
            return allergensList;
        } else {
            LinkView linkView = proxyState.d().a(columnInfo.allergensIndex);
            allergensList = new RealmList<MSAllergenData>(MSAllergenData.class, linkView, proxyState.c());
            return allergensList;
        }
    }

    /**
     * Replaces the row's link list with value's elements. In the first path the call is dropped
     * when proxyState.a() is false or when proxyState.b() contains 'allergens'. A list for which
     * value.p() is false is rebuilt: null items and items for which RealmObject.a is true go in
     * unchanged, and the rest pass through realm.b first. Both paths then share the write below.
     */
    @Override
    public void realmSet$allergens(RealmList<MSAllergenData> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("allergens")) {
                return;
            }
            // The rebuilt list is a new RealmList assigned to the parameter, so the caller's list
            // object is left as it was.
            if (value != null && !value.p()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<MSAllergenData> original = value;
                value = new RealmList<MSAllergenData>();
                for (MSAllergenData item : original) {
                    if (item == null || RealmObject.a(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b((MSAllergenData) item));
                    }
                }
            }
        }

        proxyState.c().b();
        LinkView links = proxyState.d().a(columnInfo.allergensIndex);
        // links.a() runs before the null check, so a null value still reaches it and then adds no
        // links.
        links.a();
        if (value == null) {
            return;
        }
        // Elements are checked and added one at a time, so when a later element fails a check, the
        // links for the earlier ones have already been added before the exception.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.a(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The != compares object references, so an element whose proxyState.c() is a different
            // object is refused even if both report the same path.
            if (((RealmObjectProxy) linkedObject).Q0().c() != proxyState.c()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link added is the element's Q0().d().e() value, the same value equals and
            // hashCode use as the row index.
            links.a(((RealmObjectProxy) linkedObject).Q0().d().e());
        }
    }

    /**
     * Exposes this proxy's state; copyOrUpdate and realmSet$allergens read other proxies' state
     * through it.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> Q0() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share class, the path of proxyState.c(), the table name and
     * the row index, so distinct proxy objects for one row compare equal; a null path or table
     * name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        MSAereobiologiaRealmProxy oth = (MSAereobiologiaRealmProxy) o;

        String path = proxyState.c().getPath();
        String othPath = oth.proxyState.c().getPath();
        if (path != null ? !path.equals(othPath) : othPath != null) {
            return false;
        }

        String tableName = proxyState.d().a().d();
        String othTableName = oth.proxyState.d().a().d();
        if (tableName != null ? !tableName.equals(othTableName)
                : othTableName != null) {
            return false;
        }

        if (proxyState.d().e() != oth.proxyState.d().e()) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same three values as equals with the 17/31 scheme, so equal proxies hash alike.
     * The long row index is folded into an int by XORing its upper half into the lower: 5 gives 5,
     * while 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().getPath();
        String tableName = proxyState.d().a().d();
        long rowIndex = proxyState.d().e();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds the class only when realmSchema.a reports it absent, and otherwise returns the
     * existing one from realmSchema.c, so calling it twice adds no columns. 'code' is the only
     * field added with true for the first two flags.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.a("MSAereobiologia")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MSAereobiologia");
            realmObjectSchema.a("code", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.a("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("startDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("endDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("lat", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("lng", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("url", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("graphsUrl", RealmFieldType.STRING, false, false, false);
            // MSAllergenData is created first if absent, because the allergens column below takes
            // realmSchema.c("MSAllergenData") as its target.
            if (!realmSchema.a("MSAllergenData")) {
                MSAllergenDataRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("allergens", RealmFieldType.LIST, realmSchema.c("MSAllergenData"));
            return realmObjectSchema;
        }
        return realmSchema.c("MSAereobiologia");
    }

    /**
     * The class name with the 'class_' prefix; validateTable looks up the same literal.
     */
    public static String getTableName() {
        return "class_MSAereobiologia";
    }

    /**
     * Checks the stored table against this model and returns its column info. The first failed
     * check throws RealmMigrationNeededException with the file's path, so later fields go
     * unchecked. The order is: table exists, column count, primary key, then each field in
     * declaration order, ending with the allergens link target.
     */
    @SuppressWarnings("cast")
    public static MSAereobiologiaColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_MSAereobiologia")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MSAereobiologia' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_MSAereobiologia");
        final long columnCount = table.c();
        // Fewer than nine columns always fails, and more than nine only logs when
        // allowExtraColumns is true. For example, 10 columns with true logs 'expected 9 but was
        // 10' and goes on, while 10 with false throws.
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included; each field below checks
        // containsKey before get, so a missing field and a wrong type give different messages.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the key checks, because the primary key check compares table.e() with
        // codeIndex.
        final MSAereobiologiaColumnInfo columnInfo = new MSAereobiologiaColumnInfo(sharedRealm.getPath(), table);

        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'code' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.e() != columnInfo.codeIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.d(table.e()) + " to field code");
        }
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'code' in existing Realm file.");
        }
        if (!table.j(columnInfo.codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'code' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Beyond the checks every field gets, 'code' also must pass table.i on the index returned
        // by table.a("code").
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
        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'startDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.startDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startDate' is required. Either set @Required to field 'startDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.endDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lat") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'lat' in existing Realm file.");
        }
        if (!table.j(columnInfo.latIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lat' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'lat' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lng' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lng") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'lng' in existing Realm file.");
        }
        if (!table.j(columnInfo.lngIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lng' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'lng' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.j(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("graphsUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'graphsUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("graphsUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'graphsUrl' in existing Realm file.");
        }
        if (!table.j(columnInfo.graphsUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'graphsUrl' is required. Either set @Required to field 'graphsUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list field has no j check; instead its target must be the existing
        // class_MSAllergenData table, tested through table.f(allergensIndex).a(allergenTable).
        if (!columnTypes.containsKey("allergens")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'allergens'");
        }
        if (columnTypes.get("allergens") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MSAllergenData' for field 'allergens'");
        }
        if (!sharedRealm.d("class_MSAllergenData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MSAllergenData' for field 'allergens'");
        }
        Table allergenTable = sharedRealm.c("class_MSAllergenData");
        if (!table.f(columnInfo.allergensIndex).a(allergenTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'allergens': '" + table.f(columnInfo.allergensIndex).d() + "' expected - was '" + allergenTable.d() + "'");
        }

        // The indices come from the constructor call above, which looks up only the nine model
        // fields, so any extra columns allowed earlier get no index here.
        return columnInfo;
    }

    /**
     * Chooses between returning the object, a cached copy, updating an existing row and inserting
     * a new one. The checks run in order: a proxy whose proxyState.c().b differs from realm.b
     * throws; a proxy whose proxyState.c() has realm's path is returned as is; then the cache;
     * then, only when update is true, a row lookup by primary key.
     */
    public static MSAereobiologia copyOrUpdate(Realm realm, MSAereobiologia object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This runs before the path check, so a proxy with a matching path but a different b value
        // still throws.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache is keyed by the source object, so one source reached twice in a graph maps to
        // one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MSAereobiologia) cachedRealmObject;
        } else {
            MSAereobiologia realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(MSAereobiologia.class);
                long pkColumnIndex = table.e();
                String value = ((MSAereobiologiaRealmProxyInterface) object).realmGet$code();
                long rowIndex;
                // A null key is looked up with table.b(pkColumnIndex), and any other key with
                // table.a(pkColumnIndex, value).
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // -1 means no row has this primary key
                if (rowIndex == -1L) {
                    // No matching row turns the call into an insert: canUpdate false routes to
                    // copy below, which still gets the caller's update flag.
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled only around the proxy constructor, and
                        // objectContext.a() sits in finally so it runs even when construction
                        // throws.
                        objectContext.a(realm, table.g(rowIndex), realm.e.a(MSAereobiologia.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.MSAereobiologiaRealmProxy();
                        // The proxy is cached before update copies fields, so a later lookup of
                        // this source during the same operation returns this proxy instead of
                        // copying it again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Inserts a new row keyed by the source's code and fills it field by field; unlike update, the
     * allergens list is only appended to, and a null source list leaves the new row's list
     * untouched.
     */
    public static MSAereobiologia copy(Realm realm, MSAereobiologia newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MSAereobiologia) cachedRealmObject;
        } else {
            // The primary key is passed here, when the row is created, because realmSet$code throws
            // once the object exists. The other fields are then copied through their setters.
            MSAereobiologia realmObject = (MSAereobiologia) realm.a(MSAereobiologia.class, ((MSAereobiologiaRealmProxyInterface) newObject).realmGet$code(), false, Collections.<String>emptyList());
            // Cached before its fields are copied, so a nested copy that meets newObject again
            // gets this object back.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$name(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$name());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$startDate(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$startDate());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$endDate(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$endDate());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$lat(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$lat());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$lng(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$lng());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$url(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$url());
            ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$graphsUrl(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$graphsUrl());
            RealmList<MSAllergenData> allergensList = ((MSAereobiologiaRealmProxyInterface) newObject).realmGet$allergens();
            if (allergensList != null) {
                RealmList<MSAllergenData> allergensRealmList = ((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$allergens();
                for (int i = 0; i < allergensList.size(); i++) {
                    // An element already copied in this operation is linked directly; others go
                    // through MSAllergenDataRealmProxy.copyOrUpdate with the same update flag, so
                    // nested rows follow the caller's choice.
                    MSAllergenData cacheallergens = (MSAllergenData) cache.get(allergensList.get(i));
                    if (cacheallergens != null) {
                        allergensRealmList.add(cacheallergens);
                    } else {
                        allergensRealmList.add(MSAllergenDataRealmProxy.copyOrUpdate(realm, allergensList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Returns a plain copy of a managed object down to maxDepth link levels, or null when
     * currentDepth is past maxDepth or the object is null. The cache maps each managed object to
     * its plain copy and the depth it was filled at, so shared or cyclic links end in one plain
     * object.
     */
    public static MSAereobiologia createDetachedCopy(MSAereobiologia realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MSAereobiologia standaloneObject;
        if (cachedObject != null) {
            // Reuse the cached copy, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (MSAereobiologia) cachedObject.b;
            } else {
                // Example with maxDepth 2: an object first met at depth 2 is filled with null
                // allergens; met again at depth 1, its cached depth 2 is greater, so it is
                // refilled here and this time gets its allergens copied at depth 2.
                standaloneObject = (MSAereobiologia) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // standaloneObject is always a plain MSAereobiologia, either created here or taken
            // from the cache. The realmSet$code call below therefore uses the base class setter,
            // not this proxy's override that throws.
            standaloneObject = new MSAereobiologia();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$code(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$code());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$name(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$name());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$startDate(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$startDate());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$endDate(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$endDate());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$lat(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$lat());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$lng(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$lng());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$url(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$url());
        ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$graphsUrl(((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$graphsUrl());

        // At the depth limit allergens becomes null, not an empty list; below it, elements are
        // copied at currentDepth + 1, which never exceeds maxDepth here, so the nested call never
        // returns null because of depth.
        if (currentDepth == maxDepth) {
            ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$allergens(null);
        } else {
            RealmList<MSAllergenData> managedallergensList = ((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$allergens();
            RealmList<MSAllergenData> standaloneallergensList = new RealmList<MSAllergenData>();
            ((MSAereobiologiaRealmProxyInterface) standaloneObject).realmSet$allergens(standaloneallergensList);

            int nextDepth = currentDepth + 1;
            // The size is read once and items are copied in list order, so the plain list keeps
            // the managed order.
            int size = managedallergensList.size();
            for (int i = 0; i < size; i++) {
                MSAllergenData item = MSAllergenDataRealmProxy.createDetachedCopy(managedallergensList.get(i), nextDepth, maxDepth, cache);
                standaloneallergensList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Copies every field except the primary key, which already matched the row found in
     * copyOrUpdate and which realmSet$code refuses to change.
     */
    static MSAereobiologia update(Realm realm, MSAereobiologia realmObject, MSAereobiologia newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$name(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$name());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$startDate(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$startDate());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$endDate(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$endDate());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$lat(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$lat());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$lng(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$lng());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$url(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$url());
        ((MSAereobiologiaRealmProxyInterface) realmObject).realmSet$graphsUrl(((MSAereobiologiaRealmProxyInterface) newObject).realmGet$graphsUrl());
        // The managed list is cleared before refilling, so after update it holds exactly the
        // source's elements in order; a null source list leaves it empty.
        RealmList<MSAllergenData> allergensList = ((MSAereobiologiaRealmProxyInterface) newObject).realmGet$allergens();
        RealmList<MSAllergenData> allergensRealmList = ((MSAereobiologiaRealmProxyInterface) realmObject).realmGet$allergens();
        allergensRealmList.clear();
        if (allergensList != null) {
            for (int i = 0; i < allergensList.size(); i++) {
                MSAllergenData cacheallergens = (MSAllergenData) cache.get(allergensList.get(i));
                if (cacheallergens != null) {
                    allergensRealmList.add(cacheallergens);
                } else {
                    // Nested elements are always copied with true here, whatever flag started the
                    // operation.
                    allergensRealmList.add(MSAllergenDataRealmProxy.copyOrUpdate(realm, allergensList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }
}
