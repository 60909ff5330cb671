/*
 * Dagger members injector for MSVersionTracker. It first delegates to the VersionTracker injector
 * for the superclass members, then sets the package-private storeManager field from its provider.
 * A null instance is rejected with a NullPointerException before any injection takes place.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.VersionTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSVersionTracker_MembersInjector implements MembersInjector<MSVersionTracker> {
  private final MembersInjector<VersionTracker> versionTrackerMembersInjector;
  private final Provider<StoreManager> storeManagerProvider;

  public MSVersionTracker_MembersInjector(
      MembersInjector<VersionTracker> versionTrackerMembersInjector,
      Provider<StoreManager> storeManagerProvider) {
    this.versionTrackerMembersInjector = versionTrackerMembersInjector;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public void injectMembers(MSVersionTracker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, so injection runs from the base
    // class to the derived class.
    versionTrackerMembersInjector.injectMembers(instance);
    // A direct assignment works because storeManager has package access and this injector is in
    // the same package.
    instance.storeManager = storeManagerProvider.get();
  }

  public static MembersInjector<MSVersionTracker> create(
      MembersInjector<VersionTracker> versionTrackerMembersInjector,
      Provider<StoreManager> storeManagerProvider) {
    return new MSVersionTracker_MembersInjector(versionTrackerMembersInjector, storeManagerProvider);
  }
}
