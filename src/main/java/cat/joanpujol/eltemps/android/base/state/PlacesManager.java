/*
 * Holds every known place in memory, keyed by place key, plus a map from place key to preferred
 * station id; the constructor loads both from the private "places" SharedPreferences file. Callers
 * add or update places through PlaceProperties, and qualifying changes call persistPlaces. That
 * method snapshots both maps on an IO worker, trims unused places to the most recent fifteen,
 * writes JSON and then refreshes each place's currentlyStored flag. Each map is locked on itself
 * for lookups and structural changes, and getAllPlaces and the favourite lists return clone()
 * results.
 */
package cat.joanpujol.eltemps.android.base.state;

import android.content.Context;
import android.content.SharedPreferences;

import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PlacesManager
{
    /**
     * Cap on not-in-use places kept when saving; in-use places are never counted against it.
     */
    private static final int CACHED_PLACES = 15;

    private static final String PLACES_SHARED_PREF_NAME = "places";

    private static final String PREFERRED_STATIONS_SHARED_PREF_NAME = "preferredStations";

    private Gson gson;
    private SharedPreferences sharedPref;

    /**
     * Keyed by Place.getKey() and used as its own lock, including for the copy that persistPlaces
     * takes.
     */
    private Map<String, ManagedPlace> managedPlaces;
    /**
     * Never null once loading finishes; also used as its own lock.
     */
    private Map<String, String> preferredStations;
    private BaseApplication application;

    public PlacesManager(BaseApplication application, Gson gson)
    {
        this.application = application;
        this.gson = gson;
        this.sharedPref = application.getSharedPreferences(PLACES_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Runs synchronously in the constructor, so building the manager parses both JSON values
        // on the calling thread.
        loadFromPreferences();
    }

    private void loadFromPreferences()
    {
        managedPlaces = new HashMap<>();
        String json = sharedPref.getString(PLACES_SHARED_PREF_NAME, null);
        if (!Strings.isNullOrEmpty(json))
        {
            // The anonymous TypeToken keeps the generic element type, so Gson builds ManagedPlace
            // objects.
            Collection<ManagedPlace> places = gson.fromJson(json, new TypeToken<Collection<ManagedPlace>>()
            {}.getType());
            for (ManagedPlace managedPlace : places)
            {
                // Anything loaded came from disk, so it counts as stored whatever value was
                // serialized.
                managedPlace.setCurrentlyStored(true);
                // If the JSON holds two entries with the same key, the later one wins.
                managedPlaces.put(managedPlace.getPlace().getKey(), managedPlace);
            }

        }

        json = sharedPref.getString(PREFERRED_STATIONS_SHARED_PREF_NAME, null);
        if (!Strings.isNullOrEmpty(json))
        {
            preferredStations = gson.fromJson(json, new TypeToken<Map<String, String>>()
            {}.getType());
        }
        // Covers both a missing preference and JSON that parses to null.
        if (preferredStations == null)
        {
            preferredStations = new HashMap<>();
        }
    }

    private void persistPlaces()
    {
        Timber.d("Persisting places");

        // Runs asynchronously, so callers return before anything is written, and several persists
        // may overlap. The worker is unsubscribed at the end, giving its thread back to the pool.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(() ->
        {
            List<ManagedPlace> currentManagedPlaces;
            synchronized (managedPlaces)
            {
                // Copied under the lock, so trimming and saving work on a private list while
                // callers keep using the map.
                currentManagedPlaces = new ArrayList<>(managedPlaces.values());
            }

            Map<String, String> currentPreferredStations;
            synchronized (preferredStations)
            {
                currentPreferredStations = new HashMap<>(preferredStations);
            }

            // Trimming changes only the snapshot: places cut here stay in memory for this manager
            // and are just not saved.
            trimPlaces(currentManagedPlaces);

            saveManagedPlaces(currentManagedPlaces);

            savePreferredStations(currentPreferredStations);

            // Runs after saving, so currentlyStored reflects exactly what this pass wrote.
            updateCurrentlyStored(currentManagedPlaces);

            worker.unsubscribe();
        });
    }

    public Place getPlace(String placeKey)
    {
        ManagedPlace managedPlace;
        synchronized (managedPlaces)
        {
            managedPlace = managedPlaces.get(placeKey);
        }

        // Returns the managed instance itself, without clone(), or null for an unknown key.
        return managedPlace != null ? managedPlace.getPlace() : null;
    }

    /**
     * The list is built eagerly at call time, so subscribers get a snapshot and later changes are
     * never emitted.
     */
    public Observable<List<Place>> observeFavouritePlaces()
    {
        List<Place> result = new ArrayList<>();
        synchronized (managedPlaces)
        {
            for (ManagedPlace managedPlace : managedPlaces.values())
            {
                if (managedPlace.isFavourite())
                {
                    result.add(managedPlace.getPlace().clone());
                }
            }
        }

        return Observable.just(result);
    }

    public List<Place> getAllPlaces()
    {
        List<Place> result = new ArrayList<>();
        synchronized (managedPlaces)
        {
            for (ManagedPlace managedPlace : managedPlaces.values())
            {
                result.add(managedPlace.getPlace().clone());
            }
        }

        return result;
    }


    public List<Place> getFavouritePlaces()
    {
        // Observable.just emits exactly one item, so single() returns the list at once.
        return observeFavouritePlaces().toBlocking().single();
    }

    public Boolean isFavourite(String placeKey)
    {
        ManagedPlace managedPlace;
        synchronized (managedPlaces)
        {
            managedPlace = managedPlaces.get(placeKey);
        }

        // An unknown key gives false, never null, despite the boxed return type.
        return managedPlace != null && managedPlace.isFavourite();
    }

    public void addPlace(Place place, PlaceProperties properties)
    {
        // A null place throws NullPointerException and a null key throws IllegalArgumentException;
        // properties must be non-null too, since its getters are called.
        Preconditions.checkNotNull(place);
        Preconditions.checkArgument(place.getKey() != null, "Key is not null");

        ManagedPlace managedPlace;

        synchronized (managedPlaces)
        {
            managedPlace = managedPlaces.get(place.getKey());
        }

        if (managedPlace != null)
        {
            // An existing place gets update rules, under which a false flag clears the stored
            // value.
            updatePlace(place, properties);
        }
        else
        {
            managedPlace = new ManagedPlace();
            // The clone() result is stored, not the caller's instance.
            managedPlace.setPlace(place.clone());
            // Not in any saved list yet; updateCurrentlyStored changes this after a save that
            // includes it.
            managedPlace.setCurrentlyStored(false);

            if (properties.getFavourite() != null && properties.getFavourite())
            {
                managedPlace.setFavourite(true);
            }

            if (properties.getUsedInAlerts() != null && properties.getUsedInAlerts())
            {
                managedPlace.setUsedInAlerts(true);
            }

            if (properties.getUsedInWidgets() != null && properties.getUsedInWidgets())
            {
                managedPlace.setUsedInWidgets(true);
            }

            if (properties.getMarkAsUsed() != null && properties.getMarkAsUsed())
            {
                managedPlace.setLastUsed(System.currentTimeMillis());
            }

            synchronized (managedPlaces)
            {
                managedPlaces.put(place.getKey(), managedPlace);
            }

            // if it updates lastUsed persist places
            if (managedPlace.getLastUsed() != 0)
            {
                // A new place added with flags but without markAsUsed stays only in memory until
                // some later persist writes the whole map.
                persistPlaces();
            }
        }
    }

    public void updatePlace(Place place, PlaceProperties properties)
    {
        Preconditions.checkNotNull(place);
        Preconditions.checkArgument(place.getKey() != null, "Key is not null");


        ManagedPlace managedPlace;
        synchronized (managedPlaces)
        {
            managedPlace = managedPlaces.get(place.getKey());
        }

        if (managedPlace != null)
        {
            boolean persistChanged = false;
            boolean updateLastUsed = false;

            // Replaces the wrapped Place with the caller's instance on every update, even when no
            // flag changes.
            managedPlace.setPlace(place);

            // Any non-null value counts as a change, even one equal to the current flag, so
            // setting favourite to true twice persists twice.
            if (properties.getFavourite() != null)
            {
                managedPlace.setFavourite(properties.getFavourite());
                persistChanged = true;
            }

            if (properties.getUsedInAlerts() != null)
            {
                managedPlace.setUsedInAlerts(properties.getUsedInAlerts());
                persistChanged = true;
            }

            if (properties.getUsedInWidgets() != null)
            {
                managedPlace.setUsedInWidgets(properties.getUsedInWidgets());
                persistChanged = true;
            }

            // false is treated like null; lastUsed is never cleared here.
            if (properties.getMarkAsUsed() != null && properties.getMarkAsUsed())
            {
                updateLastUsed = true;
                managedPlace.setLastUsed(System.currentTimeMillis());
            }

            // A new timestamp alone triggers a save only if the place was missing from the last
            // saved list; for example, revisiting a stored place updates lastUsed in memory, and
            // it is written by the next persist that something else triggers.
            if (persistChanged || (updateLastUsed && !managedPlace.isCurrentlyStored()))
            {
                persistPlaces();
            }
        }
        else
        {
            // An unknown key falls back to addPlace, where only true flags take effect.
            addPlace(place, properties);
        }
    }

    private void updateCurrentlyStored(List<ManagedPlace> persistedPlaces)
    {
        synchronized (managedPlaces)
        {
            // ManagedPlace does not override equals or hashCode, so membership is by object
            // identity; places added after the snapshot are marked as not stored.
            Set<ManagedPlace> storedPlaces = new HashSet<>(persistedPlaces);
            for (ManagedPlace managedPlace : managedPlaces.values())
            {
                managedPlace.setCurrentlyStored(storedPlaces.contains(managedPlace));
            }
        }
    }

    public String getPreferredStation(String placeKey)
    {
        String result;
        synchronized (preferredStations)
        {
            // Null when no station was chosen for the key.
            result = preferredStations.get(placeKey);
        }
        return result;
    }

    private void saveManagedPlaces(List<ManagedPlace> managedPlaces)
    {
        // Written as a JSON array of ManagedPlace objects, currentlyStored included.
        String json = gson.toJson(managedPlaces);
        sharedPref.edit().putString(PLACES_SHARED_PREF_NAME, json).apply();
    }

    public void markAsUsed(Place place)
    {
        PlaceProperties properties = new PlaceProperties();
        properties.setMarkAsUsed(true);
        // Goes through updatePlace, so an unknown place is added with lastUsed set and then
        // persisted.
        updatePlace(place, properties);
    }

    public void setPreferredStation(String placeKey, String stationId)
    {
        boolean changed = false;

        synchronized (preferredStations)
        {
            // marks as changed if station request is a new one
            if (ObjectUtils.notEqual(preferredStations.get(placeKey), stationId))
            {
                changed = true;
                // ObjectUtils.notEqual treats two nulls as equal, so passing null for a key with
                // no station changes nothing.
                preferredStations.put(placeKey, stationId);
            }
        }

        if (changed)
        {
            // Also rewrites the places list, because persistPlaces always saves both maps.
            persistPlaces();
        }
    }

    private void savePreferredStations(Map<String, String> preferredStations)
    {
        String json = gson.toJson(preferredStations);
        sharedPref.edit().putString(PREFERRED_STATIONS_SHARED_PREF_NAME, json).apply();
    }

    /**
     * Removes places not in use beyond {@link #CACHED_PLACES} to keep a reasonable number of stored places
     * @param places places to filter
     */
    private void trimPlaces(List<ManagedPlace> places)
    {
        // sort by in-use state and last use
        Collections.sort(places, new PersistOrdererComparator());

        // keep at most CACHED_PLACES places that are not in use
        if (places.size() > CACHED_PLACES)
        {
            // Example: 20 places, 3 in use and 17 not. Sorting puts the 3 first, the counter
            // reaches 16 and 17 on the two least recently used unused places, and those two are
            // removed, leaving 18. With 16 places that are all in use, the counter stays 0 and
            // nothing is removed.
            int counter = 0;
            Iterator<ManagedPlace> it = places.iterator();
            while (it.hasNext())
            {
                ManagedPlace current = it.next();

                if (!current.isInUse())
                {
                    counter++;
                }

                // Once the counter passes the cap, every later element is removed; the sort puts
                // all in-use places earlier, so these are all unused.
                if (counter > CACHED_PLACES)
                {
                    // Iterator.remove drops the element without a ConcurrentModificationException
                    // during the loop.
                    it.remove();
                }
            }
        }
    }
}
