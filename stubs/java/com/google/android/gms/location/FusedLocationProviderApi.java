// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi. With
// no Play services here, the device's own LocationManager answers (under Robolectric its shadow is
// the device): the last location is the newest last-known location of its providers, and requested
// updates are the providers' updates, passed to the listener on the given looper.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, Updates> updates = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        // Play services throw IllegalStateException for a client that is not connected, but this
        // method and requestLocationUpdates accept any client.
        Context context = client.getContext();
        checkPermission(context);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()
                    || (location.getElapsedRealtimeNanos() == newest.getElapsedRealtimeNanos() && location.getTime() > newest.getTime()))) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Listens to every enabled provider until the request's number of updates has been passed on,
     * its expiration duration has passed, the listener is removed or the client disconnects.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                       LocationListener listener, Looper looper) {
        Context context = client.getContext();
        checkPermission(context);
        removeLocationUpdates(client, listener);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Looper updatesLooper = looper != null ? looper : Looper.myLooper();
        Updates registration = new Updates(client, manager, request, listener, new Handler(updatesLooper));
        synchronized (updates) {
            updates.put(listener, registration);
        }
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Providers report as often as they can here. Only the request's update count and
                // expiration are used, while Play services also pace updates by the request's
                // interval and priority.
                manager.requestLocationUpdates(provider, 0L, 0f, registration, updatesLooper);
            }
        }
        if (request.expirationDurationMillis != Long.MAX_VALUE) {
            registration.handler.postDelayed(registration::stop, request.expirationDurationMillis);
        }
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Updates registration;
        synchronized (updates) {
            registration = updates.get(listener);
        }
        if (registration != null) {
            registration.stop();
        }
        return new PendingResult<>(new Status(0));
    }

    /** Play services refuse location to an app that holds neither location permission. */
    private static void checkPermission(Context context) {
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }
    }

    private final class Updates implements android.location.LocationListener {

        private final GoogleApiClient client;
        private final LocationManager manager;
        private final LocationListener listener;
        private final Handler handler;
        private int remaining;
        private volatile boolean stopped;

        Updates(GoogleApiClient client, LocationManager manager, LocationRequest request, LocationListener listener, Handler handler) {
            this.client = client;
            this.manager = manager;
            this.listener = listener;
            this.handler = handler;
            this.remaining = request.numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (stopped) {
                return;
            }
            if (!client.isConnected()) {
                stop();
                return;
            }
            if (--remaining <= 0) {
                stop();
            }
            listener.onLocationChanged(location);
        }

        void stop() {
            if (stopped) {
                return;
            }
            stopped = true;
            manager.removeUpdates(this);
            handler.removeCallbacksAndMessages(null);
            synchronized (updates) {
                if (updates.get(listener) == this) {
                    updates.remove(listener);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
