/*
 * Dagger factory for BasePredictionServiceHelper. Each get call creates a new helper with the
 * no-argument constructor and hands it to the members injector, which fills its fields. No
 * instance is cached here.
 */
package cat.joanpujol.eltemps.android.base.background;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BasePredictionServiceHelper_Factory implements Factory<BasePredictionServiceHelper> {
  private final MembersInjector<BasePredictionServiceHelper> basePredictionServiceHelperMembersInjector;

  public BasePredictionServiceHelper_Factory(
      MembersInjector<BasePredictionServiceHelper> basePredictionServiceHelperMembersInjector) {
    this.basePredictionServiceHelperMembersInjector = basePredictionServiceHelperMembersInjector;
  }

  @Override
  public BasePredictionServiceHelper get() {
    BasePredictionServiceHelper instance = new BasePredictionServiceHelper();
    // The helper's fields are null until this runs, so it must not be returned before injection.
    basePredictionServiceHelperMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BasePredictionServiceHelper> create(
      MembersInjector<BasePredictionServiceHelper> basePredictionServiceHelperMembersInjector) {
    return new BasePredictionServiceHelper_Factory(basePredictionServiceHelperMembersInjector);
  }
}
