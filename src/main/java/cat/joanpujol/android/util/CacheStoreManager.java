/*
 * StoreManager subclass that adds nothing; it only passes its internal and external locations and
 * its GSON storer to the parent.
 */
package cat.joanpujol.android.util;

import java.io.File;

public class CacheStoreManager extends StoreManager {

    public CacheStoreManager(File internalCacheFile, File externalCacheFile, GSONStorer storer) {
        super(internalCacheFile, externalCacheFile, storer);
    }
}
