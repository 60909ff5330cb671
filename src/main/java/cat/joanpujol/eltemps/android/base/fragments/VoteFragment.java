/*
 * A dialog asking the user to rate the app. It offers four buttons that share one click listener.
 * Each choice is logged twice through ApplicationStats. Every choice except "remember" marks the
 * vote offer so it is never shown again, and "yes" also opens the injected vote URI. The
 * dependencies come from the Dagger members injector, or from the activity's component in onCreate
 * if they are not there yet.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.offer.OfferManagerStats;
import cat.joanpujol.android.util.offer.VoteOffer;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;

/**
 * Mostra un missatge que demana de puntuar l'aplicacio
 */

public class VoteFragment extends DialogFragment {

    /**
     * Filled either by VoteFragment_MembersInjector or by the fallback injection in onCreate.
     */
    @Inject
    Uri voteUri;

    @Inject
    OfferManagerStats offerStats;

    // view
    Button yesButton;
    Button noButton;
    Button rememberButton;
    Button alreadyVotedButton;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View v) {

            // The listener tells the buttons apart by reference, so they must be the instances
            // assigned in onCreateView.
            if (v == yesButton) {
                // marcar que no tornen a preguntar. Encara que el vagi a donar no vol dir que l'hagi donat
                offerStats.setDontOffer(VoteOffer.offerKey);

                ApplicationStats.logEvent(getContext(), "voteDialog", "option", "vote");
                ApplicationStats.logCategoryEvent("rating","vote","vote", null);
                dismiss();
                // openVoteUri calls getActivity(), so it needs the fragment to still be attached
                // after dismiss().
                openVoteUri();
            } else if (v == noButton) {
                // mai mes l'ensenyare
                offerStats.setDontOffer(VoteOffer.offerKey);

                ApplicationStats.logEvent(getContext(), "voteDialog", "option", "no");
                ApplicationStats.logCategoryEvent("rating","vote","no", null);
                dismiss();
            } else if (v == alreadyVotedButton) {
                // mai mes l'ensenyare

                offerStats.setDontOffer(VoteOffer.offerKey);

                ApplicationStats.logEvent(getContext(), "voteDialog", "option", "already_voted");
                ApplicationStats.logCategoryEvent("rating","vote","already_voted", null);
                dismiss();
            } else if (v == rememberButton) {
                // En els cas de molesta'm mes tard no ens interessa emmagatzemar res

                ApplicationStats.logEvent(getContext(), "voteDialog", "option", "remember");
                ApplicationStats.logCategoryEvent("rating","vote","remember", null);
                // "Remember" leaves the offer unmarked, so the offer logic may show this dialog
                // again later.
                dismiss();
            }

        }

    };

    private void openVoteUri() {
        Intent intent = new Intent(Intent.ACTION_VIEW, voteUri);
        // Fires an ACTION_VIEW intent for whatever URI was injected. Where it opens depends on
        // that URI.
        getActivity().startActivity(intent);
    }


    private void bindClickListeners() {
        // This must run after all four buttons are looked up, or setOnClickListener is called on
        // null.
        yesButton.setOnClickListener(clickListener);
        noButton.setOnClickListener(clickListener);
        alreadyVotedButton.setOnClickListener(clickListener);
        rememberButton.setOnClickListener(clickListener);
    }

    // region LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.Theme_eltempsDialog);

        // offerStats stands in for "already injected", which avoids injecting twice. The cast
        // needs the host to be an ElTempsBaseFragmentActivity.
        if (offerStats == null) {
            ((ElTempsBaseFragmentActivity) getActivity()).getComponent().inject(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() is used here, so this view is only meant to be shown as a dialog, not
        // embedded.
        getDialog().setTitle("Puntua l'aplicació");
        View layout = inflater.inflate(R.layout.vote_dialog, container, false);

        yesButton = (Button) layout.findViewById(R.id.vote_dialog_byes);
        noButton = (Button) layout.findViewById(R.id.vote_dialog_bno);
        rememberButton = (Button) layout.findViewById((R.id.vote_dialog_bremember));
        alreadyVotedButton = (Button) layout.findViewById(R.id.vote_dialog_bvoted);

        bindClickListeners();



        return layout;
    }

    // endregion

}
