/*
 * Sets up the injected LoadingErrorView for two failures. A forecast load error gets a retry
 * button. A location error gets a manual-selection button plus either a retry-location or an
 * enable-location alternative. Each show method stores the fragment and activity first, because
 * the click listeners read those fields when tapped; they always use the ones from the latest
 * call.
 */
package cat.joanpujol.eltemps.android.cat.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.location.LocationUtils;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Helps in showing the standard view explaining that the forecast task have failed.
 */
public class LoadingErrorViewHelper {

    @Inject LoadingErrorView errorView;

    /**
     * Set by each show method; the listeners below dereference them at click time.
     */
    private CatTownPredictionStateFragment fragment;
    private MainActivity activity;

    public LoadingErrorViewHelper() {
    }

    /**
     * Both retry listeners just ask the fragment for a manual refresh.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            fragment.requestManualRefresh();
        }
    };

    private View.OnClickListener manualSelectionListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            activity.cancelWeatherAlert();
        }
    };

    private View.OnClickListener retryLocationListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            fragment.requestManualRefresh();
        }
    };

    private View.OnClickListener enableLocationListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Resolve through the location status if there is one, otherwise open the location settings
            if (fragment.getLocationStatus() != null) {
                try {
                    // Request code 1000 comes back to the activity's onActivityResult when the
                    // resolution dialog finishes.
                    fragment.getLocationStatus().startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    Timber.e(e, "Error starting resolution for location settings");
                    // If the resolution cannot be started, it falls back to the system location
                    // settings.
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            } else {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    };

    /**
     * Shows the task's error message with a retry button and no alternative action.
     */
    public void showLoadingError(LoadingResult loadingResult, ViewGroup viewContainer, CatTownPredictionStateFragment fragment, MainActivity activity) {
        this.activity = activity;
        this.fragment = fragment;
        errorView.setTitle(loadingResult.getErrorMessage());

        errorView.setBigButton("Reintentar", R.drawable.refresh_big, retryClickListener);
        // The injected error view is reused across calls, so this clears any alternative left by
        // an earlier showLocationError.
        errorView.setAlternativeAction(null, null);
        errorView.show(viewContainer, activity.getLayoutInflater());
    }

    public void showLocationError(ViewGroup viewContainer, CatTownPredictionStateFragment fragment, MainActivity activity) {
        this.activity = activity;
        this.fragment = fragment;
        errorView.setTitle("Disculpa\nNo puc obtenir la teva posició");

        errorView.setBigButton("Tria una manualment", R.drawable.search_big, manualSelectionListener);

        // Two options to help user: try location again if location problem is not configuration,
        // open settings if location problem is caused by disabled location tracking
        if (fragment.getLocationStatus() == null && isLocationEnabled()) {
            errorView.setAlternativeAction("Cerca una altra vegada", retryLocationListener);
        } else {
            errorView.setAlternativeAction("Habilita la localització", enableLocationListener);
        }

        errorView.show(viewContainer, activity.getLayoutInflater());
    }

    /**
     * Only the network provider is checked; it reads the activity field, so it must run after a
     * show method has stored it.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return LocationUtils.isNetworkProviderEnabled(locationManager);
    }

}
