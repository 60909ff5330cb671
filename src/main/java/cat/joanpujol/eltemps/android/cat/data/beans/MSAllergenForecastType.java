/*
 * Maps allergen trend names to a description and a drawable resource id, with DESCONEGUT as the
 * fallback.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.R;

public enum MSAllergenForecastType {

    AUGMENT("Augment", - 1),
    ESTABLE("Estable", R.drawable.air_ok),
    DESCENS("Descens", R.drawable.air_ok),
    SITUACIO_EXCEPCIONA("Situació excepcional", R.drawable.air_ok),
    DESCONEGUT("Desconegut", R.drawable.air_unknown);

    private String description;

    private int resource;

    MSAllergenForecastType(String description, int resource) {

        this.description = description;
        this.resource = resource;
    }

    /**
     * Same lookup as MSAllergenCurrentType.fromString: an exact, case-sensitive constant name such
     * as "ESTABLE" matches, while null or "Estable" yields DESCONEGUT.
     */
    public static MSAllergenForecastType fromString(String name) {

        try {

            return (name != null) ? valueOf(name) : DESCONEGUT;

        } catch (IllegalArgumentException e) {

            return DESCONEGUT;
        }
    }
}
