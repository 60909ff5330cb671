/*
 * Supplies, as an Observable, the timesteps that have tile images available.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import java.util.List;

import rx.Observable;

public interface IMeteocatTileClient {
    Observable<List<MeteocatTileTimestep>> getTileTimesteps();
}
