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

    Checkout checkout;

    Billing billing;

    String inappProductId;

    String subscriptionProductId;

    /**
     * Premium version information backed by the current purchase status and expiry date.
     */
    public PremiumVersionInfo premiumVersionInfo = new PremiumVersionInfo() {
        @Override
        public boolean isPremium() {
            return purchaseStatus == PurchaseStatus.PURCHASED;
        }

        @Override
        public Calendar getExpiryDate() {
            return purchaseExpiration;
        }
    };

    PurchaseStatus purchaseStatus;

    Calendar purchaseExpiration;

    private void registerReceivers() {
        updateTabletFlag().subscribe(
                status -> {
                    Timber.d("Purchase status %s", purchaseStatus);
                },
                e -> {
                    Timber.b(e, "Error in PV");
                }
        );
    }


    public Single<PurchaseStatus> updateTabletFlag() {
        purchaseStatus = Preferences.isPgEnabled(this) ? PurchaseStatus.PURCHASED : PurchaseStatus.NOT_PURCHASED;

        return Single.fromEmitter(emitter -> {
            Timber.d("Calculating purchase information");

            Inventory inventory = checkout.b();
            Inventory.Request request = Inventory.Request.c();
            request.b();
            inventory.a(request, new Inventory.Callback() {

                private boolean checkInappPurchases(Inventory.Products products) {
                    boolean purchased = false;
                    Inventory.Product product = products.a("inapp");
                    if (product.b) {
                        purchased = product.b(inappProductId, Purchase.State.PURCHASED) || product.b(inappProductId, Purchase.State.REFUNDED);

                        purchaseExpiration = null;

                        if (purchased) {
                            purchaseStatus = PurchaseStatus.PURCHASED;
                        } else {
                            purchaseStatus = PurchaseStatus.NOT_PURCHASED;
                        }
                    } else {
                        LeaveTrace.log2("PV not supported");
                        Timber.e("PVnot supported");
                    }
                    return purchased;
                }

                private boolean checkSubscriptions(Inventory.Products products) {
                    boolean subscriptionPurchased = false;
                    Inventory.Product subs = products.a("subs");
                    if (subs.b) {

                        Timber.d("Purchases %s", subs.a());
                        Purchase purchase = null;
                        if (subs.b(subscriptionProductId, Purchase.State.PURCHASED)) {
                            purchase = subs.a(subscriptionProductId, Purchase.State.PURCHASED);
                        } else if (subs.b(subscriptionProductId, Purchase.State.REFUNDED)) {
                            purchase = subs.a(subscriptionProductId, Purchase.State.REFUNDED);
                        } else if (subs.b(subscriptionProductId, Purchase.State.EXPIRED)) {
                            purchase = subs.a(subscriptionProductId, Purchase.State.EXPIRED);
                        }

                        if (purchase != null) {
                            Timber.d("Purchase found %s", purchase);
                            if (purchase.c == Purchase.State.PURCHASED || purchase.c == Purchase.State.REFUNDED) {
                                subscriptionPurchased = true;
                            }
                            if (purchase.b != 0) {
                                // add expiry date
                                if (purchase.c == Purchase.State.PURCHASED || purchase.c==Purchase.State.REFUNDED || purchase.c == Purchase.State.EXPIRED) {
                                    Calendar now = DateUtils.toCalendar(new Date(purchase.b));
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

                        if (subscriptionPurchased) {
                            purchaseStatus = PurchaseStatus.PURCHASED;
                        } else {
                            purchaseStatus = PurchaseStatus.NOT_PURCHASED;
                        }
                    } else {
                        LeaveTrace.log2("PV not supported");
                        Timber.e("PVnot supported");
                    }
                    return subscriptionPurchased;
                }

                @Override
                public void a(Inventory.Products products) {
                    Timber.a("Inventory loaded");
                    PurchaseStatus previousStatus = purchaseStatus;
                    boolean inappPurchased = checkInappPurchases(products);
                    Timber.a("app purchased=%b", inappPurchased);
                    boolean subscriptionPurchased = inappPurchased || checkSubscriptions(products);

                    Timber.a("app purchased subscription=%b", subscriptionPurchased);

                    // save result when the status has changed
                    if (previousStatus != purchaseStatus) {
                        Preferences.setPgEnabled(BasePremiumApplication.this, purchaseStatus == PurchaseStatus.PURCHASED);
                    }

                    // update flag to use in application stats
                    ApplicationStats.setPremium(subscriptionPurchased);

                    // inform of completion
                    emitter.onSuccess(purchaseStatus);
                    Timber.a("Purchase status %s", purchaseStatus.name());
                }
            });
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        billing.a();
        checkout.c();

        registerReceivers();

        // schedule cache cleaning
        CacheCleanerService.scheduleCleaning(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
