/*
 * Declares getter and setter pairs for the nine persisted fields, which the proxy implements. Its
 * copy, update and createDetachedCopy routines cast source and target objects to this type to move
 * values field by field.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;

import java.util.Date;

public interface MSAirObservationRealmProxyInterface {
    public String realmGet$stationName();
    public void realmSet$stationName(String value);
    public String realmGet$addressName();
    public void realmSet$addressName(String value);
    public Date realmGet$date();
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$quality();
    public void realmSet$quality(String value);
    public void realmSet$date(Date value);
    public Double realmGet$lat();
    public void realmSet$lat(Double value);
    public Double realmGet$lng();
    public void realmSet$lng(Double value);
    public RealmList<MSAirLecture> realmGet$lectures();
    public void realmSet$lectures(RealmList<MSAirLecture> value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
