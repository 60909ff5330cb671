/*
 * Dagger factory for UnzipTask: each get() constructs a new task with the application from the
 * provider, then runs the members injector on it before returning. Fields injected this way are
 * unset inside the constructor and only available once get() returns.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.eltemps.android.base.BaseApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnzipTask_Factory implements Factory<UnzipTask> {
  private final MembersInjector<UnzipTask> membersInjector;

  private final Provider<BaseApplication> applicationProvider;

  public UnzipTask_Factory(MembersInjector<UnzipTask> membersInjector,
      Provider<BaseApplication> applicationProvider) {
    this.membersInjector = membersInjector;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UnzipTask get() {
    UnzipTask instance = new UnzipTask(applicationProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnzipTask> create(MembersInjector<UnzipTask> membersInjector,
      Provider<BaseApplication> applicationProvider) {
    return new UnzipTask_Factory(membersInjector, applicationProvider);
  }
}
