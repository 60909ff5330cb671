/*
 * Backs MSAirObservation objects with stored table rows: each realmGet$ and realmSet$ method reads
 * or writes one column of the Row held by proxyState, finding that column through the indices kept
 * in MSAirObservationColumnInfo. Every accessor dereferences columnInfo and proxyState, which only
 * c0 fills, from the context returned by BaseRealm.g.get(). The static helpers work as a set:
 * createSchema declares the nine fields, and validateTable checks an existing table against them
 * and returns their column indices. copyOrUpdate chooses between copy, which makes a new row keyed
 * by code, and update, which overwrites a row found by code; createDetachedCopy builds a plain
 * object graph cut off at a chosen depth. The cache maps passed through these helpers map each
 * source object to a result already produced, so an object reached twice is looked up instead of
 * being converted again.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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
 * Subclasses the model so a proxy can be handed out wherever an MSAirObservation is expected,
 * while its getters and setters act on the backing row.
 */
public class MSAirObservationRealmProxy extends MSAirObservation
        implements RealmObjectProxy, MSAirObservationRealmProxyInterface {

    /**
     * Holds the table column index of each of the nine persisted fields; validateTable builds one
     * from the table, and c0 takes the one stored in the construction context.
     */
    static final class MSAirObservationColumnInfo extends ColumnInfo
            implements Cloneable {

        public long codeIndex;
        public long qualityIndex;
        public long dateIndex;
        public long stationNameIndex;
        public long latIndex;
        public long lngIndex;
        public long addressNameIndex;
        public long imageIndex;
        /**
         * Index of the LIST column; both lecture accessors fetch its LinkView from the row with
         * this index.
         */
        public long lecturesIndex;

        MSAirObservationColumnInfo(String path, Table table) {
            // The capacity of 9 matches the nine fields. Each index is kept twice: in its own
            // field, for direct use by the accessors, and in this map under the field name, which
            // is handed to a(Map) once all nine are filled.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.codeIndex = a(path, table, "MSAirObservation", "code");
            indicesMap.put("code", this.codeIndex);

            this.qualityIndex = a(path, table, "MSAirObservation", "quality");
            indicesMap.put("quality", this.qualityIndex);

            this.dateIndex = a(path, table, "MSAirObservation", "date");
            indicesMap.put("date", this.dateIndex);

            this.stationNameIndex = a(path, table, "MSAirObservation", "stationName");
            indicesMap.put("stationName", this.stationNameIndex);

            this.latIndex = a(path, table, "MSAirObservation", "lat");
            indicesMap.put("lat", this.latIndex);

            this.lngIndex = a(path, table, "MSAirObservation", "lng");
            indicesMap.put("lng", this.lngIndex);

            this.addressNameIndex = a(path, table, "MSAirObservation", "addressName");
            indicesMap.put("addressName", this.addressNameIndex);

            this.imageIndex = a(path, table, "MSAirObservation", "image");
            indicesMap.put("image", this.imageIndex);

            this.lecturesIndex = a(path, table, "MSAirObservation", "lectures");
            indicesMap.put("lectures", this.lecturesIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            final MSAirObservationColumnInfo otherInfo = (MSAirObservationColumnInfo) other;
            this.codeIndex = otherInfo.codeIndex;
            this.qualityIndex = otherInfo.qualityIndex;
            this.dateIndex = otherInfo.dateIndex;
            this.stationNameIndex = otherInfo.stationNameIndex;
            this.latIndex = otherInfo.latIndex;
            this.lngIndex = otherInfo.lngIndex;
            this.addressNameIndex = otherInfo.addressNameIndex;
            this.imageIndex = otherInfo.imageIndex;
            this.lecturesIndex = otherInfo.lecturesIndex;

            a(otherInfo.b());
        }

        @Override
        public final MSAirObservationColumnInfo clone() {
            return (MSAirObservationColumnInfo) super.clone();
        }

    }

    /**
     * Set only by c0 and null until then, so any accessor called before c0 fails on it.
     */
    private MSAirObservationColumnInfo columnInfo;
    /**
     * Also set in c0; once it is non-null, later calls to c0 return at once.
     */
    private ProxyState<MSAirObservation> proxyState;
    /**
     * Created lazily by realmGet$lectures and returned by every later call, so all callers of that
     * getter share one list object per proxy.
     */
    private RealmList<MSAirLecture> lecturesRealmList;

    static {
        // Lists the nine field names in the same order that the ColumnInfo constructor and
        // createSchema use.
        List<String> FIELD_NAMES;
        FIELD_NAMES = new ArrayList<String>();
        FIELD_NAMES.add("code");
        FIELD_NAMES.add("quality");
        FIELD_NAMES.add("date");
        FIELD_NAMES.add("stationName");
        FIELD_NAMES.add("lat");
        FIELD_NAMES.add("lng");
        FIELD_NAMES.add("addressName");
        FIELD_NAMES.add("image");
        FIELD_NAMES.add("lectures");
        Collections.unmodifiableList(FIELD_NAMES);
    }

    MSAirObservationRealmProxy() {
        proxyState.f();
    }

    @Override
    public void c0() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (MSAirObservationColumnInfo) context.c();
        this.proxyState = new ProxyState<MSAirObservation>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public String realmGet$stationName() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.stationNameIndex);
    }

    @Override
    public void realmSet$stationName(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.stationNameIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.stationNameIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.stationNameIndex);
            return;
        }
        proxyState.d().a(columnInfo.stationNameIndex, value);
    }

    @Override
    public String realmGet$addressName() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.addressNameIndex);
    }

    @Override
    public void realmSet$addressName(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.addressNameIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.addressNameIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.addressNameIndex);
            return;
        }
        proxyState.d().a(columnInfo.addressNameIndex, value);
    }

    @Override
    public Date realmGet$date() {
        proxyState.c().b();
        if (proxyState.d().e(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.d().d(columnInfo.dateIndex);
    }

    @Override
    public ProxyState<?> Q0() {
        return proxyState;
    }

    @Override
    public String realmGet$code() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$code(String value) {
        if (proxyState.e()) {
            return;
        }

        proxyState.c().b();
        throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$quality() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.qualityIndex);
    }

    @Override
    public void realmSet$quality(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.qualityIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.qualityIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.qualityIndex);
            return;
        }
        proxyState.d().a(columnInfo.qualityIndex, value);
    }

    @Override
    public void realmSet$date(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.dateIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.dateIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.dateIndex);
            return;
        }
        proxyState.d().a(columnInfo.dateIndex, value);
    }

    @Override
    public Double realmGet$lat() {
        proxyState.c().b();
        if (proxyState.d().e(columnInfo.latIndex)) {
            return null;
        }
        return proxyState.d().k(columnInfo.latIndex);
    }

    @Override
    public void realmSet$lat(Double value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.latIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.latIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.latIndex);
            return;
        }
        proxyState.d().a(columnInfo.latIndex, value);
    }

    @Override
    public Double realmGet$lng() {
        proxyState.c().b();
        if (proxyState.d().e(columnInfo.lngIndex)) {
            return null;
        }
        return proxyState.d().k(columnInfo.lngIndex);
    }

    @Override
    public void realmSet$lng(Double value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.lngIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.lngIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.lngIndex);
            return;
        }
        proxyState.d().a(columnInfo.lngIndex, value);
    }

    @Override
    public RealmList<MSAirLecture> realmGet$lectures() {
        proxyState.c().b();
        // use the cached value if available
        if (lecturesRealmList != null) {
            return lecturesRealmList;
        } else {
            LinkView linkView = proxyState.d().a(columnInfo.lecturesIndex);
            lecturesRealmList = new RealmList<MSAirLecture>(MSAirLecture.class, linkView, proxyState.c());
            return lecturesRealmList;
        }
    }

    @Override
    public void realmSet$lectures(RealmList<MSAirLecture> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("lectures")) {
                return;
            }
            // The rebuilt list keeps null elements and those for which RealmObject.a is true, and
            // replaces every other element with realm.b(element). The original list is left as it
            // was because value is reassigned to a fresh RealmList, and the cast requires
            // proxyState.c() to be a Realm.
            if (value != null && !value.p()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<MSAirLecture> original = value;
                value = new RealmList<MSAirLecture>();
                for (MSAirLecture item : original) {
                    if (item == null || RealmObject.a(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        proxyState.c().b();
        // links.a() runs before the null test, so it happens for null and non-null values alike;
        // the loop then appends each element's row position, taken from its Row's e().
        LinkView links = proxyState.d().a(columnInfo.lecturesIndex);
        links.a();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must pass both RealmObject.a and RealmObject.b, and its BaseRealm must
            // be the same instance (compared with ==, not equals) as this object's; the first
            // element that fails either test throws IllegalArgumentException.
            if (!(RealmObject.a(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            RealmObjectProxy linkedObjectProxy = (RealmObjectProxy) linkedObject;
            if (linkedObjectProxy.Q0().c() != proxyState.c()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(linkedObjectProxy.Q0().d().e());
        }
    }

    @Override
    public String realmGet$image() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.imageIndex);
    }

    @Override
    public void realmSet$image(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.imageIndex, row.e(), true);
                return;
            }
            row.a().a(columnInfo.imageIndex, row.e(), value, true);
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.imageIndex);
            return;
        }
        proxyState.d().a(columnInfo.imageIndex, value);
    }

    /**
     * Returns the existing schema when "MSAirObservation" is already present, so repeat calls
     * define nothing twice. Otherwise the eight scalar fields are added first, and the
     * MSAirLecture schema is created on demand before lectures, because the LIST field takes
     * realmSchema.c("MSAirLecture") as its element type. Only code gets true for the two flags
     * after its field type.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.a("MSAirObservation")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MSAirObservation");
            realmObjectSchema.a("code", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.a("quality", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("date", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("stationName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("lat", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("lng", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.a("addressName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("image", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.a("MSAirLecture")) {
                MSAirLectureRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a("lectures", RealmFieldType.LIST, realmSchema.c("MSAirLecture"));
            return realmObjectSchema;
        }
        return realmSchema.c("MSAirObservation");
    }

    /**
     * Returns early in three cases. A source attached to a BaseRealm whose b differs from realm.b
     * is rejected with IllegalArgumentException. One attached to a realm whose getPath() equals
     * this realm's path is returned unchanged, even if it belongs to a different instance. One
     * already in cache returns its earlier result.
     */
    public static MSAirObservation copyOrUpdate(Realm realm, MSAirObservation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).Q0().c();
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Q0().c() != null && ((RealmObjectProxy)object).Q0().c().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MSAirObservation) cachedRealmObject;
        }

        MSAirObservation realmObject = null;
        boolean canUpdate = update;
        // With update requested, the row is searched by the source's code value: for example, code
        // "X" found at row 4 yields a proxy bound to row 4, which is cached and then overwritten
        // by update.
        if (canUpdate) {
            Table table = realm.a(MSAirObservation.class);
            long pkColumnIndex = table.e();
            String value = ((MSAirObservationRealmProxyInterface) object).realmGet$code();
            long rowIndex;
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // -1 means no row has that key, so canUpdate becomes false and copy runs instead; copy
            // still receives the original update flag, which it passes on to the nested lectures.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // objectContext.a(...) loads the realm, the row and the MSAirObservation column
                // info into the context that c0 reads. The finally block runs objectContext.a()
                // even if construction throws. Caching the new proxy before update runs means any
                // later lookup of the same source within this call gets this proxy.
                try {
                    objectContext.a(realm, table.g(rowIndex), realm.e.a(MSAirObservation.class), false, Collections.<String> emptyList());
                    realmObject = new MSAirObservationRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Returns an earlier result for the same source if cached; otherwise it creates a row through
     * realm.a(...) with the source's code. The result is cached before the lectures are copied, so
     * a nested reference back to the same source resolves to it instead of recursing. Code is
     * passed at creation rather than through realmSet$code, which throws whenever proxyState.e()
     * is false.
     */
    public static MSAirObservation copy(Realm realm, MSAirObservation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MSAirObservation) cachedRealmObject;
        }

        MSAirObservation realmObject = realm.a(MSAirObservation.class, ((MSAirObservationRealmProxyInterface) newObject).realmGet$code(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MSAirObservationRealmProxyInterface realmObjectSource = (MSAirObservationRealmProxyInterface) newObject;
        MSAirObservationRealmProxyInterface realmObjectCopy = (MSAirObservationRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$quality(realmObjectSource.realmGet$quality());
        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$stationName(realmObjectSource.realmGet$stationName());
        realmObjectCopy.realmSet$lat(realmObjectSource.realmGet$lat());
        realmObjectCopy.realmSet$lng(realmObjectSource.realmGet$lng());
        realmObjectCopy.realmSet$addressName(realmObjectSource.realmGet$addressName());
        realmObjectCopy.realmSet$image(realmObjectSource.realmGet$image());

        // A null source list skips the loop. Each element is taken from cache when present;
        // otherwise it is converted by MSAirLectureRealmProxy.copyOrUpdate with the caller's
        // update flag, so the source order is kept.
        RealmList<MSAirLecture> lecturesList = realmObjectSource.realmGet$lectures();
        if (lecturesList != null) {
            RealmList<MSAirLecture> lecturesRealmList = realmObjectCopy.realmGet$lectures();
            for (int i = 0; i < lecturesList.size(); i++) {
                MSAirLecture lecturesItem = lecturesList.get(i);
                MSAirLecture cachelecturesItem = (MSAirLecture) cache.get(lecturesItem);
                if (cachelecturesItem != null) {
                    lecturesRealmList.add(cachelecturesItem);
                } else {
                    lecturesRealmList.add(MSAirLectureRealmProxy.copyOrUpdate(realm, (MSAirLecture) lecturesList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Overwrites every field except code, which identifies the row and stays as found.
     */
    public static MSAirObservation update(Realm realm, MSAirObservation realmObject, MSAirObservation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MSAirObservationRealmProxyInterface realmObjectTarget = (MSAirObservationRealmProxyInterface) realmObject;
        MSAirObservationRealmProxyInterface realmObjectSource = (MSAirObservationRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$quality(realmObjectSource.realmGet$quality());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$stationName(realmObjectSource.realmGet$stationName());
        realmObjectTarget.realmSet$lat(realmObjectSource.realmGet$lat());
        realmObjectTarget.realmSet$lng(realmObjectSource.realmGet$lng());
        realmObjectTarget.realmSet$addressName(realmObjectSource.realmGet$addressName());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        RealmList<MSAirLecture> lecturesList = realmObjectSource.realmGet$lectures();
        RealmList<MSAirLecture> lecturesRealmList = realmObjectTarget.realmGet$lectures();
        // The list is cleared first, so afterwards it holds only the source's elements in source
        // order, and a null source list leaves it empty. Nested lectures always go through
        // copyOrUpdate with update true, whatever flag the caller gave.
        lecturesRealmList.clear();
        if (lecturesList != null) {
            for (int i = 0; i < lecturesList.size(); i++) {
                MSAirLecture lecturesItem = lecturesList.get(i);
                MSAirLecture cachelecturesItem = (MSAirLecture) cache.get(lecturesItem);
                if (cachelecturesItem != null) {
                    lecturesRealmList.add(cachelecturesItem);
                } else {
                    lecturesRealmList.add(MSAirLectureRealmProxy.copyOrUpdate(realm, (MSAirLecture) lecturesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a
     * RealmMigrationNeededException carrying the file path. On column count, 9 passes and 8 throws
     * "less than expected"; 10 throws unless allowExtraColumns is set, in which case the count is
     * logged and checking goes on. The map from name to type covers every column, extras included.
     */
    public static MSAirObservationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_MSAirObservation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MSAirObservation' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_MSAirObservation");
        final long columnCount = table.c();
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the field checks because the primary-key and nullability tests use its
        // indices.
        final MSAirObservationColumnInfo columnInfo = new MSAirObservationColumnInfo(sharedRealm.getPath(), table);

        // The primary key must exist and sit at codeIndex. code must then be present, be STRING,
        // pass table.j(codeIndex), and pass table.i for its column.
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
        if (!table.i(table.a("code"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'code' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Every remaining field is checked the same way: present in the map, of the expected type,
        // then table.j at its index; each failure message names the field.
        if (!columnTypes.containsKey("quality")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'quality' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("quality") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'quality' in existing Realm file.");
        }
        if (!table.j(columnInfo.qualityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'quality' is required. Either set @Required to field 'quality' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        if (!table.j(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stationName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stationName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stationName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stationName' in existing Realm file.");
        }
        if (!table.j(columnInfo.stationNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stationName' is required. Either set @Required to field 'stationName' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("addressName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'addressName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'addressName' in existing Realm file.");
        }
        if (!table.j(columnInfo.addressNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'addressName' is required. Either set @Required to field 'addressName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'image' in existing Realm file.");
        }
        if (!table.j(columnInfo.imageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'image' is required. Either set @Required to field 'image' or migrate using RealmObjectSchema.setNullable().");
        }
        // lectures needs the LIST type, an existing class_MSAirLecture table, and a link target
        // that table.f(lecturesIndex).a(...) accepts for that table; only after all of these pass
        // is columnInfo returned.
        if (!columnTypes.containsKey("lectures")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lectures'");
        }
        if (columnTypes.get("lectures") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MSAirLecture' for field 'lectures'");
        }
        if (!sharedRealm.d("class_MSAirLecture")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MSAirLecture' for field 'lectures'");
        }
        Table lectureTable = sharedRealm.c("class_MSAirLecture");
        if (!table.f(columnInfo.lecturesIndex).a(lectureTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'lectures': '" + table.f(columnInfo.lecturesIndex).d() + "' expected - was '" + lectureTable.d() + "'");
        }

        return columnInfo;
    }

    /**
     * Carries the same "class_" prefix that validateTable uses in its table lookups.
     */
    public static String getTableName() {
        return "class_MSAirObservation";
    }

    @SuppressWarnings("cast")
    public static MSAirObservation createDetachedCopy(MSAirObservation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MSAirObservation standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (MSAirObservation) cachedObject.b;
            } else {
                standaloneObject = (MSAirObservation) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            standaloneObject = new MSAirObservation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        MSAirObservationRealmProxyInterface standaloneObjectProxy = (MSAirObservationRealmProxyInterface) standaloneObject;
        MSAirObservationRealmProxyInterface realmSource = (MSAirObservationRealmProxyInterface) realmObject;
        standaloneObjectProxy.realmSet$code(realmSource.realmGet$code());
        standaloneObjectProxy.realmSet$quality(realmSource.realmGet$quality());
        standaloneObjectProxy.realmSet$date(realmSource.realmGet$date());
        standaloneObjectProxy.realmSet$stationName(realmSource.realmGet$stationName());
        standaloneObjectProxy.realmSet$lat(realmSource.realmGet$lat());
        standaloneObjectProxy.realmSet$lng(realmSource.realmGet$lng());
        standaloneObjectProxy.realmSet$addressName(realmSource.realmGet$addressName());
        standaloneObjectProxy.realmSet$image(realmSource.realmGet$image());

        // Deep copy of lectures
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$lectures(null);
        } else {
            // The new plain list is attached before it is filled. size is read once before the
            // loop, and each element is copied one level deeper with the same cache, keeping the
            // source order.
            RealmList<MSAirLecture> managedlecturesList = realmSource.realmGet$lectures();
            RealmList<MSAirLecture> standalonelecturesList = new RealmList<MSAirLecture>();
            standaloneObjectProxy.realmSet$lectures(standalonelecturesList);
            int nextDepth = currentDepth + 1;
            int size = managedlecturesList.size();
            for (int i = 0; i < size; i++) {
                MSAirLecture item = MSAirLectureRealmProxy.createDetachedCopy(managedlecturesList.get(i), nextDepth, maxDepth, cache);
                standalonelecturesList.add(item);
            }
        }

        return standaloneObject;
    }

}
