// Stand-in for Google's User Messaging Platform com.google.android.ump.UserMessagingPlatform. There is no
// consent server here: consent information starts UNKNOWN, an update makes it NOT_REQUIRED and calls
// the success listener, no form is ever available, and loading one calls the failure listener.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {

        private volatile int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                             OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            Log.d("UMP", "Consent not required (" + params + ")");
            consentStatus = ConsentStatus.NOT_REQUIRED;
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        failureListener.onConsentFormLoadFailure(new FormError(1, "No available form can be built."));
    }
}
