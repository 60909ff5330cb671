/*
 * Wraps a Place with the bookkeeping that PlacesManager uses to decide what to save: three in-use
 * flags, a last-used timestamp and whether the place was in the last saved list. A place with any
 * flag set counts as in use and is kept when the list is trimmed; lastUsed orders the rest. Gson
 * serializes the whole object, currentlyStored included, but loading resets that flag to true.
 */
package cat.joanpujol.eltemps.android.base.state;

import cat.joanpujol.eltemps.android.base.view.model.Place;

/**
 * Place that is tracked by PlacesManager
 *
 */
class ManagedPlace
{
    /**
     * Place data
     */
    private Place place;

    /**
     * If the place is in the current stored list
     */
    private boolean currentlyStored;

    private boolean favourite;

    private boolean usedInAlerts;

    private boolean usedInWidgets;

    /**
     * Milliseconds representing the last time place was visited
     */
    private long lastUsed;

    public void setPlace(Place place)
    {
        this.place = place;
    }

    public Place getPlace()
    {
        return place;
    }

    public void setUsedInAlerts(boolean usedInAlerts)
    {
        this.usedInAlerts = usedInAlerts;
    }

    public boolean isFavourite()
    {
        return favourite;
    }

    /**
     * True if any of favourite, usedInAlerts or usedInWidgets is set; lastUsed plays no part.
     */
    public boolean isInUse()
    {
        return favourite || usedInAlerts || usedInWidgets;
    }

    public long getLastUsed()
    {
        return lastUsed;
    }

    public void setFavourite(boolean favourite)
    {
        this.favourite = favourite;
    }

    public boolean isCurrentlyStored()
    {
        return currentlyStored;
    }

    public void setUsedInWidgets(boolean usedInWidgets)
    {
        this.usedInWidgets = usedInWidgets;
    }

    public void setLastUsed(long lastUsed)
    {
        this.lastUsed = lastUsed;
    }

    /**
     * Set by PlacesManager on load and after each save, not taken from caller input.
     */
    public void setCurrentlyStored(boolean currentlyStored)
    {
        this.currentlyStored = currentlyStored;
    }
}
