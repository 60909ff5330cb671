/*
 * Pairs an internal code with a display label, but identity rests on the code alone: equals and
 * hashCode look only at the value, so two objects with code "A" and different labels are equal and
 * hash alike. toString returns the label, which is what a list or spinner shows.
 */
package cat.joanpujol.android.util;

/**
 * Represent a value that has internal code and label to translate this code (for example code "A" and label "Apple")
 *
 */
public class CodifiedValue {

    private String value;

    private String label;

    public CodifiedValue(String value) {
        super();
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        Class<?> clazz = o.getClass();
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a CodifiedValue, even with the same code.
        if (CodifiedValue.class != clazz) {
            return false;
        }
        
        CodifiedValue other = (CodifiedValue) o;
        if (value == null) {
            if (other.value != null) {
                return false;
            }

        } else if (!value.equals(other.value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mirrors equals, so only the code feeds the hash and null counts as 0; for example, a
        // null value gives 31 * 1 + 0 = 31.
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }


    @Override
    public String toString() {
        return label;
    }

    public CodifiedValue(String value, String toString) {
        super();
        this.value = value;
        this.label = toString;
    }

}
