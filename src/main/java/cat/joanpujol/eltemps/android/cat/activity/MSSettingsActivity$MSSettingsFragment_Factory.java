/*
 * Dagger factory that creates MSSettingsFragment instances and fills their injected fields through
 * the members injector it was given.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSSettingsActivity$MSSettingsFragment_Factory implements Factory<MSSettingsActivity.MSSettingsFragment> {
  private final MembersInjector<MSSettingsActivity.MSSettingsFragment> membersInjector;

  public MSSettingsActivity$MSSettingsFragment_Factory(MembersInjector<MSSettingsActivity.MSSettingsFragment> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSSettingsActivity.MSSettingsFragment get() {
    // Each get call returns a new fragment built with the no-argument constructor and injected
    // before it is returned.
    MSSettingsActivity.MSSettingsFragment instance = new MSSettingsActivity.MSSettingsFragment();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MSSettingsActivity.MSSettingsFragment> create(MembersInjector<MSSettingsActivity.MSSettingsFragment> membersInjector) {
    return new MSSettingsActivity$MSSettingsFragment_Factory(membersInjector);
  }
}
