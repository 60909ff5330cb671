/*
 * An exclusive offer that shows a new-user page from app assets when CurrentApplicationState
 * reports no previous version and the show_release_notes preference is still true.
 * ReleaseNotesOffer tests the opposite case of the same previous-version value and the same
 * preference, so a single state gives at most one of the two.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

public class NewUserOffer implements Offer {

    Context context;
    CurrentApplicationState currentApplicationState;

    @Override public boolean shouldShow() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);

        // The preference defaults to true, so it only blocks the page once it has been stored as
        // false.
        return currentApplicationState.getPreviousVersion() == null &&
                sharedPreferences.getBoolean("show_release_notes", true);
    }

    @Override
    public void show() {
        // Passes the same show_release_notes key to the fragment; the context must be an
        // AppCompatActivity for the cast below.
        WebViewDisplayFragment.newInstance("file:///android_asset/newuser/newuser.html",
                "show_release_notes", true, "newuser")
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "newuser");
    }

    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public String getName() {
        return "newUserOffer";
    }
}
