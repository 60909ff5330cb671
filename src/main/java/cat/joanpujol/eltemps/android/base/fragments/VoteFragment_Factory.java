/*
 * A Dagger factory that creates a VoteFragment with its constructor and then fills its injected
 * fields through the given members injector.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VoteFragment_Factory implements Factory<VoteFragment> {
  private final MembersInjector<VoteFragment> membersInjector;

  public VoteFragment_Factory(MembersInjector<VoteFragment> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public VoteFragment get() {  
    VoteFragment instance = new VoteFragment();
    // The fields are injected before the instance is returned, so callers never see an empty
    // voteUri or offerStats.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VoteFragment> create(MembersInjector<VoteFragment> membersInjector) {
    return new VoteFragment_Factory(membersInjector);
  }
}
