/*
 * Opens the about and help activities and checks that each WebView loaded its page from the app
 * assets. The about page's JavaScript bridge methods are called through reflection, and the
 * intents they start are read back from the activity shadow. The help test checks that an in-app
 * link stays inside the WebView and that the drawer's settings entry opens MSSettingsActivity.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.android.util.ExtendedDebugTimberTree;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {

    /**
     * Calls a public no-argument method on the bridge object. setAccessible lets the call go
     * through even if the object's class itself is not public.
     */
    private static void call(Object javascriptInterface, String method) throws Exception {
        java.lang.reflect.Method m = javascriptInterface.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(javascriptInterface);
    }

    @Test
    public void aboutShowsItsPageAndItsJavaScriptCallsMakeTheirIntents() throws Exception {
        MSAboutActivity about = Robolectric.buildActivity(MSAboutActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) about.findViewById(R.id.webView));
        assertEquals("file:///android_asset/about/about.html", page.getLastLoadedUrl());
        assertNotNull(about.getAssets().open("about/about.html"));
        // The bridge object registered under the JavaScript name "Android".
        Object android = page.getJavascriptInterface("Android");
        ShadowActivity shadow = shadowOf(about);

        call(android, "checkPremiumVersionStatus");
        Intent premium = shadow.getNextStartedActivity();
        assertEquals(MSPremiumVersionActivity.class.getName(), premium.getComponent().getClassName());
        // The premium screen is opened with mode 3.
        assertEquals(3, premium.getIntExtra("mode", 0));

        call(android, "share");
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(about.getString(R.string.social_offer_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // Writes a known line to the log file, creating its folder first, so the attachment's
        // content can be compared.
        File log = ExtendedDebugTimberTree.getLogFile(about, "applog.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "log line".getBytes());
        call(android, "sendLog");
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the content URI back through the resolver returns the written line, proving the
        // stream points at the log file.
        assertEquals("log line", new String(about.getContentResolver().openInputStream(stream).readAllBytes()));
    }

    @Test
    public void helpShowsItsPageAndKeepsLinksInTheWebView() throws Exception {
        MSHelpActivity help = Robolectric.buildActivity(MSHelpActivity.class).setup().get();
        WebView webView = help.findViewById(R.id.webView);
        assertEquals("file:///android_asset/help/help.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(help.getAssets().open("help/help.html"));

        String link = "file:///android_asset/help/help.html#widgets";
        // Simulates following a link inside the help page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        // The link was loaded in place, so no outside activity was started.
        assertNull(shadowOf(help).getNextStartedActivity());

        RecyclerView drawer = help.findViewById(R.id.left_drawer);
        // The drawer item must already be laid out. findViewHolderForAdapterPosition returns null
        // for a position that has no view.
        drawer.findViewHolderForAdapterPosition(ElTempsDrawerHelper.settingsIndex).itemView.performClick();
        assertEquals(MSSettingsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
