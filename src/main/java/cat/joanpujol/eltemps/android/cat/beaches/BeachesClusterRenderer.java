package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Context;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.lang.reflect.Field;

/**
 * Draws beaches as flag markers. It decides when a group is drawn as a cluster, and it selects a
 * pending beach once its marker appears.
 */
public class BeachesClusterRenderer extends DefaultClusterRenderer<BeachMapItem> {

    /**
     * Icons are created once in the constructor and shared by all markers.
     */
    private BitmapDescriptor greenFlagIcon;

    private BitmapDescriptor yellowFlagIcon;

    private BitmapDescriptor redFlagIcon;

    private BitmapDescriptor unknownFlagIcon;

    // Mantain a reference to the ClusterManager. We use this to select beaches that were in cluster
    // mode once their marker is rendered on the map
    private ClusterManager<BeachMapItem> clusterManager;

    // If beach that is initially being displayed is in cluster mode this stores the beachCode so
    // once its marker is rendered it will be selected. It is cleaned up just after selecting it
    private String selectedBeachCode;

    public BeachesClusterRenderer(Context context, GoogleMap map, ClusterManager<BeachMapItem> clusterManager) {
        super(context, map, clusterManager);

        this.clusterManager = clusterManager;

        greenFlagIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_green);
        yellowFlagIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_yellow);
        redFlagIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_red);
        unknownFlagIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_unknown);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<BeachMapItem> cluster) {
        boolean renderAsCluster = true;
        float clusterMaxZoom = -1;

        // Read the private field "mZoom" of DefaultClusterRenderer by reflection; stays -1 if it can't be read
        try {
            Class<?> clazz = DefaultClusterRenderer.class;
            Field field = clazz.getDeclaredField("mZoom");
            field.setAccessible(true);
            clusterMaxZoom = field.getFloat(this);
        } catch (Throwable e) {
        }

        // Only clusters of more than 6 beaches below a value of 11 are drawn as clusters
        if (cluster.getSize() <= 6 || !(clusterMaxZoom < 11)) {
            renderAsCluster = false;
        }

        return renderAsCluster;
    }

    @Override
    protected void onBeforeClusterItemRendered(BeachMapItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);

        markerOptions.icon(flagIconFor(item));
    }

    private BitmapDescriptor flagIconFor(BeachMapItem item) {
        Platja platja = item.getBeach();

        // Out-of-date data shows the unknown flag, whatever flag value is stored.
        if (!PlatgesUtils.isUpToDate(platja)) {
            return unknownFlagIcon;
        }

        // Comparing from the literal also covers a null flag state, which falls through to the
        // unknown icon.
        if ("verda".equals(platja.getEstatBandera())) {
            return greenFlagIcon;

        } else if ("groga".equals(platja.getEstatBandera())) {
            return yellowFlagIcon;

        } else if ("vermella".equals(platja.getEstatBandera())) {
            return redFlagIcon;

        } else {
            return unknownFlagIcon;
        }
    }

    @Override
    protected void onClusterItemRendered(BeachMapItem item, Marker marker) {
        super.onClusterItemRendered(item, marker);

        // The icon is set again on the rendered marker so it matches the item's current flag
        // state.
        marker.setIcon(flagIconFor(item));

        // Tag the marker with the beach code so it can be found later
        marker.setTag(item.getBeach().getCodi());

        // When on cluster mode where beach was not visible yet, a beach has been chosen to be selected.
        // Do the actual selection here now that its marker is rendered
        if (selectedBeachCode != null && selectedBeachCode.equals(marker.getTag())) {
            clusterManager.onMarkerClick(marker);
            marker.showInfoWindow();
            selectedBeachCode = null; // Cleanup
        }
    }

    /**
     * Passing null cancels any pending selection.
     */
    public void setSelectedBeachCode(String selectedBeachCode) {
        this.selectedBeachCode = selectedBeachCode;
    }
}
