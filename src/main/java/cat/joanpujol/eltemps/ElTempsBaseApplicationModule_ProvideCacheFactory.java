/*
 * Factory that hands out the module's DiskLruCache, so every get returns the single cache the
 * module opens on first use.
 */
package cat.joanpujol.eltemps;

import com.jakewharton.disklrucache.DiskLruCache;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ProvideCacheFactory implements Factory<DiskLruCache> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvideCacheFactory(ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public DiskLruCache get() {  
    // The first call may open the cache on disk and can throw a RuntimeException if that fails;
    // later calls return the stored instance.
    DiskLruCache provided = module.getCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiskLruCache> create(ElTempsBaseApplicationModule module) {    
    return new ElTempsBaseApplicationModule_ProvideCacheFactory(module);
  }
}
