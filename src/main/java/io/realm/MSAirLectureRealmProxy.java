/*
 * Maps an MSAirLecture object with three text fields and three nullable number fields onto the six
 * columns of the table "class_MSAirLecture". Each getter and setter goes through two pieces of
 * per-instance state: the column index holder a and the proxy state b. Both are assigned only by
 * c0(), so c0() must run before any field access, equals or hashCode. The static methods build the
 * schema, check that an existing table still matches it, copy a plain object into a realm, and
 * copy a realm object back into a plain one. Every one of these methods works through the same six
 * fields.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;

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

/**
 * Overrides every field accessor of MSAirLecture, so reads and writes go to a table row instead of
 * Java fields; the per-field comments below give each column.
 */
public class MSAirLectureRealmProxy extends MSAirLecture
    implements RealmObjectProxy, MSAirLectureRealmProxyInterface {

    // 读取 contaminant
    @Override
    public String realmGet$contaminant() {
        b.c().b();
        // Column index a.c comes from the "contaminant" lookup in MSAirLectureColumnInfo, so the
        // row is read at the same column the validator checked.
        return b.d().n(a.c);
    }

    // 写入 contaminant
    @Override
    public void realmSet$contaminant(String value) {
        // Two write paths are chosen by b.e(). Inside that path, a false b.a() returns with
        // nothing written, and no exception is raised.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            // In this path the write goes to the table from row.a() at row index row.e(), and each
            // call passes true as its last argument.
            Row row = b.d();
            if (value == null) {
                // Null gets its own overload with no value argument, so a null String is never
                // handed to the value overload.
                row.a().a(a.c, row.e(), true);
            } else {
                row.a().a(a.c, row.e(), value, true);
            }
        } else {
            // In the other path, b.c().b() runs first, just as in every getter, before the row is
            // touched.
            b.c().b();
            if (value == null) {
                // Null is written with i(a.c) and the method returns at once, so a(a.c, value)
                // below only ever receives a non-null String.
                b.d().i(a.c);
                return;
            }
            b.d().a(a.c, value);
        }

    }

    // 读取 value
    @Override
    public Double realmGet$value() {
        b.c().b();
        // 数值类型就注意会不会有null（防止空指针），如果存在null就进行判断
        if (!b.d().e(a.d)) {
            // Reached only when e(a.d) is false, so a true result yields null without calling k.
            return b.d().k(a.d);
        }
        return null;
    }

    // 写入 value
    @Override
    public void realmSet$value(Double value) {
        // Same two-path write as realmSet$contaminant, aimed at column a.d with a Double; null
        // again takes the overload without a value.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.d, row.e(), true);
            } else {
                row.a().a(a.d, row.e(), value, true);
            }
        } else {
            // Null goes to i(a.d) and returns early; otherwise the Double is passed to a(a.d,
            // value).
            b.c().b();
            if (value == null) {
                b.d().i(a.d);
                return;
            }
            b.d().a(a.d, value);
        }
    }

    // 读取 unit
    @Override
    public String realmGet$unit() {
        b.c().b();
        // Reads the "unit" column at index a.e; no null check is done here, unlike the Double
        // getters.
        return b.d().n(a.e);
    }

    // 写入 unit
    @Override
    public void realmSet$unit(String value) {
        // Same write pattern as contaminant, on column a.e.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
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

    // 读取 lowMargin，同上，只是列下标不一样
    @Override
    public Double realmGet$lowMargin() {
        b.c().b();
        if (!b.d().e(a.f)) {
            // Reads column a.f only after e(a.f) is false; otherwise returns null.
            return b.d().k(a.f);
        }
        return null;
    }

    // 写入 lowMargin
    @Override
    public void realmSet$lowMargin(Double value) {
        // Same write pattern as value, on column a.f.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.f, row.e(), true);
            } else {
                row.a().a(a.f, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.f);
                return;
            }
            b.d().a(a.f, value);
        }
    }

    // 读取 regularMargin
    @Override
    public Double realmGet$regularMargin() {
        b.c().b();
        if (!b.d().e(a.g)) {
            // Reads column a.g only after e(a.g) is false; otherwise returns null.
            return b.d().k(a.g);
        }
        return null;
    }

    // 写入 regularMargin
    @Override
    public void realmSet$regularMargin(Double value) {
        // Same write pattern as value, on column a.g.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.g, row.e(), true);
            } else {
                row.a().a(a.g, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.g);
                return;
            }
            b.d().a(a.g, value);
        }
    }

    // 读取 quality
    @Override
    public String realmGet$quality() {
        b.c().b();
        // Reads the "quality" column at index a.h.
        return b.d().n(a.h);
    }

    // 写入 quality
    @Override
    public void realmSet$quality(String value) {
        // Same write pattern as contaminant, on column a.h.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.h, row.e(), true);
            } else {
                row.a().a(a.h, row.e(), value, true);
            }
        } else {
            b.c().b();
            if (value == null) {
                b.d().i(a.h);
                return;
            }
            b.d().a(a.h, value);
        }
    }

    /**
     * Holds the table column index of each of the six fields, looked up by field name when the
     * object is built. c0() takes an instance from the object context, and the accessors then read
     * these indices.
     */
    static final class MSAirLectureColumnInfo extends ColumnInfo
        implements Cloneable {

        // 属性，值为对应数据库表字段的列下标（用于realm进行查询）
        public long c; // contaminant
        public long d; // value
        public long e; // unit
        public long f; // lowMargin
        public long g; // regularMargin
        public long h; // quality

        // 存放数据库表字段
        MSAirLectureColumnInfo(String path, Table table) {
            // Capacity 6 matches the six fields. The map goes from field name to the same index
            // that is stored in the matching member.
            Map<String, Long> indicesMap = new HashMap<String, Long>(6);

            // class类的字段名 和数据库表字段key对应，value对应数据库里面表字段
            this.c = a(path, table, "MSAirLecture", "contaminant");
            indicesMap.put("contaminant", this.c);

            this.d = a(path, table, "MSAirLecture", "value");
            indicesMap.put("value", this.d);

            this.e = a(path, table, "MSAirLecture", "unit");
            indicesMap.put("unit", this.e);

            this.f = a(path, table, "MSAirLecture", "lowMargin");
            indicesMap.put("lowMargin", this.f);

            this.g = a(path, table, "MSAirLecture", "regularMargin");
            indicesMap.put("regularMargin", this.g);

            this.h = a(path, table, "MSAirLecture", "quality");
            indicesMap.put("quality", this.h);

            // 放入集合
            this.a(indicesMap);
        }

        /**
         * Copies all six indices and the base name map from src. The cast throws
         * ClassCastException if src is any other ColumnInfo subtype.
         */
        @Override
        public final void a(ColumnInfo src) {
            final MSAirLectureColumnInfo src1 = (MSAirLectureColumnInfo) src;
            this.c = src1.c;
            this.d = src1.d;
            this.e = src1.e;
            this.f = src1.f;
            this.g = src1.g;
            this.h = src1.h;
            // 复制字段名到列下标的映射
            this.a(src1.b());
        }

        @Override
        public final MSAirLectureColumnInfo clone() {
            // Relies on ColumnInfo.clone() and only narrows the returned type.
            return (MSAirLectureColumnInfo) super.clone();
        }
    }

    // 列下标信息
    private MSAirLectureColumnInfo a;
    // 代理状态
    private ProxyState<MSAirLecture> b;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("contaminant");
        fieldNames.add("value");
        fieldNames.add("unit");
        fieldNames.add("lowMargin");
        fieldNames.add("regularMargin");
        fieldNames.add("quality");
        Collections.unmodifiableList(fieldNames);
    }

    MSAirLectureRealmProxy() {
        b.f();
    }

    // 注入上下文
    @Override
    public void c0() {
        // The early return keeps the first context: a second call does not replace a or b.
        if (this.b != null) {
            return;
        }
        // The column indices and the four values passed into the new ProxyState all come from this
        // one context object.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.a = (MSAirLectureColumnInfo) context.c();
        // 用来存储数据
        this.b = new ProxyState<MSAirLecture>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    // 获取代理状态
    @Override
    public ProxyState<?> Q0() {
        // Returns null until c0() has run.
        return b;
    }

    // 创建模式，类似于java代码的创建类
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        // 如果模式中还没有该类
        if (!realmSchema.a("MSAirLecture")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MSAirLecture");
            // Column order here is contaminant, value, unit, lowMargin, regularMargin, quality,
            // and the validator below expects exactly these six.
            realmObjectSchema.a("contaminant",
                RealmFieldType.STRING,
                false, false, false);
            realmObjectSchema.a("value", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("unit", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("lowMargin",
                RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("regularMargin",
                RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("quality",
                RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MSAirLecture");
    }

    // 获取表名
    public static String p1() {
        // The table name is the class name with the prefix "class_". The validator uses the same
        // literal.
        return "class_MSAirLecture";
    }

    // 验证表字段信息
    public static MSAirLectureColumnInfo a(SharedRealm sharedRealm,
                                           boolean allowExtraColumns) {
        // 如果MSAirLecture类不存在
        if (!sharedRealm.d("class_MSAirLecture")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "The 'MSAirLecture' class is missing from the schema for this Realm.");
        }

        // 通过类名获取表
        Table table = sharedRealm.c("class_MSAirLecture");
        // 看表的字段数是否和预期一致
        final long columnCount = table.c();
        // With 5 columns this always throws. With 7 it only logs when allowExtraColumns is true,
        // and otherwise throws.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field count is less than expected - expected 6 but " + "was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but"
                    + " was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field count is more than expected - expected 6 but " + "was " + columnCount);
            }
        }
        // 字段名和字段类型对应
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects every column name and type, extra columns included, so the checks below can
        // look up each expected field by name.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the per-field checks, because j(...) below needs these indices.
        final MSAirLectureColumnInfo columnInfo = new MSAirLectureColumnInfo(
            sharedRealm.getPath(), table);

        // 是否有删除主键
        if (table.f()) {
            // The message names the column at index table.e().
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Primary Key defined for field " + table.d(table.e()) + " was removed."
            );
        }

        // Presence is checked before type, so a missing column gives the "Missing field" message
        // and never reaches the type check with a null entry.
        if (!columnTypes.containsKey("contaminant")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'contaminant' in existing Realm file. "
                    + "Either remove field or migrate using " +
                    "io.realm.internal.Table.addColumn()."
            );
        }

        if (columnTypes.get("contaminant") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'String' for field 'contaminant' in existing Realm file.");
        }

        // 检查对应列是否允许为null
        if (!table.j(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'contaminant' is required. Either set @Required to field 'contaminant' "
                    + "or migrate using RealmObjectSchema.setNullable().");
        }

        // value属性配置
        // java属性的名字对应的是数据库表的column字段
        // java属性的类型对应的是数据库表的类型
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'value' in existing Realm file. "
                    + "Either remove field or migrate using io.realm.internal.Table.addColumn()."
            );
        }
        if (columnTypes.get("value") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'Double' for field 'value' in existing Realm file.");
        }
        // The same three checks (present, DOUBLE, j(index) true) repeat for value, lowMargin and
        // regularMargin.
        if (!table.j(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'value' does not support null values in the existing Realm file. "
                    + "Either set @Required, use the primitive type for field 'value' "
                    + "or migrate using RealmObjectSchema.setNullable().");
        }

        // The same three checks with STRING repeat for unit and quality.
        if (!columnTypes.containsKey("unit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'unit' in existing Realm file. "
                    + "Either remove field or migrate using io.realm.internal.Table.addColumn()."
            );
        }
        if (columnTypes.get("unit") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'String' for field 'unit' in existing Realm file.");
        }
        if (!table.j(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'unit' is required. Either set @Required to field 'unit' " +
                    "or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lowMargin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'lowMargin' in existing Realm file. "
                    + "Either remove field or migrate using io.realm.internal.Table.addColumn()."
            );
        }
        if (columnTypes.get("lowMargin") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'Double' for field 'lowMargin' in existing Realm file.");
        }
        if (!table.j(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'lowMargin' does not support null values in the existing Realm file. "
                    + "Either set @Required, use the primitive type for field 'lowMargin' "
                    + "or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("regularMargin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'regularMargin' in existing Realm file. "
                    + "Either remove field or migrate using io.realm.internal.Table.addColumn()."
            );
        }
        if (columnTypes.get("regularMargin") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'Double' for field 'regularMargin' in existing Realm file.");
        }
        if (!table.j(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'regularMargin' does not support null values in the existing Realm file. "
                    + "Either set @Required, use the primitive type for field 'regularMargin' "
                    + "or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("quality")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'quality' in existing Realm file. "
                    + "Either remove field or migrate using io.realm.internal.Table.addColumn()."
            );
        }
        if (columnTypes.get("quality") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Invalid type 'String' for field 'quality' in existing Realm file.");
        }
        if (!table.j(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field 'quality' is required. Either set @Required to field 'quality' or migrate" +
                    " using RealmObjectSchema.setNullable()."
            );
        }
        // Returned only if all six fields passed every check.
        return columnInfo;
    }

    // 复制到realm中，已属于该realm的对象直接返回
    public static MSAirLecture b(Realm realm, MSAirLecture object,
                                 boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies carry a realm, so plain MSAirLecture objects skip both checks below.
        boolean canCheck = object instanceof RealmObjectProxy;
        if (canCheck) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.Q0().c();
            // A proxy whose realm has a different b value than realm.b is rejected with
            // IllegalArgumentException.
            if (otherRealm != null && otherRealm.b != realm.b) {
                throw new IllegalArgumentException(
                        "Objects which belong to Realm instances in other threads cannot be "
                                + "copied into this Realm instance.");
            }
        }
        if (canCheck) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // An object whose realm has the same path as the target is returned unchanged, so no
            // second row is created for it.
            if (realmObjectProxy.Q0().c() != null
                    && realmObjectProxy.Q0().c().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // A source already in the cache returns its earlier copy, so one source object maps to one
        // row within a single copy run.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MSAirLecture) cachedRealmObject;
        } else {
            return a(realm, object, update, cache);
        }
    }

    // 在realm中创建新对象并复制属性
    public static MSAirLecture a(Realm realm, MSAirLecture newObject,
                                 boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (MSAirLecture) realmObjectProxy;
        }
        // Creates a new row-backed object with false and an empty list as the other two arguments.
        MSAirLecture realmObject = realm.a(MSAirLecture.class, false,
            Collections.<String>emptyList());
        // The copy is put in the cache before its fields are set, so a later lookup of the same
        // source during this run finds it.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // 设置java对象的属性
        MSAirLecture realmObjectSource = newObject;
        MSAirLecture realmObjectCopy = realmObject;

        // Each value goes through the proxy setters above, so null fields are written with the
        // null overloads.
        realmObjectCopy.realmSet$contaminant(realmObjectSource.realmGet$contaminant());
        realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
        realmObjectCopy.realmSet$unit(realmObjectSource.realmGet$unit());
        realmObjectCopy.realmSet$lowMargin(realmObjectSource.realmGet$lowMargin());
        realmObjectCopy.realmSet$regularMargin(realmObjectSource.realmGet$regularMargin());
        realmObjectCopy.realmSet$quality(realmObjectSource.realmGet$quality());
        return realmObject;
    }

    // 创建脱离realm管理的副本
    public static MSAirLecture a(MSAirLecture realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit. For example, currentDepth 3 with maxDepth 2 gives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MSAirLecture unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MSAirLecture();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the cached copy was made at the same or a shallower depth, it is reused as is. If
            // it was made deeper, for example at depth 2 and now reached at depth 1, its depth is
            // lowered to 1 and its fields are copied again.
            if (currentDepth >= cachedObject.a) {
                return (MSAirLecture) cachedObject.b;
            } else {
                unmanagedObject = (MSAirLecture) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Deep copy of contaminant
        unmanagedObject.realmSet$contaminant(realmObject.realmGet$contaminant());
        // Deep copy of value
        unmanagedObject.realmSet$value(realmObject.realmGet$value());
        // Deep copy of unit
        unmanagedObject.realmSet$unit(realmObject.realmGet$unit());
        // Deep copy of lowMargin
        unmanagedObject.realmSet$lowMargin(realmObject.realmGet$lowMargin());
        // Deep copy of regularMargin
        unmanagedObject.realmSet$regularMargin(realmObject.realmGet$regularMargin());
        // Deep copy of quality
        unmanagedObject.realmSet$quality(realmObject.realmGet$quality());
        return unmanagedObject;
    }

    // java的toString()实现
    @Override
    public String toString() {
        // An object for which RealmObject.b(this) is false prints "Invalid object" and no getter
        // is called.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Produces, for example, "MSAirLecture = [{contaminant:NO2},{value:null},...]", where a
        // null field prints as the text "null". Each non-null getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("MSAirLecture = [");
        stringBuilder.append("{contaminant:");
        stringBuilder.append(realmGet$contaminant() != null ? realmGet$contaminant() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowMargin:");
        stringBuilder.append(realmGet$lowMargin() != null ? realmGet$lowMargin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regularMargin:");
        stringBuilder.append(realmGet$regularMargin() != null ? realmGet$regularMargin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quality:");
        stringBuilder.append(realmGet$quality() != null ? realmGet$quality() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares: Realm path, table name and row index.
        String realmName = b.c().getPath();
        String tableName = b.d().a().d();
        long rowIndex = b.d().e();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For row 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two distinct proxies are equal when they point at the same row of the same table in the
        // same Realm file, whatever their field values.
        if (this == o) return true;
        if (o == null) return false;
        // Compares exact classes, so a plain MSAirLecture never equals a proxy.
        if (MSAirLectureRealmProxy.class != o.getClass()) return false;

        MSAirLectureRealmProxy aSMSAirLecture = (MSAirLectureRealmProxy)o;

        String path = b.c().getPath();
        String otherPath = aSMSAirLecture.b.c().getPath();
        // The null-aware comparison treats two null paths as equal. The table name check below
        // works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.d().a().d();
        String otherTableName = aSMSAirLecture.b.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.d().e() != aSMSAirLecture.b.d().e()) return false;

        return true;
    }
}
