/*
 * Builds the in-app billing object for the Checkout library and keeps it in a field. The fallback
 * inventory reads that same field, so it depends on initBilling having already assigned it.
 */
package cat.joanpujol.eltemps.android.base.billing;

import android.content.Context;

import java.util.concurrent.Executor;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.RobotmediaDatabase;
import org.solovyev.android.checkout.RobotmediaInventory;

/**
 * Crea inicializa el billing
 */

public class BillingInit {

    private Billing billing;

    public Billing initBilling(Context context) {
        billing = new Billing(context, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            }

            @Override
            public Inventory getFallbackInventory(Checkout checkout, Executor executor) {
                if (RobotmediaDatabase.exists(billing.getContext())) {
                    // if the old Robotmedia billing database exists, use an inventory that reads from it
                    return new RobotmediaInventory(checkout, executor);
                } else {
                    // A null result means no fallback inventory is offered when the old database
                    // is missing.
                    return null;
                }
            }
        });
        // Each call builds a new Billing and replaces the one kept in the field.
        return billing;
    }
}
