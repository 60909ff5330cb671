package cat.joanpujol.eltemps.android.cat.services.meteocat;

import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.LayeredDataTile;
import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.TileProvider;

import com.google.android.gms.maps.model.Tile;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Android Maps tile provider for the Meteocat static tile server
 * For zoom levels greater than 7 the tile is derived from the corresponding zoom 7 tile
 */
public class MeteocatTileProvider3 implements TileProvider, IMeteocatTileProvider {

    @Inject
    OkHttpClient okHttpClient;
    @Inject
    MeteocatTileManager tileManager;

    private List<MeteocatTileTimestep> timesteps;

    /**
     * Set the list of timesteps for which there are available tiles
     */
    @Override
    public void setTimesteps(List<MeteocatTileTimestep> timestepsAvailable) {
        this.timesteps = timestepsAvailable;
    }


    @Override
    public Observable<LayeredDataTile> retrieveTile(int x, int y, int z, int index) {

        // retrieveTile fails until setTimesteps has been called.
        if (timesteps == null) {
            throw new RuntimeException("Timesteps not set");
        }
        // The server uses TMS coordinates, so the y axis is flipped
        int yTms = (1 << z) - y - 1;

        // Example: at z=7, y=0 becomes yTms 127.
        Timber.d("getTile x=%d y=%d z=%d index=%d. TMS x=%d y=%d z=%d index=%d", x, y, z, index, x, yTms, z, index);
        // index selects the timestep. An index outside the list throws from get().
        MeteocatTileTimestep timestep = timesteps.get(index);
        MeteocatTile tile = timestep.toTile(x, yTms, z);
        Observable<LayeredDataTile> observable = tileManager.getTile(tile).map(new Func1<Tile, LayeredDataTile>() {
            @Override
            public LayeredDataTile call(Tile tile) {
                Timber.d("tile get in tile provider %s", tile);
                // NO_TILE becomes null data. The layered tile keeps the original, unflipped y.
                Tile partialTile = tile == com.google.android.gms.maps.model.TileProvider.NO_TILE
                        ? null
                        : tile;
                LayeredDataTile dataTile = new LayeredDataTile(x, y, z, index, partialTile != null ? partialTile.data : null);
                return dataTile;
            }
        });

        return observable;
    }
}
