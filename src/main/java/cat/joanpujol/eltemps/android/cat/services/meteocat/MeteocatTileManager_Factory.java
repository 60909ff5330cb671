/*
 * Dagger Factory for MeteocatTileManager. The disk cache comes through the constructor, while
 * okHttpClient is set afterwards by the MembersInjector, so get() constructs first and injects
 * second. Each call builds a new manager with its own in-flight request map.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import com.jakewharton.disklrucache.DiskLruCache;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeteocatTileManager_Factory implements Factory<MeteocatTileManager> {
  private final MembersInjector<MeteocatTileManager> membersInjector;
  private final Provider<DiskLruCache> diskCacheProvider;

  public MeteocatTileManager_Factory(MembersInjector<MeteocatTileManager> membersInjector, Provider<DiskLruCache> diskCacheProvider) {  
    this.membersInjector = membersInjector;
    this.diskCacheProvider = diskCacheProvider;
  }

  @Override
  public MeteocatTileManager get() {  
    MeteocatTileManager instance = new MeteocatTileManager(diskCacheProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MeteocatTileManager> create(MembersInjector<MeteocatTileManager> membersInjector, Provider<DiskLruCache> diskCacheProvider) {  
      return new MeteocatTileManager_Factory(membersInjector, diskCacheProvider);
  }
}
