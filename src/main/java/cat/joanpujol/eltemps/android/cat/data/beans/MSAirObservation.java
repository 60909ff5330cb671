package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAirObservationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class MSAirObservation extends RealmObject implements MSAirObservationRealmProxyInterface {

    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds, one hour.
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
        realmSet$stationName(s);
    }

    public void setAddressNameText(String s) {
        realmSet$addressName(s);
    }

    public void setDateValue(Date d) {
        realmSet$date(d);
    }

    public void setImageText(String s) {
        realmSet$image(s);
    }

    public void setCodeText(String s) {
        realmSet$code(s);
    }

    public void setQualityText(String s) {
        realmSet$quality(s);
    }

    public void setLatValue(Double d) {
        realmSet$lat(d);
    }

    public void setLngValue(Double d) {
        realmSet$lng(d);
    }

    public String fetchStationName() {
        return realmGet$stationName();
    }

    public String fetchAddressName() {
        return realmGet$addressName();
    }

    public Date fetchDate() {
        return realmGet$date();
    }

    public String fetchImage() {
        return realmGet$image();
    }

    public String fetchCode() {
        return realmGet$code();
    }

    public String fetchQuality() {
        return realmGet$quality();
    }

    public Double fetchLat() {
        return realmGet$lat();
    }

    public Double fetchLng() {
        return realmGet$lng();
    }

    public RealmList<MSAirLecture> fetchLectures() {
        return realmGet$lectures();
    }

    private RealmList<MSAirLecture> lectures;

    public MSAirObservation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with an empty lecture list, which copyTo relies on when it
        // clears and refills the destination's list.
        realmSet$lectures(new RealmList<>());
    }

    /**
     * Copy all properties except the code to dstAirObservation.
     */
    public void copyTo(MSAirObservation dstAirObservation) {
        // The code is left untouched, so the destination keeps the identity used by equals and
        // hashCode.
        dstAirObservation.setQualityText(realmGet$quality());
        // Requires a non-null date on this observation; the clone keeps the destination from
        // sharing a mutable Date with the source.
        dstAirObservation.setDateValue((Date) realmGet$date().clone());
        dstAirObservation.setStationNameText(realmGet$stationName());
        dstAirObservation.setLatValue(realmGet$lat());
        dstAirObservation.setLngValue(realmGet$lng());
        dstAirObservation.setAddressNameText(realmGet$addressName());
        dstAirObservation.setImageText(realmGet$image());
        // The destination's list is emptied before the readings are added, so its old readings
        // never remain; the same MSAirLecture objects are added, not copies.
        dstAirObservation.fetchLectures().clear();
        dstAirObservation.fetchLectures().addAll(realmGet$lectures());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MSAirObservation observation = (MSAirObservation) o;

        // Two observations are equal exactly when their codes are equal; the code must be non-null
        // here or this throws NullPointerException.
        return realmGet$code().equals(observation.realmGet$code());

    }

    @Override
    public int hashCode() {
        // Built from the code alone, matching equals, and likewise requires a non-null code.
        return realmGet$code().hashCode();
    }

    /**
     * @return {@code true} if the observation date is within {@link #MAX_UPDATED_TIME}
     */
    public boolean isUpdatedRecently() {
        // A null date counts as not recent. A date 30 minutes old gives 1,800,000 < 3,600,000, so
        // true; 61 minutes old gives 3,660,000, so false. A date in the future gives a negative
        // difference and also counts as recent.
        return realmGet$date() != null && System.currentTimeMillis() - realmGet$date().getTime() < MAX_UPDATED_TIME;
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
                "code='" + realmGet$code() + '\'' +
                '}';
    }

    @Override
    public String realmGet$stationName() {
        return stationName;
    }

    @Override
    public void realmSet$stationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String realmGet$addressName() {
        return addressName;
    }

    @Override
    public void realmSet$addressName(String addressName) {
        this.addressName = addressName;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$quality() {
        return quality;
    }

    @Override
    public void realmSet$quality(String quality) {
        this.quality = quality;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public Double realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(Double lng) {
        this.lng = lng;
    }

    @Override
    public RealmList realmGet$lectures() {
        return lectures;
    }

    @Override
    public void realmSet$lectures(RealmList lectures) {
        this.lectures = lectures;
    }
}
