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
        // A proxy instance receives its Realm object context here; plain instances skip it. No
        // field is initialised, so tracked starts null and reads as untracked.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setScientificNameText(String value) {
        realmSet$scientificName(value);
    }

    public void setNameText(String value) {
        realmSet$name(value);
    }

    public void setCodeText(String value) {
        realmSet$code(value);
    }

    public String fetchCode() {
        return realmGet$code();
    }

    public String fetchName() {
        return realmGet$name();
    }

    public String fetchScientificName() {
        return realmGet$scientificName();
    }

    public void setTrackedValue(Boolean tracked) {
        realmSet$tracked(tracked);
    }

    /**
     * @return Allergen is being tracked? {@code false} when not set
     */
    public Boolean isTracked() {
        // A stored null gives false, while stored true and false pass through unchanged.
        return realmGet$tracked() != null ? realmGet$tracked() : false;
    }

    @Override
    public String toString() {
        // Prints the raw tracked value, so an unset flag shows as null even though isTracked
        // reports false.
        return "MSAllergen{" +
                "code='" + realmGet$code() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", scientificName='" + realmGet$scientificName() + '\'' +
                ", tracked=" + realmGet$tracked() +
                '}';
    }

    @Override
    public void realmSet$tracked(Boolean tracked) {
        this.tracked = tracked;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Boolean realmGet$tracked() {
        return tracked;
    }

    @Override
    public void realmSet$scientificName(String scientificName) {
        this.scientificName = scientificName;
    }

    @Override
    public String realmGet$scientificName() {
        return scientificName;
    }
}
