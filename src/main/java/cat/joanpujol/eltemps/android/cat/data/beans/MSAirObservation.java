package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAirObservationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Air quality observation of one station. Identity is the code alone, see equals.
 */
public class MSAirObservation extends RealmObject implements MSAirObservationRealmProxyInterface {

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    public static final long MAX_UPDATED_TIME = 60 * 60 * 1000; // Maximum time an observation can be considered updated

    private String code;
    private String stationName;
    private String addressName;
    private Date date;
    private String image;
    private String quality;
    private Double lat;
    private Double lng;

    /** Distance from current location to the observation, as text */
    private String distanceAsText;

    public void setStationNameText(String s) {
        J(s);
    }

    public void setAddressNameText(String s) {
        P(s);
    }

    public void setDateValue(Date d) {
        d(d);
    }

    public void setImageText(String s) {
        Q(s);
    }

    public void setCodeText(String s) {
        a(s);
    }

    public void setQualityText(String s) {
        c(s);
    }

    public void setLatValue(Double d) {
        b(d);
    }

    public void setLngValue(Double d) {
        a(d);
    }

    public String fetchStationName() {
        return U();
    }

    public String fetchAddressName() {
        return N0();
    }

    public Date fetchDate() {
        return P0();
    }

    public String fetchImage() {
        return u();
    }

    public String fetchCode() {
        return a();
    }

    public String fetchQuality() {
        return b();
    }

    public Double fetchLat() {
        return c();
    }

    public Double fetchLng() {
        return d();
    }

    public RealmList<MSAirLecture> fetchLectures() {
        return l();
    }

    private RealmList<MSAirLecture> lectures;

    public MSAirObservation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts with an empty list, so fetchLectures can be cleared and filled without a null
        // check.
        c(new RealmList<>());
    }

    /**
     * Copy all properties except the code to dstAirObservation.
     */
    public void copyTo(MSAirObservation dstAirObservation) {
        // The code is not copied, so the destination keeps its identity. The date must be set. It
        // is cloned so that the two observations do not share one mutable Date.
        dstAirObservation.setQualityText(b());
        dstAirObservation.setDateValue((Date) P0().clone());
        dstAirObservation.setStationNameText(U());
        dstAirObservation.setLatValue(c());
        dstAirObservation.setLngValue(d());
        dstAirObservation.setAddressNameText(N0());
        dstAirObservation.setImageText(u());
        // Clearing first replaces the lectures instead of appending to them. The same lecture
        // objects are added, not copies.
        dstAirObservation.fetchLectures().clear();
        dstAirObservation.fetchLectures().addAll(l());
    }

    /**
     * Equality uses only the code, which must be set. Because of the getClass comparison, a proxy
     * and a plain instance never compare equal, even with the same code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MSAirObservation observation = (MSAirObservation) o;

        return a().equals(observation.a());

    }

    @Override
    public int hashCode() {
        // Uses the code only, consistent with equals.
        return a().hashCode();
    }

    /**
     * @return {@code true} if the observation date is within {@link #MAX_UPDATED_TIME}
     */
    public boolean isUpdatedRecently() {
        // For example, a date 30 minutes old gives 1,800,000 < 3,600,000, which is recent. Exactly
        // one hour is not recent. A future date gives a negative difference and also counts as
        // recent.
        return P0() != null && System.currentTimeMillis() - P0().getTime() < MAX_UPDATED_TIME;
    }

    public String getDistanceAsText() {
        return distanceAsText;
    }

    public void setDistanceAsText(String distanceAsText) {
        this.distanceAsText = distanceAsText;
    }

    @Override
    public String toString() {
        return "MSAirObservation{" +
                "code='" + a() + '\'' +
                '}';
    }

    @Override
    public String U() {
        return stationName;
    }

    @Override
    public void J(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String N0() {
        return addressName;
    }

    @Override
    public void P(String addressName) {
        this.addressName = addressName;
    }

    @Override
    public Date P0() {
        return date;
    }

    @Override
    public void d(Date date) {
        this.date = date;
    }

    @Override
    public String u() {
        return image;
    }

    @Override
    public void Q(String image) {
        this.image = image;
    }

    @Override
    public String a() {
        return code;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public String b() {
        return quality;
    }

    @Override
    public void c(String quality) {
        this.quality = quality;
    }

    @Override
    public Double c() {
        return lat;
    }

    @Override
    public void b(Double lat) {
        this.lat = lat;
    }

    @Override
    public Double d() {
        return lng;
    }

    @Override
    public void a(Double lng) {
        this.lng = lng;
    }

    @Override
    public RealmList l() {
        return lectures;
    }

    @Override
    public void c(RealmList lectures) {
        this.lectures = lectures;
    }
}
