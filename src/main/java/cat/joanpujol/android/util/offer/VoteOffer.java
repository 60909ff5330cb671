/*
 * Decides whether to ask the user for a vote and shows a VoteFragment dialog when told to. Unlike
 * the preference-based offers, its opt-out is read from the offer statistics, and the fragment is
 * held lazily, so it is only created when show runs.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.fragments.VoteFragment;

import dagger.Lazy;

public class VoteOffer implements Offer {

    /**
     * The key which identifies the offer in the offer statistics.
     */
    @SuppressWarnings("WeakerAccess")
    public static String offerKey = "vote_offer";

    Context context;
    Lazy<VoteFragment> voteFragment;
    OfferManagerStats stats;

    @Override
    public boolean shouldShow() {
        // An offer marked in the stats as not to be offered is never shown, whatever the counts.
        if (stats.isDontOffer(offerKey)) {
            return false;
        }
        int uses = ApplicationStats.getPageUses(context, "application_uses");
        int daysSinceOffered = stats.getDaysSinceOffered(offerKey);
        // Both at least 5 uses and at least 7 days since the last offer are needed; 5 uses at day
        // 6 returns false.
        return uses >= 5 && daysSinceOffered >= 7;
    }

    @Override
    public void show() {
        stats.recordOffered(offerKey);

        FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();

        // The first get() builds the fragment; later calls on the same Lazy return that same
        // instance.
        VoteFragment voteFragment = this.voteFragment.get();
        voteFragment.show(supportFragmentManager, "voteOffer");
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "voteOffer";
    }

}
