/*
 * A Dagger members injector for VoteFragment. It first runs the DialogFragment injector and then
 * sets voteUri and offerStats from their providers. The fields are assigned directly, so they must
 * stay non-private and in this package.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import cat.joanpujol.android.util.offer.OfferManagerStats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoteFragment_MembersInjector implements MembersInjector<VoteFragment> {
  private final MembersInjector<DialogFragment> dialogFragmentInjector;
  private final Provider<Uri> uriProvider;
  private final Provider<OfferManagerStats> statsProvider;

  public VoteFragment_MembersInjector(
      MembersInjector<DialogFragment> dialogFragmentInjector,
      Provider<Uri> uriProvider,
      Provider<OfferManagerStats> statsProvider) {  
    this.dialogFragmentInjector = dialogFragmentInjector;  
    this.uriProvider = uriProvider;  
    this.statsProvider = statsProvider;  
  }

  @Override
  public void injectMembers(VoteFragment instance) {  
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Superclass members go first, then this class's own fields.
    dialogFragmentInjector.injectMembers(instance);
    instance.voteUri = uriProvider.get();
    // Each call takes a fresh get() from the providers. Whether that is the same object each time
    // depends on their scope.
    instance.offerStats = statsProvider.get();
  }

  public static MembersInjector<VoteFragment> create(
      MembersInjector<DialogFragment> dialogFragmentInjector,
      Provider<Uri> uriProvider,
      Provider<OfferManagerStats> statsProvider) {  
    return new VoteFragment_MembersInjector(dialogFragmentInjector, uriProvider, statsProvider);
  }
}
