/*
 * Dagger factory that builds a DownloadTask with the provided BaseApplication and then runs the
 * members injector on it, so each get() returns a new task whose injected fields, such as the HTTP
 * client, are already filled.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.eltemps.android.base.BaseApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadTask_Factory implements Factory<DownloadTask> {
  private final MembersInjector<DownloadTask> membersInjector;

  private final Provider<BaseApplication> provider;

  public DownloadTask_Factory(MembersInjector<DownloadTask> membersInjector,
      Provider<BaseApplication> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public DownloadTask get() {
    DownloadTask task = new DownloadTask(provider.get());
    // Injection must follow construction; without it the client field would stay null.
    membersInjector.injectMembers(task);
    return task;
  }

  public static Factory<DownloadTask> create(
      MembersInjector<DownloadTask> membersInjector, Provider<BaseApplication> provider) {
    return new DownloadTask_Factory(membersInjector, provider);
  }
}
