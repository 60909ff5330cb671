package io.realm;

/**
 * All three fields are Strings, each with one reader and one writer.
 */
public interface MedusaPlatjaRealmProxyInterface {
    // writes "grandaria"
    public void E(String value);
    // writes "quantitat"
    public void M(String value);
    // reads "especie"
    public String V0();
    // reads "quantitat"
    public String e1();
    // reads "grandaria"
    public String h();
    // writes "especie"
    public void m(String value);
}
