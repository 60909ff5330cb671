/*
 * An exclusive offer that shows release notes from app assets in a dialog fragment with JavaScript
 * enabled in its WebView. It applies when CurrentApplicationState reports a previous version and
 * the show_release_notes preference, which defaults to true, has not been stored as false.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

public class ReleaseNotesOffer implements Offer {

    Context context;
    CurrentApplicationState currentApplicationState;

    @Override public boolean shouldShow() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);

        // The opposite previous-version test from NewUserOffer, which checks the same preference
        // key.
        return currentApplicationState.getPreviousVersion() != null
                && sharedPreferences.getBoolean("show_release_notes", true);
    }

    @Override
    public void show() {
        // The ConfigureWebView callback switches JavaScript on in the fragment's WebView; the
        // other arguments are passed to WebViewDisplayFragment.newInstance unchanged.
        WebViewDisplayFragment fragment = WebViewDisplayFragment.newInstance("file:///android_asset/release_notes/release_notes.html",
                "show_release_notes", true, "releaseNotes", false, new WebViewDisplayFragment.ConfigureWebView() {
                    @Override
                    public void configure(WebView webView) {
                        webView.getSettings().setJavaScriptEnabled(true);
                    }
                });

        // Set before show so the fragment has the flag when it is displayed.
        fragment.setShowNextTime(true);

        // The injected context must be an AppCompatActivity for this cast.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "releaseNotes");
    }

    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public String getName() {
        return "releaseNotesOffer";
    }
}
