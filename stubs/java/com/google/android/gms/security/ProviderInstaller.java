// Stand-in for Google Play services' com.google.android.gms.security.ProviderInstaller: there is no Play
// services security provider to install here, so it installs nothing and the platform's providers stay.
package com.google.android.gms.security;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {

    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        Log.d("ProviderInstaller", "No security provider to install; the platform's providers are used");
    }
}
