/*
 * Builds LoadingErrorView instances for Dagger: each get call creates a new one and injects its
 * view customizer before returning it.
 */
package cat.joanpujol.eltemps.android.cat.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoadingErrorView_Factory implements Factory<LoadingErrorView> {
  private final MembersInjector<LoadingErrorView> membersInjector;

  public LoadingErrorView_Factory(MembersInjector<LoadingErrorView> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoadingErrorView get() {
    LoadingErrorView view = new LoadingErrorView();
    // show calls the customizer, so it must be injected before the view is handed out.
    membersInjector.injectMembers(view);
    return view;
  }

  public static Factory<LoadingErrorView> create(MembersInjector<LoadingErrorView> membersInjector) {
    return new LoadingErrorView_Factory(membersInjector);
  }
}
