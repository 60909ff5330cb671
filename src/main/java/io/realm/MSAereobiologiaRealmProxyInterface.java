/*
 * Declares paired get and set accessors for nine values of a pollen-monitoring station record. The
 * record has text fields, start and end dates, boxed coordinates and a RealmList of allergen data.
 * Generated Realm proxies implement these accessors to read and write the stored object.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import java.util.Date;

public interface MSAereobiologiaRealmProxyInterface {
    void realmSet$url(String value);

    Date realmGet$startDate();

    Date realmGet$endDate();

    String realmGet$graphsUrl();

    String realmGet$code();

    /**
     * Coordinates are boxed Double, so a station without a position can hold null.
     */
    void realmSet$lng(Double value);

    void realmSet$code(String value);

    /**
     * Setting the list replaces the stored allergen entries as a whole.
     */
    void realmSet$allergens(RealmList<MSAllergenData> value);

    void realmSet$lat(Double value);

    void realmSet$name(String value);

    Double realmGet$lat();

    void realmSet$endDate(Date value);

    Double realmGet$lng();

    String realmGet$name();

    void realmSet$startDate(Date value);

    String realmGet$url();

    RealmList<MSAllergenData> realmGet$allergens();

    void realmSet$graphsUrl(String value);
}
