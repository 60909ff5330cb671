/*
 * A map TileProvider that is also given the list of timesteps whose tiles it serves.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.TileProvider;

import java.util.List;

public interface IMeteocatTileProvider extends TileProvider {
    void setTimesteps(List<MeteocatTileTimestep> timesteps);
}
