// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. There is no
// Play services host program here: connecting always succeeds at once, on the calling thread, and
// tells the registered ConnectionCallbacks. A client built with enableAutoManage connects when its
// activity starts and disconnects when it stops, as the real one does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();
        private FragmentActivity autoManageActivity;
        private OnConnectionFailedListener autoManageListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) {
            apis.add(api);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener unresolvedConnectionFailedListener) {
            this.autoManageActivity = activity;
            this.autoManageListener = unresolvedConnectionFailedListener;
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(context, apis);
            if (autoManageActivity != null) {
                if (autoManageListener != null) {
                    client.registerConnectionFailedListener(autoManageListener);
                }
                autoManageActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            client.connect();
                        } else if (event == Lifecycle.Event.ON_STOP) {
                            client.disconnect();
                        }
                    }
                });
            }
            return client;
        }
    }

    private final Context context;
    private final List<Api<?>> apis;
    private final List<ConnectionCallbacks> connectionCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnConnectionFailedListener> connectionFailedListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    GoogleApiClient(Context context, List<Api<?>> apis) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apis = apis;
    }

    /** The application context the client was built with; the stand-in APIs reach the device through it. */
    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    /** Location updates requested through a disconnected client are no longer passed on. */
    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connecting completes at once here, so a client is never seen half-way. */
    public boolean isConnecting() {
        return false;
    }

    /** A client that is already connected tells the new callbacks at once, as the real one does. */
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        connectionCallbacks.add(listener);
        if (connected) {
            listener.onConnected(null);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        connectionCallbacks.remove(listener);
    }

    /** Connecting never fails here, so these listeners are kept but never told. */
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        connectionFailedListeners.add(listener);
    }
}
