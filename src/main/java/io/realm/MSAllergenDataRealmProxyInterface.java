/*
 * Declares getter and setter pairs for the allergen link and the current and forecast strings, all
 * implemented by the proxy class.
 */
package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;

public interface MSAllergenDataRealmProxyInterface {
    public MSAllergen realmGet$allergen();
    public void realmSet$allergen(MSAllergen value);
    public String realmGet$current();
    public void realmSet$current(String value);
    public String realmGet$forecast();
    public void realmSet$forecast(String value);
}
