/*
 * Dagger members injector that fills VersionTracker's package-visible and protected fields from
 * four providers: version name, version code, application state and data directory. It must run
 * before track, which reads the first three.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class VersionTracker_MembersInjector implements MembersInjector<VersionTracker> {
  private final Provider<String> versionNameProvider;

  private final Provider<Integer> versionCodeProvider;

  private final Provider<CurrentApplicationState> applicationStateProvider;

  private final Provider<File> dataDirProvider;

  public VersionTracker_MembersInjector(Provider<String> versionNameProvider,
      Provider<Integer> versionCodeProvider,
      Provider<CurrentApplicationState> applicationStateProvider, Provider<File> dataDirProvider) {
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.dataDirProvider = dataDirProvider;
  }

  @Override
  public void injectMembers(VersionTracker instance) {
    // A null instance fails at once with a message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appVersionName = versionNameProvider.get();
    // The code provider returns an Integer that is unboxed here, so a null code throws
    // NullPointerException.
    instance.appVersionCode = versionCodeProvider.get();
    instance.applicationState = applicationStateProvider.get();
    instance.dataDir = dataDirProvider.get();
  }

  public static MembersInjector<VersionTracker> create(Provider<String> versionNameProvider,
      Provider<Integer> versionCodeProvider,
      Provider<CurrentApplicationState> applicationStateProvider, Provider<File> dataDirProvider) {
    return new VersionTracker_MembersInjector(versionNameProvider, versionCodeProvider, applicationStateProvider, dataDirProvider);
  }
}
