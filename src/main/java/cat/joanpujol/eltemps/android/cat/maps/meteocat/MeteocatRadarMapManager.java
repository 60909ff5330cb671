/*
 * Shows an animated radar overlay of timestep layers on a map. attach fetches the timestep list on
 * the IO scheduler and delivers it on the main thread, where initOverlayManager builds a
 * TileOverlayManager with one layer per timestep. That layer manager reports each layer's state to
 * layerListener, which forwards it to RadarAnimationManager. RadarAnimationManager moves one layer
 * per 1000 ms handler tick, switching only once the buffered layer is ready and otherwise leaving
 * the move pending. suspend tears all this down and records whether the animation was running, so
 * the next attach can resume it.
 */
package cat.joanpujol.eltemps.android.cat.maps.meteocat;

import android.os.Handler;
import android.os.Message;

import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.TileOverlayManager;
import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.TileOverlayManagerConfiguration;
import cat.joanpujol.eltemps.android.cat.radar.MapUserInterface;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileClient;
import cat.joanpujol.eltemps.android.cat.services.meteocat.IMeteocatTileProvider;
import cat.joanpujol.eltemps.android.cat.services.meteocat.MeteocatTileTimestep;
import cat.joanpujol.error.NetworkException;

import com.google.android.gms.maps.GoogleMap;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MeteocatRadarMapManager {

    /**
     * Package-private so the members injector can assign them; both are null until injection has
     * run.
     */
    IMeteocatTileClient tileClient;
    IMeteocatTileProvider tileProvider;

    private TileOverlayManager overlayManager;
    private GoogleMap map;
    private MapUserInterface userInterface;

    /**
     * Null between suspend and the arrival of the next list, which is why hasTimesteps and
     * setAnimating check it.
     */
    private List<MeteocatTileTimestep> timesteps;
    /**
     * Keeps the size of the last loaded list even after suspend clears timesteps.
     */
    private int timestepCount;

    private Subscription timestepsSubscription;

    /**
     * Null until the first suspend or setAnimating call; initOverlayManager treats null as not
     * animating.
     */
    private Boolean wasAnimating;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private RadarAnimationManager animationManager = new RadarAnimationManager();

    /**
     * Only two layers matter: a change to the displayed layer updates progress and tick
     * scheduling, and a change to the buffered layer may complete a pending move; changes to any
     * other layer are only logged.
     */
    private TileOverlayManager.LayerStateChangedListener layerListener = new TileOverlayManager.LayerStateChangedListener() {
        @Override
        public void onLayerStateChanged(int layerIndex, TileOverlayManager.LayerState newState, TileOverlayManager.LayerState oldState) {
            Timber.d("layerStateChanged for layerIndex %d. Changed to %s from %s. DisplayedLayer=%d BufferedLayer=%d",
                    layerIndex,
                    newState,
                    oldState,
                    overlayManager.getDisplayedLayer(),
                    overlayManager.getBufferedLayer());

            if (layerIndex == overlayManager.getDisplayedLayer()) {
                animationManager.onBufferStateChanged(newState == TileOverlayManager.LayerState.BUFFERED);
            } else if (layerIndex == overlayManager.getBufferedLayer()) {
                animationManager.setBufferReady(newState == TileOverlayManager.LayerState.BUFFERED);
            }
        }
    };

    /**
     * Picks the layer to buffer after the current one. Going forward it wraps, so with 6 timesteps
     * it goes from 5 to 0. Going backward it also wraps, from layer 0 to 5.
     */
    private int nextLayerIndex() {
        if (animationManager.getDirection() < 0) {
            if (overlayManager.getDisplayedLayer() > 0) {
                return overlayManager.getDisplayedLayer() - 1;
            } else {
                return timesteps.size() - 1;
            }
        } else {
            if (overlayManager.getDisplayedLayer() < timesteps.size() - 1) {
                return overlayManager.getDisplayedLayer() + 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Must run with timesteps and map set, which the attach callback checks for the map. The
     * listener is set before the first layer change so no state change is missed, and the map is
     * set only after the initial layers are chosen.
     */
    private void initOverlayManager() {
        tileProvider.setTimesteps(timesteps);
        timestepCount = timesteps.size();
        Timber.i("Overlay manager init with timesteps %s", timesteps);

        TileOverlayManagerConfiguration.ConfigurationBuilder builder = TileOverlayManagerConfiguration.builder();
        builder.setLayerCount(timesteps.size());
        builder.setTileProvider(tileProvider);
        builder.setMaxZoom(13);
        builder.setMinZoom(7);
        TileOverlayManagerConfiguration configuration = builder.build();

        overlayManager = new TileOverlayManager(configuration);
        overlayManager.setLayerStateChangedListener(layerListener);

        // Starts on the last timestep and buffers the one before it, so with 6 timesteps layer 5
        // is shown and layer 4 is buffered.
        changeDisplayedLayer(timesteps.size() - 1);
        bufferLayer(timesteps.size() - 2);

        overlayManager.setMap(map);

        // Resumes animation only if it was running at the last suspend, or if setAnimating(true)
        // was called before the timesteps arrived.
        animationManager.setRunning(wasAnimating != null && wasAnimating);
    }

    /**
     * Asks for the layer below the displayed one and does nothing at layer 0; unlike
     * nextLayerIndex it never wraps. The move goes through the animation manager, so the switch
     * waits for that layer to be buffered.
     */
    public void moveToPreviousLayer() {
        int layer = overlayManager.getDisplayedLayer() - 1;
        if (layer >= 0) {
            Timber.d("moveTo layer %d", layer);
            animationManager.moveToLayer(layer);
        } else {
            Timber.d("Can't move to layer %d (out of timesteps bounds)", layer);
        }
    }

    /**
     * Captures map and UI before suspend clears them, then attaches again, which fetches the
     * timesteps anew and rebuilds the overlay. Does nothing while detached.
     */
    public void refresh() {
        GoogleMap map = this.map;
        if (map != null) {
            MapUserInterface userInterface = this.userInterface;
            suspend();
            attach(map, userInterface);
        }
    }

    /**
     * The listener is removed before destroy so that state changes caused by teardown don't reach
     * the animation manager.
     */
    public void suspend() {
        wasAnimating = animationManager.isRunning();
        animationManager.setRunning(false);

        if (overlayManager != null) {
            overlayManager.setLayerStateChangedListener((TileOverlayManager.LayerStateChangedListener) null);
            overlayManager.destroy();
            overlayManager = null;
        }
        userInterface = null;
        map = null;
        timesteps = null;
    }

    public boolean isAnimating() {
        return animationManager.isRunning();
    }

    public boolean hasTimesteps() {
         return (timesteps != null) && (! timesteps.isEmpty());
    }

    /**
     * Stops at the last layer instead of wrapping; with 6 timesteps, a request from layer 5 is
     * only logged.
     */
    public void moveToNextLayer() {
        int layer = overlayManager.getDisplayedLayer() + 1;
        if (layer < timesteps.size()) {
            Timber.d("moveTo layer %d", layer);
            animationManager.moveToLayer(layer);
        } else {
            Timber.d("Can't move to layer %d (out of timesteps bounds)", layer);
        }
    }

    /**
     * Progress stays visible until the displayed layer reports BUFFERED. Any earlier request is
     * unsubscribed first, so only the latest result is applied.
     */
    public void attach(GoogleMap map, MapUserInterface ui) {
        this.map = map;
        this.userInterface = ui;

        ui.showProgress(true);

        if (timestepsSubscription != null) {
            timestepsSubscription.unsubscribe();
        }
        timestepsSubscription = tileClient.getTileTimesteps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timesteps -> {
                    this.timesteps = timesteps;
                    // If suspend ran before the result arrived, the list is stored but no overlay
                    // is built.
                    if (this.map != null) {
                        initOverlayManager();
                    }

                }, error -> {
                    Timber.e(error, "Error lading meteocat timesteps");
                    // Errors are shown only while a UI is attached; the message goes through the
                    // ui argument of this call.
                    if (userInterface != null) {
                        if (error instanceof NetworkException) {
                            ui.showError("Error de xarxa carregant informació radar: " + error.getMessage());
                        } else {
                            ui.showError("Error carregant informació radar: " + error.getMessage());
                        }
                    }
                });
    }

    public int getTimestepCount() {
        return timestepCount;
    }

    /**
     * Expects userInterface and timesteps to be set. The previous and next controls are enabled
     * only when that neighbour exists and is not NON_LOADED. For example, on layer 0 previous is
     * always disabled.
     */
    private void changeDisplayedLayer(int layer) {
        Timber.d("changeDisplayedLayer to %d", layer);

        overlayManager.setDisplayedLayer(layer);
        animationManager.onBufferStateChanged(overlayManager.getLayerState(layer) == TileOverlayManager.LayerState.BUFFERED);
        int displayedLayer = overlayManager.getDisplayedLayer();

        boolean enablePrevious = (displayedLayer > 0) && (overlayManager.getLayerState(displayedLayer - 1) != TileOverlayManager.LayerState.NON_LOADED);
        boolean enableNext = (displayedLayer < timesteps.size() - 1) ? overlayManager.getLayerState(displayedLayer + 1) != TileOverlayManager.LayerState.NON_LOADED : false;
        userInterface.setPreviousEnabled(enablePrevious);
        userInterface.setNextEnabled(enableNext);

        MeteocatTileTimestep step = timesteps.get(layer);
        userInterface.showHora(timeFormat.format(step.getDate()));
    }

    public int getDisplayedLayer() {
        return overlayManager.getDisplayedLayer();
    }

    /**
     * Records the request even before timesteps load, so that initOverlayManager can apply it
     * later.
     */
    public void setAnimating(boolean animating) {
        this.wasAnimating = animating;

        if (timesteps != null) {
            animationManager.setRunning(animating);
        }
    }

    /**
     * Readiness is read from the layer's current state; later changes arrive through
     * layerListener.
     */
    private void bufferLayer(int layer) {
        overlayManager.setBufferedLayer(layer);
        animationManager.setBufferReady(overlayManager.getLayerState(layer) == TileOverlayManager.LayerState.BUFFERED);
    }

    /**
     * Drives the animation. desiredLayer NEXT marks a move that waits for the buffered layer;
     * direction comes from the last moveToLayer and steers nextLayerIndex; bufferReady mirrors
     * whether the buffered layer is BUFFERED.
     */
    class RadarAnimationManager {
        private DesiredDisplayLayer desiredLayer = DesiredDisplayLayer.CURRENT;
        private int direction = 1;
        private boolean bufferReady;
        private boolean running = false;

        private AnimationHandler handler = new AnimationHandler(MeteocatRadarMapManager.this);

        /**
         * Removing pending tick messages first keeps at most one tick in the queue.
         */
        private void scheduleTick() {
            handler.removeMessages(1);
            handler.sendMessageDelayed(Message.obtain(handler, 1), 1000);
        }

        /**
         * While the displayed layer is not fully cached, every queued message is dropped so the
         * animation pauses; the tick is scheduled again once it becomes cached.
         */
        public void onBufferStateChanged(boolean isFullyCached) {
            if (isFullyCached) {
                if (running) {
                    scheduleTick();
                }
            } else {
                handler.removeCallbacksAndMessages(null);
            }
            userInterface.showProgress(! isFullyCached);
        }

        /**
         * Completes a move that a tick or moveToLayer deferred because the buffer was not ready.
         */
        public void setBufferReady(boolean isBufferReady) {
            bufferReady = isBufferReady;
            if (isBufferReady) {
                if (desiredLayer == DesiredDisplayLayer.NEXT) {
                    advanceAnimation();
                }
            }
        }

        /**
         * direction is -1 only when the target is below the displayed layer. For example, with
         * layer 3 displayed, a move to layer 2 gives -1, and after the switch layer 1 is buffered.
         * An equal target gives +1.
         */
        public void moveToLayer(int layer) {
            Timber.d("moveToLayer %d", layer);

            direction = overlayManager.getDisplayedLayer() > layer ? -1 : 1;
            bufferLayer(layer);

            if (bufferReady) {
                advanceAnimation();
            } else {
                desiredLayer = DesiredDisplayLayer.NEXT;
            }
        }

        /**
         * Makes the buffered layer the displayed one, then buffers the next layer in the current
         * direction. Does nothing after suspend has cleared the map. scheduleTick's dedup means
         * the tick that changeDisplayedLayer may already have queued is not doubled.
         */
        private void advanceAnimation() {
            Timber.d("advanceAnimation");
            if (map != null) {
                desiredLayer = DesiredDisplayLayer.CURRENT;
                changeDisplayedLayer(overlayManager.getBufferedLayer());
                bufferLayer(nextLayerIndex());
                if (running) {
                    scheduleTick();
                }
            }
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * Setting the same value changes nothing, so repeated calls don't restart the timer.
         */
        public void setRunning(boolean running) {
            if (running != this.running) {
                this.running = running;
                if (running) {
                    scheduleTick();
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }

        public int getDirection() {
            return direction;
        }
    }

    /**
     * Static and holding only a weak reference, so queued ticks don't keep the manager alive. It
     * is built while the manager is constructed, so it handles messages on that thread's Looper.
     */
    private static class AnimationHandler extends Handler {
        private final WeakReference<MeteocatRadarMapManager> managerRef;

        public AnimationHandler(MeteocatRadarMapManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            MeteocatRadarMapManager manager = managerRef.get();

            // Messages other than the tick are ignored. When the buffer is not ready, the tick
            // sets NEXT, and setBufferReady advances as soon as the layer is buffered.
            if (manager != null && msg.what == 1) {
                Timber.d("Advance animation request");

                if (manager.animationManager.bufferReady) {
                    manager.animationManager.advanceAnimation();
                } else {
                    manager.animationManager.desiredLayer = DesiredDisplayLayer.NEXT;
                    Timber.i("Next animation step not yet ready. Wanted buffered layer %d in memory", manager.overlayManager.getBufferedLayer());
                }
            }
        }
    }

    /**
     * CURRENT means no move is pending; NEXT means a move waits for the buffered layer.
     */
    private enum DesiredDisplayLayer {
        CURRENT,
        NEXT
    }
}
