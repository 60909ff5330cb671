// Stand-in for the Android support library's android.support.v4.util.LruCache (support-compat), which the
// served android-maps-utils 0.5 (built before androidx) uses for its clustering cache; no support library
// is on the class path, so this is the platform's android.util.LruCache under the old name.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
