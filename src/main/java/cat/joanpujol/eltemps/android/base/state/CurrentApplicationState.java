/*
 * Keeps app-wide state in memory, backed by the private "state" SharedPreferences file: the best
 * current location and place, the last visited place, the weather view state and the previous app
 * version. Getters load lazily: the first call parses the Gson JSON from preferences and caches it
 * in a field, and later calls return the field. Setters update the field and write JSON with
 * apply(), so the disk write happens asynchronously. The last visited place is stored only as a
 * key and is resolved through a lazily obtained PlacesManager.
 */
package cat.joanpujol.eltemps.android.base.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import cat.joanpujol.android.location.PlaceResult;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.location.NearPlaces;
import cat.joanpujol.eltemps.android.base.view.WeatherViewState;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.google.gson.Gson;

import dagger.Lazy;

public class CurrentApplicationState
{
    private static final String SHARED_PREF_NAME = "state";
    private BaseApplication application;
    private SharedPreferences sharedPref;

    private Location bestCurrentLocation;
    private PlaceResult bestCurrentPlace;
    private NearPlaces nearPlaces;

    /**
     * Lazy, so the PlacesManager, which reads its own preferences when built, is obtained only on
     * the first read or write of the last visited place.
     */
    private Lazy<PlacesManager> placesManager;

    private Gson gson;
    private WeatherViewState viewState;

    public CurrentApplicationState(BaseApplication application, Gson gson,
                                   Lazy<PlacesManager> placesManager)
    {
        this.application = application;
        this.gson = gson;
        this.placesManager = placesManager;
        this.sharedPref = application.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setPreviousVersion(Integer version)
    {
        // Unboxes, so a null version throws NullPointerException; -1 is reserved as the absent
        // marker that getPreviousVersion reads back.
        sharedPref.edit().putInt("PREVIOUS_VERSION", version).apply();
    }

    public BaseApplication getApplication()
    {
        return application;
    }


    public Location getBestCurrentLocation()
    {
        // A null field means either not loaded yet or nothing stored, so while no JSON is saved
        // the preferences are read again on every call.
        if (bestCurrentLocation == null)
        {
            String json = sharedPref.getString("BEST_CURRENT_LOCATION", null);
            if (json != null)
            {
                bestCurrentLocation = gson.fromJson(json, Location.class);
            }
        }
        return bestCurrentLocation;
    }

    public PlaceResult getBestCurrentPlace()
    {
        if (bestCurrentPlace == null)
        {
            String json = sharedPref.getString("BEST_CURRENT_PLACE", null);
            if (json != null)
            {
                bestCurrentPlace = gson.fromJson(json, PlaceResult.class);
            }
        }
        // Never returns null; with nothing stored, callers get PlaceResult.NO_RESULT.
        return bestCurrentPlace != null ? bestCurrentPlace : PlaceResult.NO_RESULT;
    }

    public Place getLastVisitedPlace()
    {
        String latestVisited = sharedPref.getString("LAST_VISITED_PLACE", null);
        // Returns null when no key is saved or when PlacesManager has no place for that key.
        return loadPlace(latestVisited);
    }

    public Integer getPreviousVersion()
    {
        int version = sharedPref.getInt("PREVIOUS_VERSION", -1);
        // Example: a stored 37 returns 37, while the default -1 becomes null.
        return version != -1 ? version : null;
    }

    public WeatherViewState getViewState()
    {
        if (viewState == null)
        {
            String json = sharedPref.getString("WEATHER_VIEW_STATE", null);
            if (json != null)
            {
                viewState = gson.fromJson(json, WeatherViewState.class);
            }
            // Covers both a missing preference and JSON that parses to null, so this getter never
            // returns null.
            if (viewState == null)
            {
                viewState = new WeatherViewState();
            }
        }
        return viewState;
    }

    private Place loadPlace(String placeKey)
    {
        Place result = null;

        if (placeKey != null)
        {
            result = placesManager.get().getPlace(placeKey);
        }
        return result;
    }

    public void setLastVisitedPlace(Place lastVisitedPlace)
    {
        // The key is saved before the place is marked as used, and markAsUsed adds the place to
        // PlacesManager if it is unknown; a null place throws NullPointerException here.
        sharedPref.edit().putString("LAST_VISITED_PLACE", lastVisitedPlace.getKey()).apply();
        placesManager.get().markAsUsed(lastVisitedPlace);
    }

    public void setBestCurrentPlace(PlaceResult bestCurrentPlace)
    {
        this.bestCurrentPlace = bestCurrentPlace;
        // A null argument clears the field and leaves no JSON behind, so the next getter call
        // returns NO_RESULT.
        String json = bestCurrentPlace != null ? gson.toJson(bestCurrentPlace) : null;
        sharedPref.edit().putString("BEST_CURRENT_PLACE", json).apply();
    }

    public void setBestCurrentLocation(Location bestCurrentLocation)
    {
        this.bestCurrentLocation = bestCurrentLocation;
        String json = bestCurrentLocation != null ? gson.toJson(bestCurrentLocation) : null;
        sharedPref.edit().putString("BEST_CURRENT_LOCATION", json).apply();
    }

    public void setViewState(WeatherViewState state)
    {
        this.viewState = state;
        String json = state != null ? gson.toJson(state) : null;
        // A null state leaves no JSON, so the next getViewState call creates a fresh
        // WeatherViewState.
        sharedPref.edit().putString("WEATHER_VIEW_STATE", json).apply();
    }
}
