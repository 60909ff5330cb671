/*
 * An error alert that either offers "Reintentar"/"Cancel·lar" or just "D'acord", and reports the
 * choice to the host. newInstance stores the message and the retry flag as arguments.
 * onCreateDialog reads them back, and onAttach and onDetach manage the callback the buttons use.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Mostra un dialog d'error amb un missatge i et permet retornar l'enviament
 */
public class ErrorDialogFragment extends DialogFragment {

    public static interface ErrorDialogUserResponse {
        void onRetry();

        void onDismissed();
    }

    /**
     * Non-null only while attached to a context that implements ErrorDialogUserResponse.
     */
    private ErrorDialogUserResponse callback;


    /**
     * Shorthand for newInstance(msg, true), which gives the retry variant.
     */
    public static ErrorDialogFragment newRetryInstance(String msg) {
        return newInstance(msg, true);
    }


    // region Ciclo vida Fragment

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString("msg"));

        // The default of true only applies if the key is missing. newInstance always writes it.
        if (getArguments().getBoolean("retry", true)) {
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
            }).setNegativeButton("Cancel·lar", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    if (callback != null) {
                        // Both "Cancel·lar" here and "D'acord" in the non-retry variant report
                        // onDismissed, so the host sees one outcome for "not retrying".
                        callback.onDismissed();
                    }
                }
            });
        } else {
            builder.setPositiveButton("D'acord", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    if (callback != null) {
                        callback.onDismissed();
                    }
                }
            });
        }

        return builder.create();
    }

    public static ErrorDialogFragment newInstance(String msg, boolean retry) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle(1);
        args.putString("msg", msg);
        args.putBoolean("retry", retry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ErrorDialogUserResponse) {
            // A host that does not implement the interface still gets the dialog, but no
            // callbacks.
            callback = (ErrorDialogUserResponse) context;
        }

    }

    // endregion
}
