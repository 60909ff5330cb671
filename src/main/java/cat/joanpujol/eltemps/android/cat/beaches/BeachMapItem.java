/*
 * Wraps a beach as a map clustering item whose position, title and snippet come from the beach's
 * coordinates, name and municipality. Equality and hash code both delegate to the wrapped beach,
 * so two items for equal beaches count as the same item.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class BeachMapItem implements ClusterItem
{
    private Platja  beach;
    private LatLng  position;

    public BeachMapItem(Platja beach)
    {
        this.beach = beach;
        // Computed once here, so later changes to the beach's coordinates don't move the item.
        position = new LatLng(beach.getLatitude(), beach.getLongitude());
    }

    @Override
    public String getSnippet()
    {
        return beach.getMunicipi();
    }

    public Platja getBeach()
    {
        return beach;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || BeachMapItem.class != o.getClass())
        {
            return false;
        }

        BeachMapItem other = (BeachMapItem) o;

        return this.beach.equals(other.beach);
    }

    @Override
    public LatLng getPosition()
    {
        return position;
    }

    @Override
    public String getTitle()
    {
        return beach.getNom();
    }

    @Override
    public int hashCode()
    {
        return beach.hashCode();
    }


}
