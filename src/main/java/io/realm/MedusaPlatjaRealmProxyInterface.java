package io.realm;

/**
 * All three fields are Strings, each with one reader and one writer.
 */
public interface MedusaPlatjaRealmProxyInterface {
    // writes "grandaria"
    public void realmSet$grandaria(String value);
    // writes "quantitat"
    public void realmSet$quantitat(String value);
    // reads "especie"
    public String realmGet$especie();
    // reads "quantitat"
    public String realmGet$quantitat();
    // reads "grandaria"
    public String realmGet$grandaria();
    // writes "especie"
    public void realmSet$especie(String value);
}
