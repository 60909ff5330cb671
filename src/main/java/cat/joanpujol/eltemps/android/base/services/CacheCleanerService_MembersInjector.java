/*
 * Injects CacheCleanerService: first the Service supertype members, then the cacheCleaner field
 * from its provider.
 */
package cat.joanpujol.eltemps.android.base.services;

import android.app.Service;

import cat.joanpujol.android.util.CacheCleaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheCleanerService_MembersInjector
    implements MembersInjector<CacheCleanerService> {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<CacheCleaner> cacheCleanerProvider;

  public CacheCleanerService_MembersInjector(
      MembersInjector<Service> serviceInjector, Provider<CacheCleaner> cacheCleanerProvider) {
    this.serviceInjector = serviceInjector;
    this.cacheCleanerProvider = cacheCleanerProvider;
  }

  @Override
  public void injectMembers(CacheCleanerService instance) {
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before the subclass field, following the class hierarchy from
    // parent to child.
    serviceInjector.injectMembers(instance);
    // The provider is asked once per injection; whether it hands back a shared cleaner depends on
    // its binding.
    instance.cacheCleaner = cacheCleanerProvider.get();
  }

  public static MembersInjector<CacheCleanerService> create(
      MembersInjector<Service> serviceInjector, Provider<CacheCleaner> cacheCleanerProvider) {
    return new CacheCleanerService_MembersInjector(serviceInjector, cacheCleanerProvider);
  }
}
