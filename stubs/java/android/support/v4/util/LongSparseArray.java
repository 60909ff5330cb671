// Stand-in for the Android support library's android.support.v4.util.LongSparseArray (support-compat),
// which the served android-maps-utils 0.5 (built before androidx) uses in GridBasedAlgorithm; no support
// library is on the class path, so this is the platform's android.util.LongSparseArray under the old name.
package android.support.v4.util;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {

    public LongSparseArray() {
        super();
    }
}
