/*
 * Tests the rules that decide whether each offer should show. Each test writes preference values
 * first: the days-used count in "local_stats", last-offered dates in "offer_stats", and switches
 * in "main". It then asks shouldShow(), whose answer follows those values. offers() wires the six
 * regular offers by field assignment to one shared Robolectric context and one shared
 * OfferManagerStats, so stats calls made in a test reach every offer. The last test covers the two
 * exclusive offers, which read a shared CurrentApplicationState instead.
 */
package cat.joanpujol.android.util.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    private Context context;
    private OfferManagerStats stats;
    /**
     * Read live by the stub PremiumVersionInfo in offers(), so assigning it mid-test changes what
     * the premium offer sees without rebuilding it.
     */
    private boolean premium;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        stats = new OfferManagerStats();
        // The stats object reads and writes its preferences through this context, and offers()
        // hands this one instance to every offer.
        stats.context = context;
    }

    private void daysUsed(int days) {
        // Overwrites the days-used counter the offers compare against; commit() writes before
        // returning, so the next shouldShow() call already sees the new count.
        context.getSharedPreferences("local_stats", Context.MODE_PRIVATE).edit().putInt("application_uses_day_count", days).commit();
    }

    private void offeredDaysAgo(String offerKey, int days) {
        // Dates the last offer the given number of days before today, stored under the offer key
        // plus "_last_offered" in the format CalendarUtils produces; for example, 14 gives a date
        // two weeks back.
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_YEAR, -days);
        context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE).edit().putString(offerKey + "_last_offered", CalendarUtils.formatDate(then)).commit();
    }

    private Offer[] offers() {
        MenuOffer menu = new MenuOffer();
        menu.context = context;
        menu.offerManagerStats = stats;
        PremiumVersionOffer premiumOffer = new PremiumVersionOffer();
        premiumOffer.context = context;
        premiumOffer.offerManagerStats = stats;
        // Stub whose isPremium() answers from the test's premium field; the expiry date is never
        // needed here.
        premiumOffer.premiumVersionInfo = new PremiumVersionInfo() {
            @Override public boolean isPremium() { return premium; }
            @Override public Calendar getExpiryDate() { return null; }
        };
        WidgetOffer widget = new WidgetOffer();
        widget.context = context;
        widget.stats = stats;
        SocialOffer social = new SocialOffer();
        social.context = context;
        social.stats = stats;
        SettingsOffer settings = new SettingsOffer();
        settings.context = context;
        settings.stats = stats;
        VoteOffer vote = new VoteOffer();
        vote.context = context;
        vote.stats = stats;
        // The second test indexes this array by position: 0 menu, 1 premium, 2 widget, 3 social, 4
        // settings, 5 vote.
        return new Offer[]{menu, premiumOffer, widget, social, settings, vote};
    }

    @Test
    public void eachOfferWaitsForItsDaysUsedAndDaysSinceLastOffered() {
        String[] keys = {MenuOffer.offerName, PremiumVersionOffer.offerName, WidgetOffer.offerKey, SocialOffer.offerKey, SettingsOffer.offerKey, VoteOffer.offerKey};
        // Parallel to offers() and keys; for example, the premium offer at index 1 needs 10 days
        // used and 14 days since it was last offered.
        int[] minDaysUsed = {2, 10, 3, 10, 4, 5};
        int[] minDaysSince = {4, 14, 15, 30, 12, 7};
        Offer[] offers = offers();
        for (int i = 0; i < offers.length; i++) {
            String name = offers[i].getName();
            assertFalse(name, offers[i].isExclusive());
            // Clears the last-offered date left by the previous offer's pass, so each offer starts
            // as never offered.
            context.getSharedPreferences("offer_stats", Context.MODE_PRIVATE).edit().clear().commit();
            // One day short of the minimum must hide the offer; the menu offer, for example, is
            // hidden at 1 day and shown at 2.
            daysUsed(minDaysUsed[i] - 1);
            assertFalse(name, offers[i].shouldShow());
            daysUsed(minDaysUsed[i]);
            assertTrue(name, offers[i].shouldShow());
            // With days used satisfied, only the time since the last offer decides: premium
            // offered 13 days ago stays hidden, and 14 days ago it shows.
            offeredDaysAgo(keys[i], minDaysSince[i] - 1);
            assertFalse(name, offers[i].shouldShow());
            offeredDaysAgo(keys[i], minDaysSince[i]);
            assertTrue(name, offers[i].shouldShow());
            // Recording the offer stamps today, so the days since offered drop to 0 and the offer
            // hides again.
            stats.recordOffered(keys[i]);
            assertEquals(name, 0, stats.getDaysSinceOffered(keys[i]));
            assertFalse(name, offers[i].shouldShow());
        }
    }

    @Test
    public void offersStopWhenSwitchedOffPremiumOrAWidgetIsConfigured() {
        // 100 days is above every minimum used in the first test, so all six offers start
        // eligible.
        daysUsed(100);
        Offer[] offers = offers();
        for (Offer offer : offers) {
            assertTrue(offer.getName(), offer.shouldShow());
        }
        // Menu, social and settings have switches in "main"; premium, vote and widget are stopped
        // below by other means.
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("show_offer_menu", false)
                .putBoolean("show_offer_social", false).putBoolean("show_offer_settings", false).commit();
        assertFalse(offers[0].shouldShow());
        assertFalse(offers[3].shouldShow());
        assertFalse(offers[4].shouldShow());

        // Reset to false before the next step so that setDontOffer alone is shown to stop the
        // premium offer.
        premium = true;
        assertFalse(offers[1].shouldShow());
        premium = false;
        stats.setDontOffer(PremiumVersionOffer.offerName);
        assertFalse(offers[1].shouldShow());
        stats.setDontOffer(VoteOffer.offerKey);
        assertFalse(offers[5].shouldShow());

        // Logging the "widgetConfigured" page in the application stats is what stops the widget
        // offer.
        ApplicationStats.logPageOpened(context, "widgetConfigured");
        assertFalse(offers[2].shouldShow());
    }

    @Test
    public void aNewUserGetsTheWelcomeAndAnUpdatedUserTheReleaseNotesBothExclusive() {
        // Both exclusive offers share this state; with no previous version stored, it reads as a
        // new user.
        CurrentApplicationState state = new CurrentApplicationState((BaseApplication) context, new Gson(), null);
        NewUserOffer newUser = new NewUserOffer();
        newUser.context = context;
        newUser.currentApplicationState = state;
        ReleaseNotesOffer releaseNotes = new ReleaseNotesOffer();
        releaseNotes.context = context;
        releaseNotes.currentApplicationState = state;
        assertTrue(newUser.isExclusive() && releaseNotes.isExclusive());

        assertTrue(newUser.shouldShow());
        assertFalse(releaseNotes.shouldShow());
        // A stored previous version marks an update: the welcome hides and the release notes show
        // until "show_release_notes" is set false.
        state.setPreviousVersion(57);
        assertFalse(newUser.shouldShow());
        assertTrue(releaseNotes.shouldShow());
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("show_release_notes", false).commit();
        assertFalse(releaseNotes.shouldShow());
    }
}
