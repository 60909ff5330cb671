/*
 * Dagger factory that binds VersionTracker to MSVersionTracker. get() pulls an instance from the
 * MSVersionTracker provider, passes it to the module's provideVersionTracker, and returns the
 * provider's instance once it is known to be non-null.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.android.util.VersionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvidesVersionTrackerFactory implements Factory<VersionTracker> {
  private final ElTempsBaseApplicationModule module;
  private final Provider<MSVersionTracker> versionTrackerProvider;

  public ElTempsBaseApplicationModule_ProvidesVersionTrackerFactory(
      ElTempsBaseApplicationModule module, Provider<MSVersionTracker> versionTrackerProvider) {
    this.module = module;
    this.versionTrackerProvider = versionTrackerProvider;
  }

  @Override
  public VersionTracker get() {
    MSVersionTracker versionTracker = versionTrackerProvider.get();
    module.provideVersionTracker(versionTracker);
    // The check runs after the module call, so a null instance has already been passed to
    // provideVersionTracker when the exception is thrown.
    if (versionTracker == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return versionTracker;
  }

  /**
   * Lets the component wire the module and provider together without calling the constructor
   * directly.
   */
  public static Factory<VersionTracker> create(
      ElTempsBaseApplicationModule module, Provider<MSVersionTracker> versionTrackerProvider) {
    return new ElTempsBaseApplicationModule_ProvidesVersionTrackerFactory(module, versionTrackerProvider);
  }
}
