package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAllergenRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Possible allergen.
 */
public class MSAllergen extends RealmObject implements MSAllergenRealmProxyInterface {


    /** Allergen code */
    private String code;

    /** Allergen name */
    private String name;

    /** Allergen scientific name */
    private String scientificName;

    /** User is following this allergen */
    private Boolean tracked;

    /** Allergen empty constructor */
    public MSAllergen() {
        // A Realm proxy gets its object context injected before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setScientificNameText(String value) {
        g(value);
    }

    public void setNameText(String value) {
        b(value);
    }

    public void setCodeText(String value) {
        a(value);
    }

    public String fetchCode() {
        return a();
    }

    public String fetchName() {
        return e();
    }

    public String fetchScientificName() {
        return z();
    }

    public void setTrackedValue(Boolean tracked) {
        A(tracked);
    }

    /**
     * @return Allergen is being tracked? {@code false} when not set
     */
    public Boolean isTracked() {
        // Maps an unset value to false, so this never returns null even though the type is
        // Boolean.
        return f1() != null ? f1() : false;
    }

    @Override
    public String toString() {
        // Prints the raw stored value, so an unset flag shows as "null", unlike isTracked.
        return "MSAllergen{" +
                "code='" + a() + '\'' +
                ", name='" + e() + '\'' +
                ", scientificName='" + z() + '\'' +
                ", tracked=" + f1() +
                '}';
    }

    /**
     * Proxy interface accessors. The public wrappers above go through them so that managed proxies
     * supply their own values.
     */
    @Override
    public void A(Boolean tracked) {
        this.tracked = tracked;
    }

    @Override
    public String a() {
        return code;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public String e() {
        return name;
    }

    @Override
    public Boolean f1() {
        return tracked;
    }

    @Override
    public void g(String scientificName) {
        this.scientificName = scientificName;
    }

    @Override
    public String z() {
        return scientificName;
    }
}
