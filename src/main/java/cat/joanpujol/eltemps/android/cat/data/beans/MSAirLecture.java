package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.MSAirLectureRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Air contaminant reading
 */
public class MSAirLecture extends RealmObject implements MSAirLectureRealmProxyInterface {

    /** Contaminant empty constructor */
    public MSAirLecture() {
        // A Realm proxy gets its object context injected before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    private String contaminant;

    private Double value;

    private String unit;

    private Double lowMargin;

    private Double regularMargin;

    private String quality;

    /**
     * The public wrappers go through the interface accessors below, never the fields directly, so
     * managed proxies keep working.
     */
    public String fetchContaminant() {
        return U0();
    }

    public Double fetchValue() {
        return W();
    }

    public String fetchUnit() {
        return Z();
    }

    public Double fetchLowMargin() {
        return H();
    }

    public Double fetchRegularMargin() {
        return g();
    }

    public String fetchQuality() {
        return b();
    }

    public void setContaminantText(String s) {
        O(s);
    }

    public void setValueNumber(Double d) {
        g(d);
    }

    public void setUnitText(String s) {
        y(s);
    }

    public void setLowMarginValue(Double d) {
        d(d);
    }

    public void setRegularMarginValue(Double d) {
        j(d);
    }

    public void setQualityText(String s) {
        c(s);
    }

    /**
     * Proxy interface accessors. All values are boxed and may be null when the reading lacks them.
     */
    @Override
    public Double H() {
        return lowMargin;
    }

    @Override
    public void O(String contaminant) {
        this.contaminant = contaminant;
    }

    @Override
    public String U0() {
        return contaminant;
    }

    @Override
    public Double W() {
        return value;
    }

    @Override
    public String Z() {
        return unit;
    }

    @Override
    public String b() {
        return quality;
    }

    @Override
    public void c(String quality) {
        this.quality = quality;
    }

    @Override
    public void d(Double lowMargin) {
        this.lowMargin = lowMargin;
    }

    @Override
    public Double g() {
        return regularMargin;
    }

    @Override
    public void g(Double value) {
        this.value = value;
    }

    @Override
    public void j(Double regularMargin) {
        this.regularMargin = regularMargin;
    }

    @Override
    public void y(String unit) {
        this.unit = unit;
    }
}
