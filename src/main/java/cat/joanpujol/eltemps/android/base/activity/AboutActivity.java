/*
 * Shows an about page in a WebView and lets the page's script call back into the app through an
 * object exposed as "Android". From the page the user can open a premium status screen, email the
 * app log as an attachment, or share the app as a text message. Links in the page are handed to
 * other apps instead of loading in the WebView. Subclasses give the page url and, through
 * loadIntentExtras, the activity class to open for the premium check.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.ExtendedDebugTimberTree;
import cat.joanpujol.android.util.MessageUtils;
import cat.joanpujol.eltemps.android.base.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public abstract class AboutActivity extends ElTempsSimpleWebViewDisplayActivity {

    public AboutActivity(String url) {
        // "aboutPage" is passed to the parent together with the url.
        super(url, "aboutPage");
    }

    /**
     * Created with the activity and registered with each WebView configured here.
     */
    private AboutJavaScriptInterface javaScriptInterface = new AboutJavaScriptInterface();

    @Override
    protected void configureWebView(WebView webView) {
        super.configureWebView(webView);
        // Scripting is needed for the bridge, while file access is turned off for the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {

            // Every navigation is sent out as an ACTION_VIEW intent and true is returned, so the
            // WebView itself never follows a link.
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(url);
                return true;
            }
        });
        // Page script calls the methods below as Android.checkPremiumVersionStatus(),
        // Android.sendLog() and Android.share(); only methods marked @JavascriptInterface are
        // reachable.
        webView.addJavascriptInterface(javaScriptInterface, "Android");
    }

    /**
     * Gives the activity class that checkPremiumVersionStatus launches.
     */
    protected abstract Class loadIntentExtras();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode;
        Timber.d(message);

        // Results for request code 5000 go to the invite handler; other codes are only logged.
        switch (requestCode) {
            case 5000:
                ElTempsBaseFragmentActivity.handleInviteResult(resultCode, data, this);
                break;
        }
    }

    private class AboutJavaScriptInterface {
        @JavascriptInterface
        public void checkPremiumVersionStatus() {
            Timber.d("checkPremiumVersionStatus");
            Intent intent = new Intent(AboutActivity.this, loadIntentExtras());
            // The launched activity receives 3 as its "mode" extra.
            intent.putExtra("mode", 3);
            startActivity(intent);
        }

        @JavascriptInterface
        public void sendLog() {
            try {
                Timber.i("sendLog");
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_SUBJECT, "Log eltempsweather");

                // create temp dir in the cache "share" directory, which the share file provider exports
                File tempDir = new File(getCacheDir(), "share");
                // The mkdirs result is ignored; if the directory cannot be made, createTempFile
                // throws IOException and the error path below runs.
                tempDir.mkdirs();

                // create temp file so its content can be exported
                File temporalLog = File.createTempFile("eltempswlog", "txt", tempDir);
                // Each call makes a new copy of the log, and its deletion waits until the VM
                // exits.
                temporalLog.deleteOnExit();
                FileUtils.copyFile(ExtendedDebugTimberTree.getLogFile(AboutActivity.this, "applog.txt"), temporalLog);
                // The authority must match a FileProvider set up to serve the cache "share"
                // directory, or getUriForFile throws.
                email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(AboutActivity.this, "cat.appdev.android.eltemps.cat.sharefileprovider", temporalLog));
                // Grants the receiving app read access to the content URI.
                email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Present dialog
                startActivity(Intent.createChooser(email, getString(R.string.social_offer_share_with)));
            } catch (IOException e) {
                // Only I/O failures reach this handler and are shown to the user.
                Timber.e(e, "IO error");
                MessageUtils.showError(AboutActivity.this, "I/O error sending log file:" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void share() {
            // The share is logged to three analytics sinks before the chooser opens.
            ApplicationStats.logEvent(AboutActivity.this, "shareApplication");
            ApplicationStats.logCategoryEvent("sharing", "shareApplication","aboutActivity", null);

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.METHOD, "about");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text/plain");
            params.putString("content", "application");
            FirebaseAnalytics.getInstance(AboutActivity.this).logEvent(FirebaseAnalytics.Event.SHARE, params);

            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_TEXT, getString(R.string.social_offer_text));
            startActivity(Intent.createChooser(email, getString(R.string.social_offer_share_with)));
        }
    }


}
