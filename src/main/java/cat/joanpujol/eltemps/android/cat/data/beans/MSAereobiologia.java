package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAereobiologiaRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Pollen reading station. Station data with last received reading (date, url, etc); contains
 * a list of {@link MSAllergenData} one for each possible allergy with the current status.
 */
public class MSAereobiologia extends RealmObject implements MSAereobiologiaRealmProxyInterface {

    /** Identification code */
    private String code;

    /** Name of the monitoring station */
    private String name;

    /** Start date of the reading */
    private Date startDate;

    /** End date of the reading */
    private Date endDate;

    /** Latitude of the monitoring station location */
    private Double lat;

    /** Longitude of the monitoring station location */
    private Double lng;

    /** Station url */
    private String url;

    /** Graphs url */
    private String graphsUrl;

    /** Pollen record for each allergen */
    private RealmList<MSAllergenData> allergens;

    /**
     * Pollen reading station empty constructor
     */
    public MSAereobiologia() {
        // When this runs as a Realm proxy, its object context is injected before the first setter
        // call below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts with an empty list, so the allergen loops below never meet a null list on a new
        // unmanaged object.
        b(new RealmList<>());
    }

    public void setUrlText(String value) {
        B(value);
    }

    public void setStartDateValue(Date value) {
        e(value);
    }

    public void setEndDateValue(Date value) {
        c(value);
    }

    public void setGraphsUrlText(String value) {
        u(value);
    }

    public void setLatValue(Double value) {
        b(value);
    }

    public void setLngValue(Double value) {
        a(value);
    }

    public void setNameText(String value) {
        b(value);
    }

    public void setTitleText(String title) {
        a(title);
    }

    public String fetchUrl() {
        return f();
    }

    public Date fetchStartDate() {
        return C();
    }

    public Date fetchEndDate() {
        return E0();
    }

    public Double fetchLat() {
        return c();
    }

    public Double fetchLng() {
        return d();
    }

    public String fetchGraphsUrl() {
        return L();
    }

    public String fetchCode() {
        return a();
    }

    public String fetchName() {
        return e();
    }

    public RealmList<MSAllergenData> fetchAllergens() {
        return r0();
    }

    /**
     * Returns the highest current level among tracked allergens, compared by enum ordinal, so it
     * depends on the declaration order of MSAllergenCurrentType. Untracked allergens and unknown
     * readings are ignored. No usable reading gives DESCONEGUT.
     */
    public MSAllergenCurrentType findCurrentAllergenType() {
        MSAllergenCurrentType maxType = MSAllergenCurrentType.DESCONEGUT;
        for (MSAllergenData allergenData : (RealmList<MSAllergenData>) r0()) {
            MSAllergen allergen = allergenData.readAllergen();
            if (allergen != null && allergen.isTracked() != null && allergen.isTracked()) {
                MSAllergenCurrentType currentAllergenType = MSAllergenCurrentType.fromString(allergenData.readCurrent());
                // The explicit DESCONEGUT check lets the first known level replace the default
                // wherever DESCONEGUT sits in the enum.
                if (currentAllergenType != MSAllergenCurrentType.DESCONEGUT &&
                        (maxType == MSAllergenCurrentType.DESCONEGUT || maxType.ordinal() < currentAllergenType.ordinal())) {
                    maxType = currentAllergenType;
                }
            }
        }

        return maxType;
    }

    /**
     * True as soon as any allergen is tracked. An empty list gives false.
     */
    public boolean hasTrackedAllergen() {
        boolean alergiesToTrack = false;
        for (MSAllergenData allergenData : (RealmList<MSAllergenData>) r0()) {
            if (allergenData.readAllergen() != null && allergenData.readAllergen().isTracked() != null && allergenData.readAllergen().isTracked()) {
                alergiesToTrack = true;
            } else {
                alergiesToTrack = false;
            }
            if (alergiesToTrack) {
                // stop looking
                break;
            }
        }
        return alergiesToTrack;
    }

    /**
     * Join code and name into a single key.
     *
     * @param code Code
     * @param name Name
     * @return Concatenated code and name
     */
    public static String joinCodeAndName(String code, String name) {
        // For example code "A1" and name "Nord" give "A1#Nord".
        return code + "#" + name;
    }

    @Override
    public String toString() {
        // Uses the accessors rather than the fields, so a Realm-managed proxy prints its stored
        // values.
        return "MSAereobiologia{" +
                "code='" + a() + '\'' +
                ", name='" + e() + '\'' +
                ", startDate=" + C() +
                ", endDate=" + E0() +
                ", lat=" + c() +
                ", lng=" + d() +
                ", url='" + f() + '\'' +
                ", graphsUrl='" + L() + '\'' +
                ", allergens=" + r0() +
                '}';
    }

    /**
     * Accessor methods of the proxy interface. The fetch and set wrappers above go through them so
     * that a Realm-managed proxy can supply its own storage.
     */
    @Override
    public void B(String url) {
        this.url = url;
    }

    @Override
    public Date C() {
        return startDate;
    }

    @Override
    public Date E0() {
        return endDate;
    }

    @Override
    public String L() {
        return graphsUrl;
    }

    @Override
    public String a() {
        return code;
    }

    @Override
    public void a(Double lng) {
        this.lng = lng;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public void b(RealmList allergens) {
        this.allergens = allergens;
    }

    @Override
    public void b(Double lat) {
        this.lat = lat;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public Double c() {
        return lat;
    }

    @Override
    public void c(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public Double d() {
        return lng;
    }

    @Override
    public String e() {
        return name;
    }

    @Override
    public void e(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public String f() {
        return url;
    }

    @Override
    public RealmList r0() {
        return allergens;
    }

    @Override
    public void u(String graphsUrl) {
        this.graphsUrl = graphsUrl;
    }
}
