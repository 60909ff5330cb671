package io.realm;

/**
 * Lets copy code read and write MSAllergen fields through one shared type.
 */
public interface MSAllergenRealmProxyInterface {
    public void setTracked(Boolean value);
    public String getCode();
    public void setCode(String value);
    public void setName(String value);
    public String getName();
    public Boolean getTracked();
    public void setScientificName(String value);
    public String getScientificName();
}
