package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Pair;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observer;

import timber.log.Timber;

/**
 * Manages the tiles for a map with multiple layers.
 * <p/>
 * It receives the map and a configuration with all needed parameters for managing tiles.
 */
public class TileOverlayManager {

    /**
     * The last tiles displayed on the map.
     * <p>
     * It is used to avoid calculates when nothing changed.
     */
    private Set<Tile> currentTiles = new HashSet<>();

    private GoogleMap map;

    private TileRetrieverManager retrieverManager;

    private TileOverlayManagerConfiguration configuration;

    private ManagedTiles managedTiles;


    /**
     * The layer count sizes the per-layer state arrays. The retriever shares this same
     * ManagedTiles instance and takes its bitmap observer from it.
     */
    public TileOverlayManager(TileOverlayManagerConfiguration configuration) {
        this.configuration = configuration;
        managedTiles = new ManagedTiles(configuration.getLayerCount());
        retrieverManager = new TileRetrieverManager(configuration.getTileProvider(), managedTiles);
    }

    private void removeTile(Tile tile) {
        managedTiles.removeTile(tile);
    }

    /**
     * The camera listener is detached before retrieval stops, so no later camera change can add
     * overlays. clear() then removes every overlay and resets to layer 0 displayed.
     */
    public void destroy() {
        if (map != null) {
            map.setOnCameraChangeListener((GoogleMap.OnCameraChangeListener) null);
            map = null;
        }
        retrieverManager.stop();
        managedTiles.clear();
    }

    /**
     * Work happens only on a real change. Retrieval is requested again because the retriever's
     * priority order starts from the displayed layer.
     */
    public void setDisplayedLayer(int layerToDisplay) {
        // Don't do nothing it the same layer is set
        if (managedTiles.getDisplayedLayer() != layerToDisplay) {
            managedTiles.setDisplayedLayer(layerToDisplay);
            retrieverManager.retrieveIfNeeded();
        }
    }

    /**
     * start() must run before the first updateForCamera, because retrieveIfNeeded is ignored while
     * the retriever is not running.
     */
    public void setMap(final GoogleMap googleMap) {
        // Must be assigned before updateForCamera, which reads this map and adds overlays to it.
        this.map = googleMap;
        retrieverManager.start();

        updateForCamera(googleMap.getCameraPosition());

        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Timber.d("onCamerachange " + cameraPosition);

                // Set restrictions for the camera
                if(configuration.getMaxZoom() != null && cameraPosition.zoom > configuration.getMaxZoom()) {
                    // A null limit is not enforced. The maximum is checked before the minimum, so
                    // at most one correction is issued per camera change.
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(configuration.getMaxZoom()));
                } else if(configuration.getMinZoom() != null && cameraPosition.zoom < configuration.getMinZoom()) {
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(configuration.getMinZoom()));
                }

                // Tiles are always synced with the position as received, even when a correction
                // was just issued above.
                updateForCamera(cameraPosition);
            }
        });

    }

    public int getDisplayedLayer() {
        return managedTiles.getDisplayedLayer();
    }

    /**
     * Failures are logged and swallowed so callers looping over many overlays still remove the
     * rest.
     */
    private static void removeOverlay(GroundOverlay overlay) {
        try {
            overlay.remove();
        } catch (Exception e) {
            // Removing may fail; the error is only logged
            Timber.d(e, "Error removing overlay");
        }
    }

    public LayerState getLayerState(int layer) {
        return managedTiles.getLayerState(layer);
    }

    public void setLayerStateChangedListener(LayerStateChangedListener listener) {
        managedTiles.setLayerStateChangedListener(listener);
    }

    /**
     * The third argument is rounded to the nearest integer, half up: 7.5 gives 8 and 7.49 gives 7.
     */
    private void updateForCamera(CameraPosition cameraPosition) {
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

        Set<Tile> mapTiles = TileUtils.getTilesInBounds(
                bounds.northeast,
                bounds.southwest,
                Math.round(cameraPosition.zoom));

        Timber.i("map tiles are %s", mapTiles);

        syncTiles(mapTiles);

        Timber.i("Overlay count is %d", managedTiles.getOverlayCount());
    }

    /**
     * Only tiles that leave the view lose their overlays, and only tiles that enter get new ones.
     * Tiles present in both sets keep their loaded images and states.
     */
    private void syncTiles(Set<Tile> mapTiles) {

        // Only if tiles has changed
        if (!currentTiles.equals(mapTiles)) {

            // remove tiles not used
            for (Tile currentTile : currentTiles) {
                if (!mapTiles.contains(currentTile)) {
                    removeTile(currentTile);
                }
            }

            // add missing tiles
            for (Tile newTile : mapTiles) {
                // The loop iterates mapTiles, so addTile adding to currentTiles does not disturb
                // the iteration.
                if (!currentTiles.contains(newTile)) {
                    addTile(newTile);
                }
            }
            // Together with retainAll this leaves currentTiles equal to mapTiles. Removed tiles
            // are dropped only here because removing inside the first loop would modify the set
            // being iterated.
            currentTiles.addAll(mapTiles);
            currentTiles.retainAll(mapTiles);

            retrieverManager.retrieveIfNeeded();

        } else {
            Timber.d("Same map tiles, no changes needed");
        }
    }

    /**
     * Each tile gets two overlays with the same blank image and bounds. One serves the displayed
     * layer and one the buffered layer, and the two maps are swapped when the buffered layer
     * becomes displayed.
     */
    private void addTile(Tile tile) {
        currentTiles.add(tile);

        GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
        overlayOptions.image(BitmapDescriptorFactory.fromBitmap(managedTiles.getBlankBitmap()));
        overlayOptions.positionFromBounds(tile.getBounds());
        overlayOptions.transparency(0.25f);

        // Add displayed overlay
        GroundOverlay displayedOverlay = map.addGroundOverlay(overlayOptions);
        displayedOverlay.setVisible(false);

        // Add buffered overlay
        GroundOverlay bufferedOverlay = map.addGroundOverlay(overlayOptions);
        bufferedOverlay.setVisible(false);

        managedTiles.addOverlays(tile, displayedOverlay, bufferedOverlay);
    }


    /**
     * Gets the buffered layer.
     * <p/>
     * Get the layer to be displayed when {@link #setDisplayedLayer(int)} will be called.
     * The layer will be buffered in memory to being able to be quickly changed.
     *
     * @return The buffered layer
     * @see #setDisplayedLayer(int)
     * @see #setBufferedLayer(int)
     */
    public int getBufferedLayer() {
        return managedTiles.getBufferedLayer();
    }


    /**
     * Sets the buffered layer.
     * <p/>
     * The layer set for being displayed will be buffered in memory to being able to be quickly changed.
     * <p/>
     * The layer will be loaded and placed in an HIDDEN overlay.
     * <p/>
     * Calling this method will start retrieving tiles with {@link TileProvider#retrieveTile(int, int, int, int)}
     * if needed.
     *
     * @param layer The layer to buffer
     */
    public void setBufferedLayer(int layer) {
        if (managedTiles.getBufferedLayer() != layer) {
            managedTiles.setBufferedLayer(layer);
            retrieverManager.retrieveIfNeeded();
        }
    }

    /**
     * Derived by ManagedTiles.getLayerState from the tile states of a layer. A layer with no tiles
     * counts as BUFFERED.
     */
    public enum LayerState {
        // Ready to be displayed almost immediately
        BUFFERED,
        // Ready to be displayed
        LOADED,
        // Was not loaded any tile
        NON_LOADED
    }

    /**
     * Note the argument order: the new state comes before the old one.
     */
    public interface LayerStateChangedListener {
        public void onLayerStateChanged(int layer, LayerState newState, LayerState oldState);
    }

    /**
     * The status of the needs of a {@link LayeredDataTile}.
     * Needs depends on {@link ManagedTiles} status.
     */
    enum TileNeededStatus {
        // The tile is needed to be displayed
        NEEDED_TO_DISPLAY,
        // The tile is needed to be buffered
        NEEDED_TO_BUFFER,
        // The tile is needed
        NEEDED_TO_LOAD,
        // Tile is not needed.
        NON_NEEDED
    }

    /**
     * Data for a overlay on the map for a given tile
     */
    static class OverlayData {
        private GroundOverlay overlay;

        /**
         * True only after a bitmap has been set on this overlay for the layer it currently serves.
         * It is cleared whenever that layer changes.
         */
        private boolean loaded;

        public OverlayData(GroundOverlay overlay, boolean loaded) {
            this.overlay = overlay;
            this.loaded = loaded;
        }

        public GroundOverlay getOverlay() {
            return overlay;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }

    /**
     * Owns the overlay maps and the per-layer tile states. The retriever's callbacks reach it on
     * the Android main thread through observeOn.
     */
    static class ManagedTiles {

        /**
         * The currently displayed layer on the map
         */
        private Integer displayedLayer;
        /**
         * The buffered layer, do not display but it is preloaded in memory for having an almost immediately display
         */
        private Integer bufferedLayer;

        private int layerCount;

        /**
         * Global state for all layers and tiles.
         * <p/>
         * This is an array for each layer.
         * Each array item is a Map where the key is the tile and the value is state for a layer.
         */
        Map<Tile, TileState>[] tileStates;

        private Bitmap blankBitmap;

        /**
         * The number of overlays that we have created.
         */
        private int overlayCount = 0;

        /**
         * The overlays on the map for the displayed layer
         */
        private Map<Tile, OverlayData> displayedOverlays = new HashMap<>();

        /**
         * The overlays on the map for the buffered layer
         * <p>
         * When needed, for displaying the buffered layer, the overlays will be hot swapped.
         */
        private Map<Tile, OverlayData> bufferedOverlays = new HashMap<>();

        /**
         * Current already loaded tiles.
         */
        private Set<LayeredTile> loadedTiles = new HashSet<>();

        /**
         * A gray filled bitmap.
         */
        private Bitmap grayBitmap;

        /**
         * A listener used to track the change in the state of a layer.
         * <p/>
         * A tile may change the layer state when:
         * <p/>
         * - When a new layer is displayed
         * - When a tile is loaded
         */
        private LayerStateChangedListener layerStateListener;

        public ManagedTiles(int layerCount) {
            this.layerCount = layerCount;
            initialize();
        }

        /**
         * Layer 0 starts displayed and layer 1 buffered; with a single layer both are 0. Also used
         * by clear() to reset everything, including new bitmaps.
         */
        private void initialize() {
            overlayCount = 0;
            tileStates = new Map[layerCount];
            for (int i = 0; i < layerCount; i++) {
                tileStates[i] = new HashMap<>();
            }
            displayedLayer = 0;

            // init buffered layer
            if (layerCount > 1) {
                bufferedLayer = 1;
            } else {
                bufferedLayer = 0;
            }
            createBlankBitmap();
            createGrayBitmap();
        }

        /**
         * A freshly created ARGB_8888 bitmap is fully transparent. It also replaces null bitmaps
         * in the bitmap observer.
         */
        private void createBlankBitmap() {
            blankBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        }

        private void createGrayBitmap() {
            grayBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(grayBitmap);
            // Alpha 200 of 255 gives a dark gray that is about 78% opaque.
            int color = Color.argb(200, 50, 50, 50);

            canvas.drawColor(color);
        }

        public int getOverlayCount() {
            return overlayCount;
        }

        public int getLayerCount() {
            return layerCount;
        }

        public Observer<Pair<LayeredDataTile, Bitmap>> getBitmapObserver() {
            return bitmapObserver;
        }

        /**
         * Overlays are removed from the map before the maps are emptied. loadedTiles is cleared
         * too, so tiles added afterwards start as PENDING in every layer.
         */
        public void clear() {

            Timber.d("%d displayedOverlays and %d bufferedOverlays", displayedOverlays.size(), bufferedOverlays.size());

            for (OverlayData overlayData : displayedOverlays.values()) {
                removeOverlay(overlayData.getOverlay());
            }
            displayedOverlays.clear();

            for (OverlayData overlayData : bufferedOverlays.values()) {
                removeOverlay(overlayData.getOverlay());
            }
            bufferedOverlays.clear();

            loadedTiles.clear();

            initialize();
        }

        /**
         * Overlays of the layer being left are marked not loaded, and that layer's MEMORY tiles
         * drop to LOADED. When the new layer is the buffered one, the overlay maps are swapped so
         * images already set can be used at once.
         */
        public void setDisplayedLayer(Integer newDisplayLayer) {
            if (displayedLayer != newDisplayLayer) {
                int previousDisplayLayer = displayedLayer;

                // Obtain the current status for the layer
                LayerState oldStateForPreviousLayer = getLayerState(previousDisplayLayer);

                displayedLayer = newDisplayLayer;

                // Set previous displayed overlays as non loaded and ready to be removed
                for (Map.Entry<Tile, OverlayData> entry : displayedOverlays.entrySet()) {
                    Tile tile = entry.getKey();
                    OverlayData overlayData = entry.getValue();
                    GroundOverlay overlay = overlayData.getOverlay();
                    overlay.setVisible(false);
                    // With buffer=true, updateTileState looks only at the buffered overlays and
                    // only if the previous layer is also the buffered one. Otherwise a MEMORY tile
                    // becomes LOADED.
                    overlayData.setLoaded(false);

                    // The tile that we are leaving
                    updateTileState(true, tile, previousDisplayLayer);
                }

                // Update the new state for the previous layer.
                LayerState newStateForPreviousLayer = getLayerState(previousDisplayLayer);
                if (oldStateForPreviousLayer != newStateForPreviousLayer) {
                    notifyLayerStateChanged(previousDisplayLayer, oldStateForPreviousLayer, newStateForPreviousLayer);
                }


                boolean bufferLoaded = false;

                // bufferLoaded ends true only if every swapped tile was in MEMORY for the new
                // layer. It is used only for logging.
                if (displayedLayer.equals(bufferedLayer)) {
                    Map<Tile, OverlayData> oldDisplayedOverlays = displayedOverlays;
                    displayedOverlays = bufferedOverlays;
                    bufferedOverlays = oldDisplayedOverlays;

                    bufferLoaded = true;
                    // Checks that all tiles are buffered
                    for (Map.Entry<Tile, OverlayData> entry : displayedOverlays.entrySet()) {
                        Tile tile = entry.getKey();
                        if (getTileState(tile, newDisplayLayer) == TileState.MEMORY) {
                            OverlayData overlayData = entry.getValue();
                            GroundOverlay overlay = overlayData.getOverlay();
                            overlay.setVisible(true);
                        } else {
                            bufferLoaded = false;
                        }
                    }
                }
                Timber.d("setDisplayedLayer=%d. Fet amb buffer=%b", newDisplayLayer, bufferLoaded);
            }
        }


        public Integer getBufferedLayer() {
            return bufferedLayer;
        }

        public Integer getDisplayedLayer() {
            return displayedLayer;
        }

        public void setLayerStateChangedListener(LayerStateChangedListener listener) {
            this.layerStateListener = listener;
        }

        /**
         * Every layer gets a state for the new tile. It is LOADED if that layer's tile was
         * retrieved before, since loadedTiles outlives tile removal; otherwise it is PENDING.
         */
        public void addOverlays(Tile tile, GroundOverlay displayedOverlay, GroundOverlay bufferedOverlay) {

            // Add data to the tile state for all layers
            LayeredTile layeredTile = new LayeredTile(tile.getX(), tile.getY(), tile.getZoom(), 0);
            int layer = 0;
            for (Map<Tile, TileState> map : tileStates) {
                // One mutable LayeredTile is reused as the lookup key, so its index must be set
                // before each contains(). The counter follows the array position.
                layeredTile.setIndex(layer++);

                // Set the status depending that if the tile was already loaded to memory or not
                TileState tileState;
                if (loadedTiles.contains(layeredTile)) {
                    tileState = TileState.LOADED;
                } else {
                    tileState = TileState.PENDING;
                }

                map.put(tile, tileState);
            }

            displayedOverlays.put(tile, new OverlayData(displayedOverlay, false));
            bufferedOverlays.put(tile, new OverlayData(bufferedOverlay, false));
            overlayCount++;
        }

        /**
         * A tile without overlays is tolerated. Its states are removed from every layer, which
         * makes getNeededStatus report NON_NEEDED for results that arrive late.
         */
        public void removeTile(Tile tile) {
            GroundOverlay displayedOverlay = null;
            OverlayData displayedOverlayData = displayedOverlays.get(tile);
            if (displayedOverlayData != null) {
                displayedOverlay = displayedOverlayData.getOverlay();
            }

            if (displayedOverlay != null) {
                removeOverlay(displayedOverlay);
                displayedOverlays.remove(tile);
                overlayCount--;
            }

            GroundOverlay bufferedOverlay = null;
            OverlayData bufferedOverlayData = bufferedOverlays.get(tile);
            if (bufferedOverlayData != null) {
                bufferedOverlay = bufferedOverlayData.getOverlay();
            }

            if (bufferedOverlay != null) {
                removeOverlay(bufferedOverlay);
                bufferedOverlays.remove(tile);
                overlayCount--;
            }


            // All layers are cleared together; getNeededStatus relies on layer 0's keys standing
            // for every layer.
            for (int i = 0; i < layerCount; i++) {
                tileStates[i].remove(tile);
            }
        }


        public Map<Tile, TileState> getTileStates(int layer) {
            return tileStates[layer];
        }

        /**
         * Stored as a plain LayeredTile, the same type addOverlays probes with.
         */
        public void addLoadedTile(LayeredTile layeredTile) {
            if (layeredTile instanceof LayeredDataTile) {
                layeredTile = ((LayeredDataTile) layeredTile).toLayeredTile();
            }

            loadedTiles.add(layeredTile);
        }

        Bitmap getBlankBitmap() {
            return blankBitmap;
        }

        /**
         * The state of a tile in memory changes to LOADED when changed from visible to non-visible layer
         *
         * @param buffer Whether the buffered overlays are checked instead of the displayed ones
         * @param tile   The tile
         * @param layer  The layer of the tile
         */
        private void updateTileState(boolean buffer, Tile tile, int layer) {
            TileState newTileState = null;

            // Check that the image of the tile still not loaded in memory
            if (buffer) {
                if (layer == bufferedLayer) {
                    OverlayData overlayData = bufferedOverlays.get(tile);
                    if (overlayData != null && overlayData.isLoaded()) {
                        newTileState = TileState.MEMORY;
                    }
                }
            } else {
                if (layer == displayedLayer) {
                    OverlayData overlayData = displayedOverlays.get(tile);
                    if (overlayData != null && overlayData.isLoaded()) {
                        newTileState = TileState.MEMORY;
                    }
                }
            }


            // The tile not in memory, check if at least is loaded in memory
            if (newTileState == null && getTileState(tile, layer) == TileState.MEMORY) {
                newTileState = TileState.LOADED;
            }

            // Nothing changes when the matching overlay is not loaded and the tile was not in
            // MEMORY. Listeners are not notified from here.
            if (newTileState != null) {
                setTileStateNotifying(tile, layer, newTileState, false);
            }
        }

        /**
         * Every buffered overlay is marked not loaded, and tiles of the old buffered layer drop
         * from MEMORY to LOADED. With buffer=false the displayed overlays are checked, so a tile
         * stays MEMORY when the old buffered layer is also the displayed one.
         */
        public void setBufferedLayer(Integer newBufferedLayer) {
            int oldBuffer = bufferedLayer;
            bufferedLayer = newBufferedLayer;
            Timber.d("setBufferedLayer=%d", newBufferedLayer);

            for (Map.Entry<Tile, OverlayData> entry : bufferedOverlays.entrySet()) {
                Tile tile = entry.getKey();
                entry.getValue().setLoaded(false);

                updateTileState(false, tile, oldBuffer);
            }
        }

        public TileState getTileState(Tile tile, int layer) {
            return tileStates[layer].get(tile);
        }

        public void setTileState(Tile tile, int layer, TileState newTileState) {
            setTileStateNotifying(tile, layer, newTileState, true);
        }

        /**
         * notify=false skips computing layer states before and after the change. updateTileState
         * uses it, so display and buffer changes are not reported tile by tile.
         */
        public void setTileStateNotifying(Tile tile, int layer, TileState newTileState, boolean notify) {
            TileState oldTileState = tileStates[layer].get(tile);
            if (oldTileState != newTileState) {
                LayerState oldLayerState = null;
                if (notify) {
                    oldLayerState = getLayerState(layer);
                }

                tileStates[layer].put(tile, newTileState);

                if (notify) {
                    LayerState newLayerState = getLayerState(layer);
                    Timber.d("layer %d state after tile state set to %s is=%s oldState is %s",
                            layer, newTileState, newLayerState, oldLayerState);

                    if (newLayerState != oldLayerState) {
                        notifyLayerStateChanged(layer, oldLayerState, newLayerState);
                    }
                }
            }
        }

        private void notifyLayerStateChanged(int layer, LayerState oldState, LayerState newState) {
            Timber.d("Layer state changed for layer %d. New state=%s Old state=%s", layer, newState, oldState);
            LayerStateChangedListener listener = this.layerStateListener;
            if (listener != null) {
                listener.onLayerStateChanged(layer, newState, oldState);
            }
        }

        /**
         * Scanning stops once both flags are false, because the result can only be NON_LOADED. For
         * example, {MEMORY, LOADED} gives LOADED and {MEMORY, PENDING} gives NON_LOADED.
         */
        public LayerState getLayerState(int layer) {
            boolean allInMemory = true;
            boolean noPending = true;
            for (TileState tileState : getTileStates(layer).values()) {
                if (tileState == TileState.LOADED) {
                    allInMemory = false;
                } else if (tileState == TileState.PENDING) {
                    noPending = false;
                    allInMemory = false;
                }
                if (!allInMemory && !noPending) {
                    break;
                }
            }

            if (allInMemory) {
                return LayerState.BUFFERED;
            } else if (noPending) {
                return LayerState.LOADED;
            } else {
                return LayerState.NON_LOADED;
            }
        }

        /**
         * Layer 0's key set stands for all layers because addOverlays and removeTile always touch
         * every layer together. When displayed and buffered are the same layer, display wins.
         */
        public TileNeededStatus getNeededStatus(LayeredTile layeredDataTile) {
            TileNeededStatus layeredDataTileNeedsStatus;

            // Check if the layeredTile state is still needed
            Set<Tile> tiles = tileStates[0].keySet();
            if (!tiles.contains(layeredDataTile.getTile())) {
                layeredDataTileNeedsStatus = TileNeededStatus.NON_NEEDED;
            } else if (layeredDataTile.getIndex() == displayedLayer) {
                layeredDataTileNeedsStatus = TileNeededStatus.NEEDED_TO_DISPLAY;
            } else if (layeredDataTile.getIndex() == bufferedLayer) {
                layeredDataTileNeedsStatus = TileNeededStatus.NEEDED_TO_BUFFER;
            } else {
                layeredDataTileNeedsStatus = TileNeededStatus.NEEDED_TO_LOAD;
            }
            return layeredDataTileNeedsStatus;
        }

        /**
         * Results for tiles that are no longer needed, or whose layer is neither displayed nor
         * buffered, are dropped without touching any overlay.
         */
        private Observer<Pair<LayeredDataTile, Bitmap>> bitmapObserver = new Observer<Pair<LayeredDataTile, Bitmap>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error loading bitmap");
            }

            @Override
            public void onNext(Pair<LayeredDataTile, Bitmap> pair) {
                LayeredDataTile layeredDataTile = pair.first;
                Bitmap bitmap = pair.second;

                // A null bitmap, which is how unavailable tiles arrive, is drawn with the shared
                // blank bitmap.
                if (bitmap == null) {
                    bitmap = blankBitmap;
                }

                TileNeededStatus layeredDataTileNeedsStatus = getNeededStatus(layeredDataTile);

                Timber.d("Tile bitmap loaded for tile %s. Needed status is %s", layeredDataTile, layeredDataTileNeedsStatus);

                if (layeredDataTileNeedsStatus == TileNeededStatus.NEEDED_TO_DISPLAY) {
                    // The entry exists here: NEEDED_TO_DISPLAY implies the tile has states, and
                    // addOverlays fills both overlay maps together with them.
                    OverlayData overlayData = displayedOverlays.get(layeredDataTile.getTile());
                    GroundOverlay overlay = overlayData.getOverlay();
                    overlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                    overlay.setVisible(true);
                    overlayData.setLoaded(true);

                    setTileState(layeredDataTile.getTile(), layeredDataTile.getIndex(), TileState.MEMORY);
                } else if (layeredDataTileNeedsStatus == TileNeededStatus.NEEDED_TO_BUFFER) {
                    OverlayData overlayData = bufferedOverlays.get(layeredDataTile.getTile());
                    GroundOverlay overlay = overlayData.getOverlay();
                    overlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                    overlayData.setLoaded(true);

                    setTileState(layeredDataTile.getTile(), layeredDataTile.getIndex(), TileState.MEMORY);
                }

                // Destroy other bitmaps not used
                if (bitmap != blankBitmap && bitmap != grayBitmap) {
                    // The shared blank and gray bitmaps are never recycled. Every other bitmap is
                    // recycled once it has been handed to the overlay.
                    bitmap.recycle();
                }
            }
        };
    }

    /**
     * Global tile state
     * <p/>
     * A tile has a state for each layer
     */
    public enum TileState {
        // The tile image has been loaded in memory
        MEMORY,
        // The tile url has been already retrieved but not loaded into memory yet
        LOADED,
        // The tile url still not loaded
        PENDING
    }
}
