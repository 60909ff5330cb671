package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Used internally by {@link TileOverlayManager} for retrieving tiles with the {@link TileProvider}
 */
class TileRetrieverManager {

    /**
     * Pendent observables of tiles to be loaded
     */
    private Map<LayeredTile, TileObserver> pendingObservers = new HashMap<>();

    /**
     * Counter of retrieved tiles, used for logging
     */
    private int retrievedCount = 0;

    /**
     * All active tile subscriptions. The downloaded image data is being loading as a bitmap.
     */
    private Map<LayeredTile, Subscription> subscriptions = new HashMap<>();

    /**
     * Taken from ManagedTiles, so loaded bitmaps go straight into its overlay maps.
     */
    private Observer<Pair<LayeredDataTile, Bitmap>> bitmapObserver;

    /**
     * The provider used for retrieving tiles
     */
    private TileProvider tileProvider;

    /**
     * Manager owner of the tiles.
     */
    private TileOverlayManager.ManagedTiles managedTiles;

    /**
     * False before start() and after stop(); retrieveIfNeeded does nothing then.
     */
    private boolean running;

    /**
     * Used internally for using the same instance and avoiding creating new objects
     */
    private LayeredTile probeTile = new LayeredTile(0, 0, 0, 0);

    /**
     * Used for load the bitmaps in a concurrent mode.
     */
    private TileBitmapLoader bitmapLoader = new TileBitmapLoader();

    public TileRetrieverManager(TileProvider tileProvider, TileOverlayManager.ManagedTiles managedTiles) {
        this.tileProvider = tileProvider;
        this.managedTiles = managedTiles;
        bitmapObserver = managedTiles.getBitmapObserver();
    }

    /**
     * Calculates the next tile to be retrieved using the tile provider.
     * <p>
     * The order is: the displayed layer, then the buffered layer, then the other layers
     * starting from the ones next to the displayed layer.
     *
     * @return The tile to retrieve or null if no other tiles needs to be retrieved.
     */
    private LayeredTile calculateNextTile() {

        // find tile for display layer
        LayeredTile tileToRetrieve = null;

        String reason = "";

        // With MEMORY as the minimum, findTileInLayer returns LOADED or PENDING tiles, so the
        // displayed layer gets both the URL and the bitmap fetched.
        if (managedTiles.getLayerState(managedTiles.getDisplayedLayer()) != TileOverlayManager.LayerState.BUFFERED) {
            // The displayed layer is not fully loaded in memory
            tileToRetrieve = findTileInLayer(managedTiles.getDisplayedLayer(), TileOverlayManager.TileState.MEMORY);
            reason = "display";
        }

        if (tileToRetrieve == null) {

            // Find tile for buffered layer
            if (managedTiles.getLayerState(managedTiles.getBufferedLayer()) != TileOverlayManager.LayerState.BUFFERED) {
                tileToRetrieve = findTileInLayer(managedTiles.getBufferedLayer(), TileOverlayManager.TileState.MEMORY);
                reason = "buffered";
            }

            if (tileToRetrieve == null) {
                // Find tile for loaded to memory
                if (managedTiles.getDisplayedLayer() + 1 < managedTiles.getLayerCount()) {
                    // Other layers only need their URL retrieved; with LOADED as the minimum, only
                    // PENDING tiles are picked. Layers above the displayed one are tried first,
                    // then those below.
                    tileToRetrieve = findLoadedTile(managedTiles.getDisplayedLayer() + 1, 1);
                }

                // Find tile for loaded to memory
                if (tileToRetrieve == null && managedTiles.getDisplayedLayer() > 0) {
                    tileToRetrieve = findLoadedTile(managedTiles.getDisplayedLayer() - 1, -1);
                }
                reason = "load";
            }
        }

        Timber.d("calculateNextTileToRetrieve() = %s for %s", tileToRetrieve, reason);
        return tileToRetrieve;
    }

    /**
     * Retrieve a tile if needed. It does not retrieve one if more than three are already pending.
     */
    public void retrieveIfNeeded() {
        if (running) {
            // A request starts while three or fewer are pending, so up to four are in flight. Each
            // call starts at most one request; more follow as results arrive and call this again.
            if (pendingObservers.size() <= 3) {
                LayeredTile tile = calculateNextTile();
                if (tile != null) {
                    retrieveTile(tile);
                } else {
                    Timber.d("All tiles retrieved");
                }
            } else {
                Timber.d("Don't retriever more tiles because " + pendingObservers + " are pending");
            }
        } else {
            Timber.d("Ignoring retrieveIfNeeded because not in running state");
        }
    }

    /**
     * running must be set first, or retrieveIfNeeded would ignore the call.
     */
    public void start() {
        this.running = true;
        bitmapLoader.start();
        retrieveIfNeeded();
    }

    /**
     * running is cleared first so that callbacks arriving during teardown start no new requests.
     */
    public void stop() {
        this.running = false;
        for (TileObserver tileObserver : pendingObservers.values()) {
            // Unsubscribe pending tile observers
            tileObserver.getSubscription().unsubscribe();
        }
        pendingObservers.clear();

        // Unsubscribe bitmap loaders
        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
        subscriptions.clear();

        // Stop bitmap thread loader
        bitmapLoader.stop();
    }

    /**
     * Find next layer in the provided sense that is not fully in memory.
     * <p>
     * If the provided layer is out of range it starts again from the other end.
     *
     * @param layer Initial layer
     * @param sense The range step {@code layer + sense}
     * @return The next layer or null if none is found
     */
    private Integer findNextLayer(int layer, int sense) {
        // An out-of-range start wraps around. Below 0 it restarts at the top going down, and at or
        // past the end it restarts at 0 going up. With 4 layers, findNextLayer(-1, 1) scans 3, 2,
        // 1, 0.
        if (layer < 0) {
            layer = managedTiles.getLayerCount() - 1;
            sense = -1;
        } else if (layer >= managedTiles.getLayerCount()) {
            layer = 0;
            sense = 1;
        }

        while (layer < managedTiles.getLayerCount() && layer >= 0) {
            if (managedTiles.getLayerState(layer) != TileOverlayManager.LayerState.BUFFERED) {
                // Layer not fully in memory
                return layer;
            }
            layer += sense;
        }
        return null;
    }

    /**
     * Walks layers in the given direction, skipping fully buffered ones, until one yields a
     * PENDING tile that is not already being fetched or loaded.
     */
    private LayeredTile findLoadedTile(int initLayer, int sense) {
        LayeredTile tile = null;
        Integer layer = initLayer;
        while (tile == null && layer != null && layer >= 0 && layer < managedTiles.getLayerCount()) {
            layer = findNextLayer(layer, sense);

            if (layer != null) {
                tile = findTileInLayer(layer, TileOverlayManager.TileState.LOADED);
                layer += sense;
            }
        }
        return tile;
    }

    private LayeredTile findTileInLayer(Integer layer, TileOverlayManager.TileState minimumState) {
        for (Map.Entry<Tile, TileOverlayManager.TileState> entry : managedTiles.getTileStates(layer).entrySet()) {
            Tile tile = entry.getKey();

            // Set current values to the found tiles to the probe tile for avoiding to create a new LayeredTile
            // every time that a tile is probed.
            probeTile.setX(tile.getX());
            probeTile.setY(tile.getY());
            probeTile.setZoom(tile.getZoom());
            probeTile.setIndex(layer);

            // Relies on the declared TileState order MEMORY, LOADED, PENDING, where a larger
            // ordinal means less loaded. Tiles with a pending request or a bitmap load in progress
            // are skipped.
            if (entry.getValue().ordinal() > minimumState.ordinal()
                    && !pendingObservers.containsKey(probeTile)
                    && !subscriptions.containsKey(probeTile)) {
                // A new instance is returned because probeTile is overwritten on the next probe.
                return new LayeredTile(tile.getX(), tile.getY(), tile.getZoom(), layer);
            }
        }
        return null;
    }

    /**
     * Retrieves a tile calling {@link TileProvider#retrieveTile(int, int, int, int)}
     * and gets the bitmap for the tile.
     * <p>
     * It is done in a background thread.
     * <p>
     * When received calls {@link #bitmapObserver} with the tile and its bitmap.
     *
     * @param tile Tile to retrieve
     */
    private void retrieveTile(LayeredTile tile) {
        // The post-increment logs the count before this retrieval.
        Timber.d("Current retrieved count is %d", retrievedCount++);

        // Create tile subscription
        Observable<LayeredDataTile> observable = tileProvider.retrieveTile(tile.getX(), tile.getY(), tile.getZoom(), tile.getIndex());

        // Subscribe for tile
        TileObserver tileObserver = new TileObserver(tile);
        // Registered before subscribing, so onNext and onError can always find and remove it.
        pendingObservers.put(tile, tileObserver);
        // Results are delivered on the main thread, where ManagedTiles is used. A provider that
        // stays silent for 15 seconds fails with a timeout and goes to onError.
        tileObserver.setSubscription(observable.timeout(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tileObserver));
    }


    class TileObserver implements Observer<LayeredDataTile> {
        private LayeredTile tile;
        private Subscription subscription;

        TileObserver(LayeredTile tile) {
            this.tile = tile;
        }

        private void loadBitmap(final LayeredDataTile dataTile) {

            if (!subscriptions.containsKey(dataTile)) {
                Observable<Pair<LayeredDataTile, Bitmap>> observable = bitmapLoader.loadBitmap(dataTile);
                subscriptions.put(dataTile, observable.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                // Runs on completion or error, so the tile can be picked again
                                // later.
                                subscriptions.remove(dataTile);
                            }
                        })
                        .subscribe(bitmapObserver));
            }
        }

        @Override
        public void onNext(LayeredDataTile dataTile) {
            Timber.d("TileObserver.onNext for tile %s", dataTile);

            // Removed before retrieveIfNeeded so this tile no longer counts against the pending
            // limit.
            pendingObservers.remove(tile);

            Timber.d("Current subscriptions are %s", pendingObservers.keySet());

            // The receiving layeredTile does not need to be the same instance as the requested one.

            boolean available = true;

            if (dataTile != null) {

                // Null data means the server has no image for the tile; handleTile then sends a
                // null bitmap.
                if (dataTile.getData() == null) {
                    available = false;
                }

                handleTile(dataTile, available);
            } else {
                Timber.e("Received layeredTile==null");
            }

            retrieveIfNeeded();
        }

        @Override
        public void onCompleted() {
            Timber.d("TileObserver.onCompleted for tile %s", tile);
        }

        @Override
        public void onError(Throwable error) {
            // TileNotAvailable still records the tile as retrieved. Other errors only free the
            // slot, so the tile stays PENDING and may be requested again.
            if (error instanceof TileProvider.TileNotAvailable) {
                TileProvider.TileNotAvailable notAvailable = (TileProvider.TileNotAvailable) error;
                Timber.d("Tile %s is not available", notAvailable.getTile());
                handleTile(notAvailable.getTile(), false);
            } else {
                Timber.e(error, "Error retrieveing tile %s", tile);
            }

            pendingObservers.remove(tile);
            retrieveIfNeeded();
        }

        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }

        /**
         * @param dataTile  The retrieved layeredTile
         * @param available Whether the retrieved tile server has have available for loading.
         */
        private void handleTile(LayeredDataTile dataTile, boolean available) {
            // The emitted tile must equal the requested one; anything else throws inside onNext.
            if (!dataTile.equals(tile)) {
                throw new RuntimeException("Received unnexpected tile");
            }

            // Recorded even when the tile is no longer needed, so a tile that comes back into view
            // starts as LOADED in addOverlays.
            managedTiles.addLoadedTile(dataTile);

            // Check if the layeredTile is needed after the request.
            TileOverlayManager.TileNeededStatus layeredDataTileNeedsStatus = managedTiles.getNeededStatus(dataTile);

            TileOverlayManager.TileState state = managedTiles.getTileState(dataTile.getTile(), dataTile.getIndex());

            Timber.d("New layeredTile loaded %s. NeededStatus=%s TileState=%s available=%b",
                    dataTile,
                    layeredDataTileNeedsStatus,
                    state,
                    available);

            if (layeredDataTileNeedsStatus == TileOverlayManager.TileNeededStatus.NEEDED_TO_DISPLAY
                    || layeredDataTileNeedsStatus == TileOverlayManager.TileNeededStatus.NEEDED_TO_BUFFER) {
                // A tile already in MEMORY is not loaded a second time.
                if (state != TileOverlayManager.TileState.MEMORY) {
                    managedTiles.setTileState(dataTile.getTile(), dataTile.getIndex(), TileOverlayManager.TileState.LOADED);

                    if (available) {
                        loadBitmap(dataTile);
                    } else {
                        Timber.d("Using Gray bitmap for %s", dataTile);
                        // Goes through the same observer, which replaces the null bitmap with the
                        // blank bitmap.
                        Pair<LayeredDataTile, Bitmap> pair = new Pair<LayeredDataTile, Bitmap>(dataTile, null);
                        bitmapObserver.onNext(pair);
                    }
                } else {
                    Timber.e("Ignored received tile %s because already in memory", dataTile);
                }
            } else if (layeredDataTileNeedsStatus == TileOverlayManager.TileNeededStatus.NEEDED_TO_LOAD) {
                // Only PENDING is raised to LOADED; a MEMORY state is never lowered here.
                if (state == TileOverlayManager.TileState.PENDING) {
                    // This will mark as the tile as already loaded
                    managedTiles.setTileState(dataTile.getTile(), dataTile.getIndex(), TileOverlayManager.TileState.LOADED);
                }
            }
        }

        public Subscription getSubscription() {
            return subscription;
        }
    }
}
