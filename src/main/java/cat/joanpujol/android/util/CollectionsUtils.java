package cat.joanpujol.android.util;

import java.util.Collection;

public class CollectionsUtils {

    /**
     * Get the zero-position of the first occurrence, in this collection, of the specified object.<br>
     * Returns -1 if the specified object is not found in this collection.
     */
    public static int indexOf(Collection<?> collection, Object o) {
        // A null element throws NullPointerException; a null o returns -1. Positions follow the
        // collection's iteration order.
        int position = 0;
        for (Object object : collection) {
            if (object.equals(o)) {
                return position;
            }
            position++;
        }
        return -1;
    }

}
