/*
 * Realm-persisted reading of a single air contaminant: its name, measured value and unit, two
 * margin values and a quality label. Callers use the fetch* and set*Text/set*Value/set*Number
 * methods, each of which only delegates to the matching realmGet$/realmSet$ accessor, and only
 * those accessors touch the fields. The class has no validation or derived values, and any
 * property may be null.
 */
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
        // A proxy instance receives its Realm object context here; a plain instance built by new
        // skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    private String contaminant;

    /**
     * Boxed, so null stands for no value; a caller that unboxes it without checking would throw
     * NullPointerException.
     */
    private Double value;

    private String unit;

    /**
     * Nothing ties lowMargin to regularMargin or to value; any ordering between them depends on
     * whoever fills the reading.
     */
    private Double lowMargin;

    private Double regularMargin;

    private String quality;

    public String fetchContaminant() {
        return realmGet$contaminant();
    }

    public Double fetchValue() {
        return realmGet$value();
    }

    public String fetchUnit() {
        return realmGet$unit();
    }

    public Double fetchLowMargin() {
        return realmGet$lowMargin();
    }

    public Double fetchRegularMargin() {
        return realmGet$regularMargin();
    }

    public String fetchQuality() {
        return realmGet$quality();
    }

    public void setContaminantText(String s) {
        realmSet$contaminant(s);
    }

    public void setValueNumber(Double d) {
        realmSet$value(d);
    }

    public void setUnitText(String s) {
        realmSet$unit(s);
    }

    public void setLowMarginValue(Double d) {
        realmSet$lowMargin(d);
    }

    public void setRegularMarginValue(Double d) {
        realmSet$regularMargin(d);
    }

    public void setQualityText(String s) {
        realmSet$quality(s);
    }

    @Override
    public Double realmGet$lowMargin() {
        return lowMargin;
    }

    @Override
    public void realmSet$contaminant(String contaminant) {
        this.contaminant = contaminant;
    }

    @Override
    public String realmGet$contaminant() {
        return contaminant;
    }

    @Override
    public Double realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public String realmGet$quality() {
        return quality;
    }

    @Override
    public void realmSet$quality(String quality) {
        this.quality = quality;
    }

    @Override
    public void realmSet$lowMargin(Double lowMargin) {
        this.lowMargin = lowMargin;
    }

    @Override
    public Double realmGet$regularMargin() {
        return regularMargin;
    }

    @Override
    public void realmSet$value(Double value) {
        this.value = value;
    }

    @Override
    public void realmSet$regularMargin(Double regularMargin) {
        this.regularMargin = regularMargin;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }
}
