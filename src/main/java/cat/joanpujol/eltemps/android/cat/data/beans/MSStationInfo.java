/*
 * Describes a weather station with its name, key, coordinates, altitude and page links, and can
 * travel between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must list the fields in the same order, and Android uses CREATOR to rebuild
 * instances from that stream. equals and hashCode compare stations by key alone.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MSStationInfo implements Parcelable {

    private String name;

    private String key;

    private Double longitude;

    private Double latitude;

    private Integer altitude;

    private String locationDescription;

    private String homePage;

    private String meteoclimaticPage;

    public void setLatitude(Double latitude) {

        this.latitude = latitude;
    }

    public void setKey(String key) {

        this.key = key;
    }

    public String getKey() {

        return key;
    }

    public Double getLatitude() {

        return latitude;
    }

    public void setName(String name) {

        this.name = name;
    }

    /**
     * Two stations with key "X" but different names or coordinates are equal. The exact-class
     * check means a subclass instance never equals an MSStationInfo, and key must be non-null on
     * this object before comparing.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || MSStationInfo.class != o.getClass()) return false;

        MSStationInfo that = (MSStationInfo) o;

        return key.equals(that.key);
    }

    public Double getLongitude() {

        return longitude;
    }

    public String getMeteoclimaticPage() {

        return meteoclimaticPage;
    }

    public String getName() {

        return name;
    }

    /**
     * Must agree with equals, so it hashes only key; key has to be set before the object goes into
     * a hash-based collection.
     */
    @Override
    public int hashCode() {

        return key.hashCode();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Strings use writeString and the boxed numbers use writeValue, which records a type tag so a
     * null Double or Integer comes back as null. Any new field must be added at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(key);
        dest.writeValue(longitude);
        dest.writeValue(latitude);
        dest.writeValue(altitude);
        dest.writeString(locationDescription);
        dest.writeString(homePage);
        dest.writeString(meteoclimaticPage);
    }

    public static final Parcelable.Creator<MSStationInfo> CREATOR =
            new Parcelable.Creator<MSStationInfo>() {

                public MSStationInfo createFromParcel(Parcel in) {

                    return new MSStationInfo(in);
                }

                public MSStationInfo[] newArray(int size) {

                    return new MSStationInfo[size];
                }
            };

    public MSStationInfo() {
    }

    public Integer getAltitude() {

        return altitude;
    }

    public void setLongitude(Double longitude) {

        this.longitude = longitude;
    }

    public void setLocationDescription(String locationDescription) {

        this.locationDescription = locationDescription;
    }

    public void setMeteoclimaticPage(String meteoclimaticPage) {

        this.meteoclimaticPage = meteoclimaticPage;
    }

    public String getLocationDescription() {

        return locationDescription;
    }

    /**
     * Reads back in exactly the writeToParcel order: name, key, longitude, latitude, altitude,
     * then the three strings; a mismatch would shift every later field.
     */
    private MSStationInfo(Parcel in) {

        name = in.readString();
        key = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        altitude = (Integer) in.readValue(Integer.class.getClassLoader());
        locationDescription = in.readString();
        homePage = in.readString();
        meteoclimaticPage = in.readString();
    }

    public void setAltitude(Integer altitude) {

        this.altitude = altitude;
    }

    public String getHomePage() {

        return homePage;
    }

    public void setHomePage(String homePage) {

        this.homePage = homePage;
    }
}
