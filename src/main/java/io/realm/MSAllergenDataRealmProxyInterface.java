package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;

/**
 * Getter and setter pairs the proxy implements for its three fields.
 */
public interface MSAllergenDataRealmProxyInterface {
    public MSAllergen g0();
    public void a(MSAllergen value);
    public String l0();
    public void w(String value);
    public String d1();
    public void q(String value);
}
