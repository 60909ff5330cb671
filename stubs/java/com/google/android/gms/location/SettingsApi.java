// Stand-in for Google Play services' com.google.android.gms.location.SettingsApi: reports the state of
// the device's location providers from Android's LocationManager. Location usable gives SUCCESS;
// providers present but off give RESOLUTION_REQUIRED with a resolution that opens the system
// location settings; no provider at all gives SETTINGS_CHANGE_UNAVAILABLE.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class SettingsApi {

    SettingsApi() {
    }

    /**
     * The request argument is ignored. Play services checks the settings that each request's
     * priority needs, while this stub asks only whether GPS or network location is on, and it
     * answers at once.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest locationSettingsRequest) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        boolean gpsPresent = providers.contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gpsUsable, networkUsable, false, gpsPresent, networkPresent, false);

        Status status;
        if (states.isLocationUsable()) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (states.isLocationPresent()) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            // Play services' resolution shows its own dialog for turning location on instead.
            PendingIntent resolution = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), flags);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution);
        } else {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location provider", null);
        }
        return new PendingResult<>(new LocationSettingsResult(status, states));
    }
}
