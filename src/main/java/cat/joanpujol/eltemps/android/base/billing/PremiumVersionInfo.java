package cat.joanpujol.eltemps.android.base.billing;

import java.util.Calendar;

/**
 *
 * Permet quedar-te amb la informacio de si un usuari té la versió premium i quan expirarà la seva subscripció
 *
 */
public interface PremiumVersionInfo {

    /**
     * EXPIRED keeps a lapsed subscription apart from one never bought.
     */
    enum PurchaseStatus {
        NOT_PURCHASED, EXPIRED, PURCHASED
    }

    boolean isPremium();

    Calendar getExpiryDate();

}
