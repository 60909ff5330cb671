/*
 * Tests what a launcher start of MainActivity shows besides the forecast: the consent state and
 * banner, offer and message dialogs, and the share and vote actions of two offers. start() accepts
 * the EULA, sets the days-used count the offers read, grants location and lets the looper settle.
 * Dialogs are then looked up by fragment tag. Each test steers which offer appears by switching
 * others off in the "main" and "offer_stats" preferences before starting. One test stops the data
 * server to make the messages request fail.
 */
package cat.joanpujol.eltemps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


/** Ads and consent, offers, server messages, share and vote, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OffersMessagesAdsTest extends DataServerTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A launcher start after the EULA, with the app used on the given number of days. */
    private static MainActivity start(int daysUsed) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        prefs("eula").edit().putBoolean("eula.accepted", true).commit();
        // The counter the offer rules compare against; for example, 2 meets the menu offer's
        // minimum.
        prefs("local_stats").edit().putInt("application_uses_day_count", daysUsed).commit();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Launch.settle();
        return activity;
    }

    private static DialogFragment dialog(MainActivity activity, String tag) {
        // Null when no fragment with that tag was added, which several assertions rely on.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void pressOk(DialogFragment dialog) {
        // The OK button of the web-display dialog; pressing it is what writes the hide flags
        // checked afterwards.
        dialog.getView().findViewById(R.id.webdisplay_intro_ok).performClick();
    }

    @Test
    public void withoutPremiumConsentIsAskedAndTheBannerIsPlaced() throws Exception {
        MainActivity activity = start(1);
        // With premium not set, the consent status is expected to be NOT_REQUIRED and the ad view
        // visible.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void aFreshStartShowsTheNewUserOfferAndTheServerMessageAndOkKeepsThemHidden() throws Exception {
        MainActivity first = start(2);
        DialogFragment newUser = dialog(first, "newuser");
        assertNotNull(newUser);
        // With 2 days used the menu offer would be eligible, but the exclusive welcome holds it
        // back.
        assertNull("only exclusive offers follow the first", dialog(first, "offerMenu"));
        DialogFragment message = dialog(first, "message12");
        assertEquals("Novetats", shadowOf(message.getDialog()).getTitle().toString());
        pressOk(newUser);
        pressOk(message);
        // Defaults of true make these pass only if pressing OK wrote false.
        assertFalse(prefs("main").getBoolean("show_release_notes", true));
        assertFalse(prefs("main").getBoolean("show_message_12", true));

        // A second launch at 5 days: the welcome and message 12 stay hidden, message 13 shows, and
        // the menu offer now appears.
        MainActivity second = start(5);
        assertNull(dialog(second, "newuser"));
        assertNull(dialog(second, "message12"));
        assertNotNull(dialog(second, "message13"));
        assertNotNull(dialog(second, "offerMenu"));
    }

    @Test
    public void aFailedMessagesRequestShowsNothingAndTheStartGoesOn() throws Exception {
        // Stopping the server before start makes the messages request fail.
        server.stop();
        MainActivity activity = start(1);
        assertNull(dialog(activity, "message12"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSocialOfferSharesTheApp() throws Exception {
        // Release notes, menu, widget, premium and vote are switched off so that the social offer
        // is the one shown at 10 days used.
        prefs("main").edit().putBoolean("show_release_notes", false).putBoolean("show_offer_menu", false)
                .putBoolean("show_offer_widget", false).commit();
        prefs("offer_stats").edit().putBoolean("premium_offer_dont_offer", true).putBoolean("vote_offer_dont_offer", true).commit();
        MainActivity activity = start(10);
        WebView page = dialog(activity, "offerSocial").getView().findViewById(R.id.webView);
        // The offer page's JavaScript bridge is registered as "Android"; calling its share()
        // method by reflection does what page script would do.
        Object android = shadowOf(page).getJavascriptInterface("Android");
        java.lang.reflect.Method share = android.getClass().getMethod("share");
        // setAccessible lets invoke reach the method even when the bridge class is not public.
        share.setAccessible(true);
        share.invoke(android);
        ShadowActivity.IntentForResult invite = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5000, invite.requestCode);
        assertEquals(Intent.ACTION_SEND, ((Intent) invite.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theVoteOfferOpensTheMarket() throws Exception {
        // Settings is also switched off here, and 5 days meets the vote offer's minimum, so the
        // vote dialog is shown.
        prefs("main").edit().putBoolean("show_release_notes", false).putBoolean("show_offer_menu", false)
                .putBoolean("show_offer_widget", false).putBoolean("show_offer_settings", false).commit();
        MainActivity activity = start(5);
        dialog(activity, "voteOffer").getView().findViewById(R.id.vote_dialog_byes).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=cat.exampledev.eltemps", market.getDataString());
        // Answering yes marks the vote offer so it is not offered again.
        assertTrue(prefs("offer_stats").getBoolean("vote_offer_dont_offer", false));
    }
}
