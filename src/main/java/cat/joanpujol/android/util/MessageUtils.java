/*
 * Static helpers that build and show AlertDialogs styled with the app's dialog theme. Plain
 * messages get a yes button that runs the caller's listener and a no button that only dismisses.
 * Errors get an error title, the theme's alert icon and an OK button, plus a retry button when a
 * listener is given. createDialog returns an unshown builder with message, icon and OK, so callers
 * can add more before showing it.
 */
package cat.joanpujol.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import cat.joanpujol.eltemps.android.base.R;

public class MessageUtils {

    public static void showMessage(Context context, int resId, DialogInterface.OnClickListener onClickListener) {
        String text = context.getResources().getString(resId);
        showMessage(context, text, onClickListener);
    }

    /**
     * An error without retry is the retry variant with a null listener, which leaves the neutral
     * button out.
     */
    public static void showError(Context context, CharSequence message) {
        showErrorWithRetry(context, message, null);
    }

    public static void showMessage(Context context, CharSequence message,
                                   DialogInterface.OnClickListener okButtonOnClickListener) {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_eltempsDialog))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, okButtonOnClickListener)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    public static void showErrorWithRetry(Context context, CharSequence message,
                                          DialogInterface.OnClickListener retryButtonOnClickListener) {
        // The icon is looked up in the caller's own theme, not in the dialog theme wrapper, and
        // its resource id is passed to setIcon.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, value, true);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_eltempsDialog))
                        .setTitle(R.string.error)
                        .setMessage(message)
                        .setIcon(value.resourceId)
                        .setPositiveButton(android.R.string.ok, null);

        if (retryButtonOnClickListener != null) {
            builder.setNeutralButton(R.string.retry, retryButtonOnClickListener);
        }

        builder.show();
    }

    /**
     * Looks up the string resource and delegates, so both overloads build the same dialog.
     */
    public static AlertDialog.Builder createDialog(Context context, int resId) {
        String text = context.getResources().getString(resId);
        return createDialog(context, text);
    }

    public static AlertDialog.Builder createDialog(Context context, CharSequence message) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, value, true);

        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_eltempsDialog))
                .setMessage(message)
                .setIcon(value.resourceId)
                .setPositiveButton(android.R.string.ok, null);
    }
}
