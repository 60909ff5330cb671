/*
 * Populates a VoteOffer: stats and context are fetched from their providers at once, while the
 * vote fragment is wrapped in a Lazy that defers calling its provider. This keeps VoteFragment
 * creation out of injection and out of shouldShow.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.fragments.VoteFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class VoteOffer_MembersInjector implements MembersInjector<VoteOffer> {
  private final Provider<OfferManagerStats> statsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<VoteFragment> voteFragmentProvider;

  public VoteOffer_MembersInjector(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider,
      Provider<VoteFragment> voteFragmentProvider) {
    this.statsProvider = statsProvider;
    this.contextProvider = contextProvider;
    this.voteFragmentProvider = voteFragmentProvider;
  }

  @Override
  public void injectMembers(VoteOffer instance) {
    // A null target throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stats = statsProvider.get();
    instance.context = contextProvider.get();
    // DoubleCheckLazy calls the provider at most once, on the first get(), and returns that cached
    // fragment on every later call, including calls from different threads.
    instance.voteFragment = DoubleCheckLazy.create(voteFragmentProvider);
  }

  public static MembersInjector<VoteOffer> create(
      Provider<OfferManagerStats> statsProvider,
      Provider<Context> contextProvider,
      Provider<VoteFragment> voteFragmentProvider) {
    return new VoteOffer_MembersInjector(statsProvider, contextProvider, voteFragmentProvider);
  }
}
