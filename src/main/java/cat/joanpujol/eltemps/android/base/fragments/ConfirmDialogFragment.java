/*
 * A yes/no or information-only alert whose answer goes back to the host activity, tagged with a
 * caller-chosen code. The factory methods put the message, code and mode into the arguments.
 * onAttach and onDetach set and clear the callback that the button listeners read.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Mostra un dialog amb un missatge i demana si o no. Retorna el resultat a través de parentInterface
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static interface ConfirmDialogResponse {

        void onConfirmed(boolean confirmed, int confirmationCode);
    }

    /**
     * Set only when the host activity implements ConfirmDialogResponse. Otherwise the buttons just
     * close the dialog and report nothing.
     */
    private ConfirmDialogResponse parentInterface;

    public ConfirmDialogFragment() {

    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that a click arriving after detach never reaches an activity that is gone.
        parentInterface = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {

        // In information-only mode there is a single "D'acord" button and the dialog can be
        // cancelled. In question mode it shows "Si"/"No" and cannot be cancelled, so the user must
        // answer.
        boolean onlyInformational = getArguments().getBoolean("onlyInformational", false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getArguments().getString("msg")).setPositiveButton(onlyInformational ? "D'acord" : "Si", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                if (parentInterface != null) {
                    // The confirmation code is read back from the arguments, so one activity can
                    // tell apart several dialogs it has shown.
                    parentInterface.onConfirmed(true, getArguments().getInt("confirmationCode"));
                }

            }

        }).setCancelable(onlyInformational);

        if (!onlyInformational) {
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    if (parentInterface != null) {
                        parentInterface.onConfirmed(false, getArguments().getInt("confirmationCode"));
                    }
                }

            });
        }

        return builder.create();
    }


    public static ConfirmDialogFragment newInstance(String msg, int confirmationCode) {
        // Defaults to a yes/no question, not an information-only message.
        return newInstance(msg, confirmationCode, false);
    }

    public static ConfirmDialogFragment newInstance(String msg, int confirmationCode, boolean onlyInformational) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        // The capacity of 1 is only a hint, and the Bundle grows to hold all three entries.
        Bundle args = new Bundle(1);
        args.putString("msg", msg);
        args.putInt("confirmationCode", confirmationCode);
        args.putBoolean("onlyInformational", onlyInformational);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ConfirmDialogResponse) {
            parentInterface = (ConfirmDialogResponse) activity;
        }

    }

}
