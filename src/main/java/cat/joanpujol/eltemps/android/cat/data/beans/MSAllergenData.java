/*
 * Realm model holding one allergen with its current and forecast values as raw strings. Every
 * public accessor, and toString, goes through the realmGet$/realmSet$ pair. A Realm proxy subclass
 * overrides that pair to read and write the stored object, while on a plain unmanaged instance the
 * pair just uses the fields.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAllergenDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MSAllergenData extends RealmObject implements MSAllergenDataRealmProxyInterface {

    private MSAllergen allergen;

    private String current;

    private String forecast;

    public MSAllergenData() {

        // Lets a Realm proxy instance set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Writes via realmSet$ rather than the field so a managed proxy instance stores the value;
     * assigning the field directly would bypass the proxy, and the same holds for the other update
     * and read methods.
     */
    public void updateCurrent(String current) {

        realmSet$current(current);
    }

    public void updateForecast(String forecast) {

        realmSet$forecast(forecast);
    }

    public void updateAllergen(MSAllergen allergen) {

        realmSet$allergen(allergen);
    }

    public MSAllergen readAllergen() {

        return realmGet$allergen();
    }

    public String readCurrent() {

        return realmGet$current();
    }

    public String readForecast() {

        return realmGet$forecast();
    }

    /**
     * Uses the realmGet$ getters rather than the fields so a managed proxy prints its stored
     * values instead of empty local fields.
     */
    @Override
    public String toString() {

        return "MSAllergenData{" +
                "allergen=" + realmGet$allergen() +
                ", current='" + realmGet$current() + '\'' +
                ", forecast='" + realmGet$forecast() + '\'' +
                '}';
    }

    @Override
    public void realmSet$allergen(MSAllergen allergen) {

        this.allergen = allergen;
    }

    @Override
    public String realmGet$forecast() {

        return forecast;
    }

    @Override
    public MSAllergen realmGet$allergen() {

        return allergen;
    }

    @Override
    public String realmGet$current() {

        return current;
    }

    @Override
    public void realmSet$forecast(String forecast) {

        this.forecast = forecast;
    }

    @Override
    public void realmSet$current(String current) {

        this.current = current;
    }
}
