/*
 * Tracks whether the premium version has been bought and when it expires, as a base for the
 * application class. On create it connects billing, starts the checkout and subscribes once to
 * updateTabletFlag. That method first seeds purchaseStatus from the saved preference, then, when
 * the inventory loads, recomputes it from in-app purchases and, if none is found, from
 * subscriptions. The inventory callback writes purchaseStatus and purchaseExpiration, and
 * premiumVersionInfo reads those fields on each call, so it reports whatever was computed last.
 * checkout, billing and both product ids must be set before onCreate runs.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo.PurchaseStatus;
import cat.joanpujol.eltemps.android.base.services.CacheCleanerService;

import java.util.Calendar;
import java.util.Date;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

import rx.Single;

import timber.log.Timber;

/**
 * {@link android.app.Application} that keeps track of the premium version purchase status.
 */
public abstract class BasePremiumApplication extends BaseApplication {

    /**
     * Builds the inventory that lists the user's purchases.
     */
    Checkout checkout;

    /**
     * Connected in onCreate before the checkout is started.
     */
    Billing billing;

    /**
     * Product id checked within the "inapp" product type.
     */
    String inappProductId;

    /**
     * Product id checked within the "subs" product type.
     */
    String subscriptionProductId;

    /**
     * Premium version information backed by the current purchase status and expiry date.
     */
    public PremiumVersionInfo premiumVersionInfo = new PremiumVersionInfo() {
        @Override
        public boolean isPremium() {
            // Reads the field at call time, so it returns false while purchaseStatus is still
            // null.
            return purchaseStatus == PurchaseStatus.PURCHASED;
        }

        @Override
        public Calendar getExpiryDate() {
            // Null when no subscription expiry is known, including when premium comes from an
            // in-app purchase.
            return purchaseExpiration;
        }
    };

    /**
     * Null until updateTabletFlag first runs; after that it is set from preferences and then again
     * from the inventory.
     */
    PurchaseStatus purchaseStatus;

    Calendar purchaseExpiration;

    private void registerReceivers() {
        // Subscribes once; the result and any error are only logged.
        updateTabletFlag().subscribe(
                status -> {
                    Timber.d("Purchase status %s", purchaseStatus);
                },
                e -> {
                    Timber.e(e, "Error in PV");
                }
        );
    }


    public Single<PurchaseStatus> updateTabletFlag() {
        // Runs at call time, before subscription, so isPremium answers from the cached preference
        // while the asynchronous load is pending; onLoaded also compares against this seeded
        // value.
        purchaseStatus = Preferences.isPgEnabled(this) ? PurchaseStatus.PURCHASED : PurchaseStatus.NOT_PURCHASED;

        // The emitter body runs only on subscription, so billing is not queried until someone
        // subscribes.
        return Single.fromEmitter(emitter -> {
            Timber.d("Calculating purchase information");

            Inventory inventory = checkout.makeInventory();
            Inventory.Request request = Inventory.Request.create();
            // Loads all purchases so both the "inapp" and "subs" products can be looked up.
            request.loadAllPurchases();
            inventory.load(request, new Inventory.Callback() {

                private boolean checkInappPurchases(Inventory.Products products) {
                    boolean purchased = false;
                    Inventory.Product product = products.get("inapp");
                    if (product.supported) {
                        // Both the PURCHASED and REFUNDED states count as owning the in-app
                        // product.
                        purchased = product.hasPurchaseInState(inappProductId, Purchase.State.PURCHASED) || product.hasPurchaseInState(inappProductId, Purchase.State.REFUNDED);

                        // In-app ownership carries no expiry, so any earlier expiration is
                        // cleared.
                        purchaseExpiration = null;

                        if (purchased) {
                            purchaseStatus = PurchaseStatus.PURCHASED;
                        } else {
                            purchaseStatus = PurchaseStatus.NOT_PURCHASED;
                        }
                    } else {
                        // When the type is unsupported, purchaseStatus keeps its previous value
                        // and false is returned, so onLoaded goes on to check subscriptions.
                        LeaveTrace.log("PV not supported");
                        Timber.e("PVnot supported");
                    }
                    return purchased;
                }

                private boolean checkSubscriptions(Inventory.Products products) {
                    boolean subscriptionPurchased = false;
                    Inventory.Product subs = products.get("subs");
                    if (subs.supported) {

                        Timber.d("Purchases %s", subs.getPurchases());
                        Purchase purchase = null;
                        // The first state found wins, checked in the order PURCHASED, REFUNDED,
                        // EXPIRED.
                        if (subs.hasPurchaseInState(subscriptionProductId, Purchase.State.PURCHASED)) {
                            purchase = subs.getPurchaseInState(subscriptionProductId, Purchase.State.PURCHASED);
                        } else if (subs.hasPurchaseInState(subscriptionProductId, Purchase.State.REFUNDED)) {
                            purchase = subs.getPurchaseInState(subscriptionProductId, Purchase.State.REFUNDED);
                        } else if (subs.hasPurchaseInState(subscriptionProductId, Purchase.State.EXPIRED)) {
                            purchase = subs.getPurchaseInState(subscriptionProductId, Purchase.State.EXPIRED);
                        }

                        if (purchase != null) {
                            Timber.d("Purchase found %s", purchase);
                            // An EXPIRED purchase still yields an expiry date but leaves
                            // subscriptionPurchased false.
                            if (purchase.state == Purchase.State.PURCHASED || purchase.state == Purchase.State.REFUNDED) {
                                subscriptionPurchased = true;
                            }
                            // A purchase time of zero gives no expiry date.
                            if (purchase.time != 0) {
                                // add expiry date
                                if (purchase.state == Purchase.State.PURCHASED || purchase.state==Purchase.State.REFUNDED || purchase.state == Purchase.State.EXPIRED) {
                                    // Expiry is the purchase time plus one calendar year at the
                                    // same time of day; a purchase at time t expires at t plus one
                                    // year.
                                    Calendar now = DateUtils.toCalendar(new Date(purchase.time));
                                    now.add(Calendar.YEAR, 1);
                                    purchaseExpiration = now;
                                } else {
                                    purchaseExpiration = null;
                                }
                            } else {
                                purchaseExpiration = null;
                            }
                        } else {
                            Timber.d("No purchase found");
                            purchaseExpiration = null;
                        }

                        // Overwrites the status that checkInappPurchases set; this method runs
                        // only when no in-app purchase was found.
                        if (subscriptionPurchased) {
                            purchaseStatus = PurchaseStatus.PURCHASED;
                        } else {
                            purchaseStatus = PurchaseStatus.NOT_PURCHASED;
                        }
                    } else {
                        // Unsupported subscriptions leave both purchaseStatus and
                        // purchaseExpiration unchanged.
                        LeaveTrace.log("PV not supported");
                        Timber.e("PVnot supported");
                    }
                    return subscriptionPurchased;
                }

                @Override
                public void onLoaded(Inventory.Products products) {
                    Timber.d("Inventory loaded");
                    // Captured before either check changes purchaseStatus, so it holds the value
                    // seeded from preferences.
                    PurchaseStatus previousStatus = purchaseStatus;
                    boolean inappPurchased = checkInappPurchases(products);
                    Timber.d("app purchased=%b", inappPurchased);
                    // Short-circuits: subscriptions are checked only when no in-app purchase was
                    // found, so an in-app owner keeps a null expiry.
                    boolean subscriptionPurchased = inappPurchased || checkSubscriptions(products);

                    Timber.d("app purchased subscription=%b", subscriptionPurchased);

                    // save result when the status has changed
                    if (previousStatus != purchaseStatus) {
                        // The saved flag seeds purchaseStatus on the next call to
                        // updateTabletFlag.
                        Preferences.setPgEnabled(BasePremiumApplication.this, purchaseStatus == PurchaseStatus.PURCHASED);
                    }

                    // update flag to use in application stats
                    ApplicationStats.setPremium(subscriptionPurchased);

                    // inform of completion
                    emitter.onSuccess(purchaseStatus);
                    Timber.d("Purchase status %s", purchaseStatus.name());
                }
            });
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Billing is connected and the checkout started before registerReceivers, whose
        // subscription builds an inventory from checkout.
        billing.connect();
        checkout.start();

        registerReceivers();

        // schedule cache cleaning
        CacheCleanerService.scheduleCleaning(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
