/*
 * Fluent set of optional Boolean flags read by PlacesManager's addPlace and updatePlace, where
 * null means no request for that property.
 */
package cat.joanpujol.eltemps.android.base.state;

/**
 * Place properties to operate with {@link PlacesManager}.
 *
 */
public class PlaceProperties
{
    /**
     * For a new place only true sets the flag; for an existing place false clears it and null
     * leaves it unchanged.
     */
    private Boolean favourite;
    /**
     * Only true has an effect, stamping the current time as lastUsed; false behaves like null.
     */
    private Boolean markAsUsed;
    private Boolean usedInAlerts;
    private Boolean usedInWidgets;

    public PlaceProperties setFavourite(Boolean favourite)
    {
        this.favourite = favourite;
        return this;
    }

    public PlaceProperties setMarkAsUsed(Boolean markAsUsed)
    {
        this.markAsUsed = markAsUsed;
        return this;
    }

    public PlaceProperties setUsedInWidgets(Boolean usedInWidgets)
    {
        this.usedInWidgets = usedInWidgets;
        return this;
    }

    public Boolean getUsedInWidgets()
    {
        return usedInWidgets;
    }

    public Boolean getFavourite()
    {
        return favourite;
    }

    public Boolean getMarkAsUsed()
    {
        return markAsUsed;
    }

    public Boolean getUsedInAlerts()
    {
        return usedInAlerts;
    }
}
