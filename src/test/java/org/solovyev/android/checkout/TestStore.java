package org.solovyev.android.checkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test code only: stands in the store's answer for a purchase (the library's constructors for
 * products and purchases are package-private, so this sits in the library's package). The app's
 * billing on this machine has no store and answers unpaid.
 */
public final class TestStore {

    private TestStore() {
    }

    /** A checkout whose inventory lists one subscription purchase of the sku in the given state, made at time. */
    public static Checkout checkoutWithPurchase(Billing billing, String sku, Purchase.State state, long time) {
        return new Checkout(null, billing) {
            @Override
            public Inventory makeInventory() {
                return new Inventory() {
                    @Override
                    public int load(Request request, Callback callback) {
                        Products products = new Products();
                        Product inapp = new Product(ProductTypes.IN_APP, true);
                        inapp.setPurchases(Collections.<Purchase>emptyList());
                        Product subs = new Product(ProductTypes.SUBSCRIPTION, true);
                        List<Purchase> purchases = new ArrayList<>();
                        purchases.add(new Purchase(sku, "order-1", "cat.joanpujol.eltemps", time, state.id, "", "token-1", true, "", ""));
                        subs.setPurchases(purchases);
                        products.add(inapp);
                        products.add(subs);
                        callback.onLoaded(products);
                        return 1;
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void cancel(int id) {
                    }

                    @Override
                    public boolean isLoading() {
                        return false;
                    }
                };
            }
        };
    }
}
