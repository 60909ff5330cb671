/*
 * Robolectric tests check how the application's premium state follows a subscription purchase. A
 * test swaps the application's checkout for a TestStore checkout that holds one purchase in a
 * chosen state. It then reads the status from updateTabletFlag and the flags kept in
 * premiumVersionInfo. The screen tests drive the premium activity, the help drawer and the main
 * activity to see the visible UI change with that state. setUp keeps the starting checkout so that
 * a test that replaces it can put it back.
 */
package cat.joanpujol.eltemps.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo.PurchaseStatus;
import cat.joanpujol.eltemps.android.cat.activity.MSHelpActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.TestStore;

@RunWith(RobolectricTestRunner.class)
public class BasePremiumApplicationTest {

    private BasePremiumApplication app;
    private Checkout noStore;
    /**
     * The purchase happened one day before the test runs (24 × 60 × 60 × 1000 = 86,400,000 ms), so
     * a one-year subscription is still active.
     */
    private final long purchaseTime = System.currentTimeMillis() - 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        app = (BasePremiumApplication) RuntimeEnvironment.getApplication();
        // The checkout the application starts with. The second test relies on it finding no
        // billing, and the last test restores it after swapping.
        noStore = app.checkout;
    }

    /**
     * Replaces the checkout and then blocks the calling thread until updateTabletFlag emits its
     * single status. That status and premiumVersionInfo then reflect the purchase in the given
     * state.
     */
    private PurchaseStatus statusWith(Purchase.State state) {
        app.checkout = TestStore.checkoutWithPurchase(app.billing, app.subscriptionProductId, state, purchaseTime);
        return app.updateTabletFlag().toBlocking().value();
    }

    /**
     * Computes the expected expiry one calendar year after the purchase time as a dd/MM/yyyy
     * string. The check works at day precision, so the hours between purchase and test do not
     * matter.
     */
    private static String inAYear(long time) {
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(time);
        expiry.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("dd/MM/yyyy").format(expiry.getTime());
    }

    @Test
    public void thePremiumStateFollowsThePurchaseState() {
        assertEquals(PurchaseStatus.PURCHASED, statusWith(Purchase.State.PURCHASED));
        assertTrue(app.premiumVersionInfo.isPremium());
        assertEquals(inAYear(purchaseTime), new SimpleDateFormat("dd/MM/yyyy").format(app.premiumVersionInfo.getExpiryDate().getTime()));

        // A refunded purchase still counts as purchased here.
        assertEquals(PurchaseStatus.PURCHASED, statusWith(Purchase.State.REFUNDED));

        // Once expired the app is no longer premium, yet the expiry date is still kept.
        assertEquals(PurchaseStatus.NOT_PURCHASED, statusWith(Purchase.State.EXPIRED));
        assertFalse(app.premiumVersionInfo.isPremium());
        assertNotNull(app.premiumVersionInfo.getExpiryDate());

        // A cancelled purchase clears the expiry date entirely.
        assertEquals(PurchaseStatus.NOT_PURCHASED, statusWith(Purchase.State.CANCELLED));
        assertNull(app.premiumVersionInfo.getExpiryDate());
    }

    @Test
    public void withNoStoreTheScreenShowsTheFeaturesAndBuyFindsNoBillingAndTheAppStaysUnpaid() {
        MSPremiumVersionActivity activity = Robolectric.buildActivity(MSPremiumVersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.statusText));
        // Without a store no price arrives, so the price label stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        Button buy = activity.findViewById(R.id.buyButton);
        // The buy button is enabled even though no billing is available.
        assertTrue(buy.isEnabled());

        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing buy with no billing shows the fragment tagged "errorDialog" instead of starting
        // a purchase.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("errorDialog"));
        assertFalse(app.premiumVersionInfo.isPremium());
        // The "pg" flag in the "main" preferences stays false, defaulting to false when absent.
        assertFalse(app.getSharedPreferences("main", 0).getBoolean("pg", false));
    }

    @Test
    public void aStoodInPurchaseShowsPurchasedWithItsExpiryAndTurnsTheAppPremium() {
        RecyclerView drawer = Robolectric.buildActivity(MSHelpActivity.class).setup().get().findViewById(R.id.left_drawer);
        // Before any purchase the help drawer holds 10 entries.
        assertEquals(10, drawer.getAdapter().getItemCount());

        app.checkout = TestStore.checkoutWithPurchase(app.billing, app.subscriptionProductId, Purchase.State.PURCHASED, purchaseTime);
        MSPremiumVersionActivity activity = Robolectric.buildActivity(MSPremiumVersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The premium screen shows the active-until label built from the same expiry date as
        // inAYear.
        assertEquals("Activa fins el " + inAYear(purchaseTime), ((TextView) activity.findViewById(R.id.activeDate)).getText().toString());
        // A buyer no longer sees the buy button, though it keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buyButton).getVisibility());
        assertTrue(app.premiumVersionInfo.isPremium());

        drawer = Robolectric.buildActivity(MSHelpActivity.class).setup().get().findViewById(R.id.left_drawer);
        // With premium active the drawer drops one entry, going from 10 to 9.
        assertEquals(9, drawer.getAdapter().getItemCount());
        // The EULA flag is set before MainActivity is built, and the main screen is checked with
        // it accepted.
        app.getSharedPreferences("eula", 0).edit().putBoolean("eula.accepted", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The ad view is removed from the layout for a premium user.
        assertEquals(View.GONE, main.findViewById(R.id.adview).getVisibility());
        // Puts back the checkout saved in setUp.
        app.checkout = noStore;
    }
}
