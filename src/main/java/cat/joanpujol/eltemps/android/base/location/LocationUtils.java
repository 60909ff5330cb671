/*
 * Reports whether the network location provider is currently enabled.
 */
package cat.joanpujol.eltemps.android.base.location;

import android.location.LocationManager;

import java.util.List;

import timber.log.Timber;

public class LocationUtils {

    public static boolean isNetworkProviderEnabled(LocationManager locationManager) {
        // get active providers and filter by my provider
        List<String> activeProviders = locationManager.getProviders(true);

        Timber.d("Providers enabled %s", activeProviders);
        // getProviders(true) lists only enabled providers, so finding NETWORK_PROVIDER in that
        // list means it is enabled.
        return  activeProviders.contains(LocationManager.NETWORK_PROVIDER);
    }

}
