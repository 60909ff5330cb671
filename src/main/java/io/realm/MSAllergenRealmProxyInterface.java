/*
 * Declares the getter and setter for each of MSAllergen's four persisted fields, called on managed
 * and plain objects alike.
 */
package io.realm;

public interface MSAllergenRealmProxyInterface {
    public void realmSet$tracked(Boolean value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public void realmSet$name(String value);
    public String realmGet$name();
    public Boolean realmGet$tracked();
    public void realmSet$scientificName(String value);
    public String realmGet$scientificName();
}
