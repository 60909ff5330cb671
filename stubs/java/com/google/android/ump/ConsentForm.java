// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm: a consent form. None
// is ever available here, so no form is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
