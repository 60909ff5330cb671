/*
 * Builds LoadingErrorViewHelper instances for Dagger: each get call creates a new helper and
 * injects its error view before returning it.
 */
package cat.joanpujol.eltemps.android.cat.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoadingErrorViewHelper_Factory implements Factory<LoadingErrorViewHelper> {
  private final MembersInjector<LoadingErrorViewHelper> membersInjector;

  public LoadingErrorViewHelper_Factory(MembersInjector<LoadingErrorViewHelper> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoadingErrorViewHelper get() {
    LoadingErrorViewHelper helper = new LoadingErrorViewHelper();
    // The helper's show methods use errorView, so injection must come before the helper is
    // returned.
    membersInjector.injectMembers(helper);
    return helper;
  }

  public static Factory<LoadingErrorViewHelper> create(MembersInjector<LoadingErrorViewHelper> membersInjector) {
    return new LoadingErrorViewHelper_Factory(membersInjector);
  }
}
