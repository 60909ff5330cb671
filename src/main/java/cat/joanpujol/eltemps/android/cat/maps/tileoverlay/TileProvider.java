package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import rx.Observable;

/**
 * Responsible for send tiles to load in the {@link TileOverlayManager}
 */
public interface TileProvider {

    /**
     * The emitted tile must equal the requested one, or the retriever throws. Null data marks the
     * tile as unavailable, and it is drawn with the blank bitmap.
     */
    public Observable<LayeredDataTile> retrieveTile(int x, int y, int zoom, int layer);

    /**
     * Exception thrown when a tile provider nor download the bitmap for a tile because it
     * server does not have it.
     */
    class TileNotAvailable extends Exception {

        private LayeredDataTile tile;

        public TileNotAvailable() {
        }

        public TileNotAvailable(LayeredDataTile tile) {
            this.tile = tile;
        }

        public LayeredDataTile getTile() {
            return tile;
        }
    }
}
