package cat.joanpujol.android.util;

public class CompareUtils {

    /**
     * Compare two objects, checking for nullability
     *
     * @param o1 Object 1 to compare
     * @param o2 Object 2 to compare
     * @return true if both o1 and o2 are null or if o1 is equals to o2
     */
    public static boolean areEqual(Object o1, Object o2) {
        // Two nulls are equal; otherwise the result depends on o1's equals.
        if (o1 == null) {
            return o2 == null;
        } else {
            return o1.equals(o2);
        }
    }

}
