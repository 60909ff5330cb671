/*
 * Gates an activity behind a licence agreement whose acceptance is stored as a boolean in a
 * private "eula" SharedPreferences file. checkEulaAccepted returns true at once when acceptance is
 * saved. Otherwise it shows a dialog with text read from the "eula" asset and returns false,
 * leaving the outcome to the buttons. Accepting saves the flag and notifies the activity if it
 * implements OnEulaAgreedTo; refusing or cancelling finishes the activity.
 */
package cat.joanpujol.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;

import cat.joanpujol.eltemps.android.base.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class Eula {

    public interface OnEulaAgreedTo {
        void onEulaAgreed();
    }

    private static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static boolean checkEulaAccepted(final Activity activity) {
        final SharedPreferences preferences = activity.getSharedPreferences("eula", Context.MODE_PRIVATE);
        // The default is false, so a fresh install or cleared app data always shows the dialog.
        if (!preferences.getBoolean("eula.accepted", false)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_eltempsDialog_Eula));
            builder.setTitle(R.string.eula_title);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    saveAcceptance(preferences);
                    if (activity instanceof OnEulaAgreedTo) {
                        ((OnEulaAgreedTo) activity).onEulaAgreed();
                    }
                }
            });
            builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finishActivity(activity);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishActivity(activity);
                }
            });
            builder.setMessage(readEulaText(activity));
            AlertDialog dialog = builder.create();
            dialog.show();

            // False means the dialog is still pending; callers learn of acceptance only through
            // OnEulaAgreedTo.
            return false;
        }
        return true;
    }

    private static void saveAcceptance(SharedPreferences preferences) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the callback that follows already sees the flag.
        preferences.edit().putBoolean("eula.accepted", true).apply();
    }

    private static CharSequence readEulaText(Activity activity) {

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open("eula")));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
                // readLine strips line endings, so a newline is added back after each line.
                buffer.append(line).append('\n');
            }

            return buffer;
        } catch (IOException e) {
            // Any read error yields an empty message, and the dialog is still shown.
            return "";

        } finally {
            closeQuietly(in);
        }

    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }



}
