/*
 * Maps allergen level names to a display description and a drawable resource id, falling back to
 * DESCONEGUT when a name cannot be matched.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.R;

public enum MSAllergenCurrentType {


    DESCONEGUT("Desconegut", R.drawable.ic_aereobiologia_desconegut),
    NUL("Nul", R.drawable.ic_aereobiologia_nul),
    BAIX("Baix", R.drawable.ic_aereobiologia_baix),
    MIG("Mig", R.drawable.ic_aereobiologia_mitg),
    ALT("Alt", R.drawable.ic_aereobiologia_alt),
    MAXIM("Màxim", R.drawable.ic_aereobiologia_maxim);

    private String description;

    private int resource;

    MSAllergenCurrentType(String description, int resource) {

        this.description = description;
        this.resource = resource;
    }

    public String getDescription() {
        return description;
    }

    public int getResource() {
        return resource;
    }

    /**
     * valueOf matches the constant name exactly and case-sensitively, so "BAIX" gives BAIX, while
     * null or the description "Baix" gives DESCONEGUT instead of throwing.
     */
    public static MSAllergenCurrentType fromString(String name) {

        try {

            return (name != null) ? valueOf(name) : DESCONEGUT;

        } catch (IllegalArgumentException e) {

            return DESCONEGUT;
        }
    }
}
