/*
 * Builds BaseIntentNames for Dagger: each get call creates a new instance with the no-argument
 * constructor, then runs the supplied members injector so the prefix field is filled before the
 * instance is returned.
 */
package cat.joanpujol.eltemps.android.base.intent;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BaseIntentNames_Factory implements Factory<BaseIntentNames> {
  private final MembersInjector<BaseIntentNames> membersInjector;

  public BaseIntentNames_Factory(MembersInjector<BaseIntentNames> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BaseIntentNames get() {
    BaseIntentNames instance = new BaseIntentNames();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BaseIntentNames> create(MembersInjector<BaseIntentNames> membersInjector) {
    return new BaseIntentNames_Factory(membersInjector);
  }
}
