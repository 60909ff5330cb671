package io.realm;

/**
 * Lets copy code read and write MSAllergen fields through one shared type.
 */
public interface MSAllergenRealmProxyInterface {
    public void A(Boolean value);
    public String a();
    public void a(String value);
    public void b(String value);
    public String e();
    public Boolean f1();
    public void g(String value);
    public String z();
}
