/*
 * Decides whether a social sharing offer is due and shows it as a bundled HTML page in a dialog
 * fragment whose WebView has JavaScript enabled. Page scripts can call back into Java through the
 * object registered as "Android", whose share method logs the share to the app statistics and
 * Firebase Analytics, then starts an app invite flow. show records the offer before displaying it,
 * and shouldShow uses that record to space out later showings.
 */
package cat.joanpujol.android.util.offer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SocialOffer implements Offer {

    /**
     * The key which identifies the offer in the offer statistics.
     */
    @SuppressWarnings("WeakerAccess")
    public static String offerKey = "social_offer";

    Context context;
    OfferManagerStats stats;

    @Override
    public boolean shouldShow() {
        // A false value for this key in the "main" preferences disables the offer; with no stored
        // value it stays eligible.
        if (!context.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("show_offer_social", true)) {
            return false;
        }
        int uses = ApplicationStats.getPageUses(context, "application_uses");
        int daysSinceOffered = stats.getDaysSinceOffered(offerKey);
        // The strictest thresholds of the offers here: both 10 uses and 30 days since the last
        // offer are required, so 10 uses at day 29 still returns false.
        return uses >= 10 && daysSinceOffered >= 30;
    }

    @Override
    public void show() {

        // Recording first restarts the 30-day interval from this moment.
        stats.recordOffered(offerKey);

        WebViewDisplayFragment fragment = WebViewDisplayFragment.newInstance(
                "file:///android_asset/offer_social/offer_social.html",
                "show_offer_social",
                "offerSocial",
                false,
                new WebViewDisplayFragment.ConfigureWebView() {

                    @Override
                    public void configure(WebView webView) {
                        // JavaScript has to be on, or the page cannot reach the interface
                        // registered on the next line.
                        webView.getSettings().setJavaScriptEnabled(true);
                        // The object becomes a global named Android in the page, so its scripts
                        // can call Android.share().
                        webView.addJavascriptInterface(new SocialOfferJavascriptInterface(), "Android");
                    }
                });
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "offerSocial");
    }


    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public String getName() {
        return "socialOffer";
    }


    /**
     * Javascript interface to perform action defined in the html
     */
    class SocialOfferJavascriptInterface {

        /**
         * Share the application
         */
        @JavascriptInterface
        public void share() {
            // The share is counted in the app's own statistics twice, once as a plain event and
            // once under the "sharing" category, before the Firebase event is sent.
            ApplicationStats.logEvent(context, "shareApplication");
            ApplicationStats.logCategoryEvent("sharing", "shareApplication", "socialOffer", null);

            // The Firebase SHARE event carries the method, content type and shared content, so
            // these shares can be told apart from shares made elsewhere.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.METHOD, "socialoffer");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text/plain");
            params.putString("content", "application");
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SHARE, params);

            // The invite screen is started for a result with request code 5000, which arrives in
            // the hosting activity's onActivityResult; context must be an Activity or the cast
            // throws ClassCastException.
            Intent intent;
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(
                    context.getString(R.string.social_offer_title));
            // The title and message come from string resources, so they follow the device locale.
            builder.setMessage(context.getString(R.string.social_offer_text));
            intent = builder.build();
            ((Activity)context).startActivityForResult(intent, 5000);
        }
    }
}
