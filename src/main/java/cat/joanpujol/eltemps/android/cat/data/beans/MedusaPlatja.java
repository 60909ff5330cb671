/*
 * Holds three String values stored through Realm. The public getters read through the realmGet$
 * accessors, so a Realm proxy subclass that overrides them serves managed data, while a plain
 * instance returns its own fields. Values are written only through the realmSet$ methods.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MedusaPlatjaRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MedusaPlatja extends RealmObject implements MedusaPlatjaRealmProxyInterface {

    private String especie;
    private String grandaria;
    private String quantitat;

    /**
     * The instanceof check is false for an instance created with plain new, so only proxy
     * instances get a context injected.
     */
    public MedusaPlatja() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$especie rather than the field so that a proxy override is used. The
     * other two getters follow the same pattern.
     */
    public String getEspecie() {
        return realmGet$especie();
    }

    public String getGrandaria() {
        return realmGet$grandaria();
    }

    public String getQuantitat() {
        return realmGet$quantitat();
    }

    @Override
    public void realmSet$grandaria(String grandaria) {
        this.grandaria = grandaria;
    }

    @Override
    public void realmSet$quantitat(String quantitat) {
        this.quantitat = quantitat;
    }

    @Override
    public String realmGet$especie() {
        return especie;
    }

    @Override
    public String realmGet$quantitat() {
        return quantitat;
    }

    @Override
    public String realmGet$grandaria() {
        return grandaria;
    }

    @Override
    public void realmSet$especie(String especie) {
        this.especie = especie;
    }
}
