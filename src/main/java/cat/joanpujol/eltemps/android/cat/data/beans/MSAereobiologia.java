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
        // A proxy instance receives its Realm object context before anything else; a plain
        // instance built by new skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts every new instance with an empty list, so fetchAllergens and the loops below
        // never see null on a freshly built station.
        realmSet$allergens(new RealmList<>());
    }

    public void setUrlText(String value) {
        realmSet$url(value);
    }

    public void setStartDateValue(Date value) {
        realmSet$startDate(value);
    }

    public void setEndDateValue(Date value) {
        realmSet$endDate(value);
    }

    public void setGraphsUrlText(String value) {
        realmSet$graphsUrl(value);
    }

    public void setLatValue(Double value) {
        realmSet$lat(value);
    }

    public void setLngValue(Double value) {
        realmSet$lng(value);
    }

    public void setNameText(String value) {
        realmSet$name(value);
    }

    /**
     * Stores the value as the station code, the same value fetchCode returns and toString prints
     * as code.
     */
    public void setTitleText(String title) {
        realmSet$code(title);
    }

    public String fetchUrl() {
        return realmGet$url();
    }

    public Date fetchStartDate() {
        return realmGet$startDate();
    }

    public Date fetchEndDate() {
        return realmGet$endDate();
    }

    public Double fetchLat() {
        return realmGet$lat();
    }

    public Double fetchLng() {
        return realmGet$lng();
    }

    public String fetchGraphsUrl() {
        return realmGet$graphsUrl();
    }

    public String fetchCode() {
        return realmGet$code();
    }

    public String fetchName() {
        return realmGet$name();
    }

    public RealmList<MSAllergenData> fetchAllergens() {
        return realmGet$allergens();
    }

    /**
     * Returns DESCONEGUT when the list is empty or no tracked allergen has a known level. The
     * first known level replaces DESCONEGUT wherever DESCONEGUT sits in the enum order. After
     * that, a later level wins only with a higher ordinal: tracked readings with ordinals 2, 4 and
     * 3 give the level with ordinal 4. Untracked allergens and entries with no MSAllergen are
     * ignored.
     */
    public MSAllergenCurrentType findCurrentAllergenType() {
        MSAllergenCurrentType maxType = MSAllergenCurrentType.DESCONEGUT;
        for (MSAllergenData allergenData : (RealmList<MSAllergenData>) realmGet$allergens()) {
            MSAllergen allergen = allergenData.readAllergen();
            if (allergen != null && allergen.isTracked() != null && allergen.isTracked()) {
                MSAllergenCurrentType currentAllergenType = MSAllergenCurrentType.fromString(allergenData.readCurrent());
                if (currentAllergenType != MSAllergenCurrentType.DESCONEGUT &&
                        (maxType == MSAllergenCurrentType.DESCONEGUT || maxType.ordinal() < currentAllergenType.ordinal())) {
                    maxType = currentAllergenType;
                }
            }
        }

        return maxType;
    }

    /**
     * Stops at the first tracked allergen, so the result is true if any is tracked and false for
     * an empty list or when none is; the else branch only resets the flag before the next element.
     */
    public boolean hasTrackedAllergen() {
        boolean alergiesToTrack = false;
        for (MSAllergenData allergenData : (RealmList<MSAllergenData>) realmGet$allergens()) {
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
        // Example: code P1 and name Pinus give P1#Pinus; a null part is written as the text null.
        return code + "#" + name;
    }

    @Override
    public String toString() {
        return "MSAereobiologia{" +
                "code='" + realmGet$code() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", startDate=" + realmGet$startDate() +
                ", endDate=" + realmGet$endDate() +
                ", lat=" + realmGet$lat() +
                ", lng=" + realmGet$lng() +
                ", url='" + realmGet$url() + '\'' +
                ", graphsUrl='" + realmGet$graphsUrl() + '\'' +
                ", allergens=" + realmGet$allergens() +
                '}';
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$graphsUrl() {
        return graphsUrl;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$lng(Double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$allergens(RealmList allergens) {
        this.allergens = allergens;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public Double realmGet$lng() {
        return lng;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * Returns the raw RealmList type required by the proxy interface; the loops above cast it to
     * RealmList<MSAllergenData>.
     */
    @Override
    public RealmList realmGet$allergens() {
        return allergens;
    }

    @Override
    public void realmSet$graphsUrl(String graphsUrl) {
        this.graphsUrl = graphsUrl;
    }
}
