/*
 * Screen for buying a subscription through the Checkout billing library and for showing the
 * current subscription status. onCreate shows a loading layout, starts the checkout with a
 * purchase flow, asks the application for the purchase status, and loads the subscription's price
 * from the inventory. Each status result replaces the content panel with either a purchased view
 * or a feature list. The buy button calls startPurchase, which waits for billing to be ready
 * before it starts the purchase. The outcome comes back through onActivityResult into
 * PurchaseListener, which checks the status again so the panel refreshes. The checkout started in
 * onCreate is stopped in onDestroy.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.BasePremiumApplication;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.fragments.ErrorDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.ResponseCodes;
import org.solovyev.android.checkout.Sku;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Activity to buy the Premium Version
 */
public abstract class PremiumVersionActivity extends BaseActivity
{
    /**
     * Taken from the "mode" extra: it is 1 when extras exist without that key, and 0 when the
     * intent has no extras at all. Mode 2 shows the decline button and a question text, and mode 3
     * hides the purchase toast and shows an inactive text when the user has not purchased.
     */
    private int mode;
    @Inject PremiumVersionInfo premiumVersionInfo;
    @Inject Billing billing;
    private ActivityCheckout checkout;
    /**
     * The same id is used for the price lookup and for the purchase request.
     */
    @Inject String productId;

    /**
     * Assigned only when the inventory returns this SKU; it stays null until then and if the
     * lookup fails.
     */
    private Sku sku;
    private TextView priceText;
    private Toolbar toolbar;
    private Button buyButton;
    private FrameLayout contentPanel;
    /**
     * Formats expiry dates as day/month/year, for example 05/03/2024, in both the purchased text
     * and the expired text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private Button noBuyButton;
    private Inventory inventory;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The checkout has to receive the result, or the purchase flow never reports to
        // PurchaseListener.
        checkout.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5000)
        {
            ElTempsBaseFragmentActivity.handleInviteResult(resultCode, data, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null)
        {
            mode = getIntent().getExtras().getInt("mode", 1);
        }

        // Empty here, but billing, productId and premiumVersionInfo are read later in onCreate, so
        // whatever fills them has to be done by the time this returns.
        initDependencies();

        setContentView(R.layout.premium_version);

        contentPanel = (FrameLayout) findViewById(R.id.contentPanel);
        buyButton = (Button) findViewById(R.id.buyButton);
        noBuyButton = (Button) findViewById(R.id.noBuyButton);
        priceText = (TextView) findViewById(R.id.price);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // This loading layout stays until checkPremiumStatus delivers a status and
        // updatePurchaseView replaces the panel's contents.
        LayoutInflater.from(this).inflate(R.layout.premium_version_loading, contentPanel, true);

        // The order matters: the checkout is bound to billing, the purchase flow is registered,
        // and then the checkout starts. startPurchase later reads getPurchaseFlow(), so the flow
        // must exist before the user can tap buy.
        checkout = Checkout.forActivity(this, billing);
        checkout.createPurchaseFlow(new PurchaseListener());
        checkout.start();

        checkPremiumStatus();

        // Only the "subs" product is requested, and the callback looks up productId inside that
        // same product.
        inventory = checkout.makeInventory();
        Inventory.Request request = Inventory.Request.create();
        request.loadSkus("subs", productId);
        inventory.load(request, new Inventory.Callback()
        {
            @Override
            public void onLoaded(Inventory.Products products)
            {
                Sku productSubs = products.get("subs").getSku(productId);
                if (productSubs != null)
                {
                    sku = productSubs;

                    // The callback can arrive after the activity is gone, so the price is shown
                    // only while the activity is alive; sku is stored either way. For example, a
                    // price of 1,99 € is displayed as "1,99 €/any".
                    if (!isActivityDestroyed())
                    {
                        priceText.setText(sku.price + "/any");
                    }
                }
                else
                {
                    Timber.e("SKU not found");
                }
            }
        });

        buyButton.setOnClickListener(v -> startPurchase());

        noBuyButton.setOnClickListener(v -> finish());
        // The decline button is visible only in mode 2, and tapping it just closes the screen.
        noBuyButton.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Gets the status from the application's updateTabletFlag single and observes it on the main
     * thread so the views can be changed. Binding it to the lifecycle ends the subscription
     * together with the activity. A CancellationException is logged at info level and any other
     * error at error level; in both cases the panel is left as it was.
     */
    private void checkPremiumStatus()
    {
        ((BasePremiumApplication) BaseApplication.getInstance()).updateTabletFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PremiumVersionInfo.PurchaseStatus>bindToLifecycle().forSingle())
                .subscribe(status -> {
                    updatePurchaseView(status);
                }, e -> {
                    if (e instanceof CancellationException)
                    {
                        Timber.i(e, "Cancellated");
                    }
                    else
                    {
                        Timber.e(e, "Error checking PV");
                    }
                });
    }

    /**
     * The ready listener checks its product argument, so only "subs" proceeds. If billing is
     * supported, subclasses are notified and the purchase starts through the registered flow;
     * otherwise an error dialog is shown and nothing is bought.
     */
    private void startPurchase()
    {
        Timber.d("buy start");

        checkout.whenReady(new Checkout.EmptyListener()
        {
            @Override
            public void onReady(BillingRequests requests, String product, boolean billingSupported)
            {
                if ("subs".equals(product))
                {
                    if (billingSupported)
                    {
                        Timber.d("checkout ready()");
                        notifyStartCheckout();

                        Timber.d("starting pv request");
                        // The null argument is the developer payload. The result arrives later
                        // through onActivityResult and PurchaseListener, not as a return value.
                        requests.purchase("subs", productId, null, checkout.getPurchaseFlow());
                    }
                    else
                    {
                        Timber.e("Billing not supported()");
                        ErrorDialogFragment.newInstance("Google Play no disponible per realitzar compra", false).show(getSupportFragmentManager(), "errorDialog");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with checkout.start() in onCreate.
        checkout.stop();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        // Checks the status again when the user comes back, so a change made while the activity
        // was stopped is shown.
        checkPremiumStatus();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        ApplicationStats.logPageOpened(this, "premiumVersion");
    }

    /**
     * Called only when a successful purchase is in PURCHASED state; it only logs here, and
     * subclasses can add their own handling.
     */
    protected void notifyPurchaseEvent()
    {
        Timber.d("notifyPurchaseEvent");
    }

    /**
     * Called just before the purchase request is sent; it only logs here.
     */
    protected void notifyStartCheckout()
    {
        Timber.d("notifyStartCheckout");
    }

    /**
     * Clears the content panel before inflating, so repeated status checks never stack layouts.
     * PURCHASED shows the expiry date, or a lifetime text when there is no date, and hides the buy
     * button; any other status shows the feature list and enables buying. The status text follows
     * an order: mode 2 wins over EXPIRED, and EXPIRED wins over mode 3. For example, an EXPIRED
     * status in mode 3 shows the expiry text, not the inactive text.
     */
    private void updatePurchaseView(PremiumVersionInfo.PurchaseStatus status)
    {
        if (status == PremiumVersionInfo.PurchaseStatus.PURCHASED)
        {
            contentPanel.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.premium_version_purchased, contentPanel, true);

            if (mode != 3)
            {
                Toast.makeText(this, R.string.premium_version_detected, Toast.LENGTH_LONG).show();
            }

            // findViewById finds this view only because the purchased layout was just attached to
            // contentPanel.
            TextView activeDate = (TextView) findViewById(R.id.activeDate);

            Calendar expiryDate = premiumVersionInfo.getExpiryDate();
            if (expiryDate != null)
            {
                activeDate.setText("Activa fins el " + this.dateFormat.format(expiryDate.getTime()));
            }
            else
            {
                activeDate.setText("Activa de per vida");
            }

            // INVISIBLE keeps the button's space in the layout while hiding it.
            buyButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            contentPanel.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.premium_version_features, contentPanel, true);

            TextView statusText = (TextView) findViewById(R.id.statusText);

            if (mode == 2)
            {
                statusText.setText("T'interessa la versió Premium?");
                statusText.setVisibility(View.VISIBLE);
            }
            else if (status == PremiumVersionInfo.PurchaseStatus.EXPIRED)
            {
                Calendar expiryDate = premiumVersionInfo.getExpiryDate();
                if (expiryDate != null)
                {
                    statusText.setText("Caducada el " + this.dateFormat.format(expiryDate.getTime()));
                }
                else
                {
                    statusText.setText("Caducada");
                }
                statusText.setVisibility(View.VISIBLE);
            }
            else if (mode == 3)
            {
                statusText.setText("Inactiva");
                statusText.setVisibility(View.VISIBLE);
            }

            buyButton.setEnabled(true);
        }
    }

    protected void initDependencies()
    {
    }

    /**
     * Handles the outcomes of the purchase flow. A success always checks the status again, and
     * notifyPurchaseEvent runs only when the purchase state is PURCHASED. An ITEM_ALREADY_OWNED
     * error is handled as a status refresh; any other error code shows a toast.
     */
    private class PurchaseListener implements RequestListener<Purchase>
    {
        private void handlePurchase(Purchase purchase)
        {
            Timber.d("onPurchased %s", purchase);

            if (purchase.state == Purchase.State.PURCHASED)
            {
                notifyPurchaseEvent();
            }
            checkPremiumStatus();
        }

        @Override
        public void onSuccess(Purchase result)
        {
            handlePurchase(result);
        }

        @Override
        public void onError(int response, Exception e)
        {
            Timber.e("Error in p %d", response);

            if (response == ResponseCodes.ITEM_ALREADY_OWNED)
            {
                checkPremiumStatus();
            }
            else
            {
                Timber.e("Error realitzant compra. Codi=" + ResponseCodes.toString(response));
                Toast.makeText(PremiumVersionActivity.this, "Error realitzant compra", Toast.LENGTH_LONG).show();
            }
        }
    }

}
