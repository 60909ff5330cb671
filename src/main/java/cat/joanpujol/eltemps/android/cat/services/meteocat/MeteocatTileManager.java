/*
 * getTile checks the disk cache on each subscription. On a miss, zoom 7 tiles go through
 * subscribeToTile, which keeps one ReplaySubject per cache key so that requests for a tile already
 * being fetched join that fetch instead of starting another. Deeper zooms request their zoom 7
 * parent through getTile, then crop and scale part of it. Downloaded and derived tiles are written
 * to the disk cache, and a 403 or 404 is stored as an empty entry that later reads turn into
 * NO_TILE.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.common.io.ByteStreams;
import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

/**
 * Coordinate request for Meteocat map tiles.
 * Tiles are stored to a local cache and retreived from cache when available. Otherwise they are requested to the server.
 * It maintains an in-memory cache to update correctly when multiple requests for the same tile arrive while the other request is still
 * executing.
 */
public class MeteocatTileManager {
    @Inject
    OkHttpClient okHttpClient;
    /**
     * In-flight zoom 7 fetches keyed by cacheKey(). An entry lives from the first request until
     * fetchFromServer ends, and every access is synchronized on the map itself.
     */
    private Map<String, ReplaySubject<Tile>> subjectsByKey = new HashMap<String, ReplaySubject<Tile>>();
    private DiskLruCache diskCache;

    /**
     * Instantiates the MeteocatTileManager
     * @param diskCache Cache to store datta
     */
    public MeteocatTileManager(DiskLruCache diskCache) {
        this.diskCache = diskCache;
    }


    /**
     * Joins the subscriber to the tile's shared subject, creating the subject if absent. Only the
     * caller that created it fetches, synchronously on its own thread. A request that arrives
     * meanwhile just waits on the same subject, and the ReplaySubject also replays the result to
     * subscribers that join after it was emitted.
     */
    private void subscribeToTile(MeteocatTile meteocatTile, Subscriber<? super Tile> subscriber) {
        ReplaySubject<Tile> subject;
        boolean justInserted;
        synchronized (subjectsByKey) { // Synchronized to avoid that 2 consecutive requests create 2 different subjects
            subject = subjectsByKey.get(meteocatTile.cacheKey());
            if (subject == null) {
                subject = ReplaySubject.create();
                subjectsByKey.put(meteocatTile.cacheKey(), subject);
                justInserted = true;
            } else {
                justInserted = false;
            }
        }
        subject.subscribe(subscriber);
        if (justInserted ) {
            fetchFromServer(meteocatTile, subject);
        }
    }

    /**
     * Get the Tile requested. First checks if available in cache.
     * If cache doesn't contain the tile it requests it from meteo.cat
     * In z=7 zoom level the server returned an image. For higher zoom levels it loads the corresponding image for z=7 and extracts the rectangle
     * corresponding to the zoomed tile.
     * @param meteocatTile Tile to retrieve (signature is x,y,z)
     * @return The tile
     */
    public Observable<Tile> getTile(final MeteocatTile meteocatTile) {
        // Cold, with no scheduler applied here: cache reads, network calls and cropping all run on
        // the thread that subscribes.
        Observable<Tile> observable = Observable.create(new Observable.OnSubscribe<Tile>() {
            @Override
            public void call(final Subscriber<? super Tile> subscriber) {
                try {
                    // Null means a cache miss or a read error. A stored empty entry returns
                    // NO_TILE and never reaches the network.
                    Tile tile = readFromCache(meteocatTile);
                    if (tile != null) {
                        Timber.d("Tile " + meteocatTile + " loaded from cache");
                        subscriber.onNext(tile);
                        subscriber.onCompleted();
                    } else {
                        // A network failure while loading reaches the subscriber as its error
                        // through the tile's shared subject.
                        loadTile(meteocatTile, subscriber);
                    }
                } catch (Exception e) {
                    Timber.e(e, "Error in getTile");
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });

        return observable;
    }

    /**
     * Only zoom 7 tiles are fetched directly. Every other zoom goes through loadZoomedTile, which
     * answers NO_TILE below 7.
     */
    private void loadTile(MeteocatTile meteocatTile, Subscriber<? super Tile> subscriber) {
        if (meteocatTile.getZ() == 7) {
            subscribeToTile(meteocatTile, subscriber);
        } else {
            loadZoomedTile(meteocatTile, subscriber);
        }
    }

    /**
     * Actual flow to fetch the image to the server
     */
    private void fetchFromServer(MeteocatTile meteocatTile, ReplaySubject<Tile> subject) {
        // A 200 stores the bytes and emits them. A 403 or 404 stores an empty entry and emits
        // NO_TILE. Any other status, or an IOException, becomes onError on the subject, so every
        // waiting subscriber gets the same outcome.
        try {
            String url = meteocatTile.getUrl();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Timber.d("GET " + url);
            Response response = okHttpClient.newCall(request).execute();
            if (response.code() == 200) {
                byte[] tileBytes = response.body().bytes();
                Timber.d("Tile get from server. " + tileBytes.length + " bytes");
                Tile tile = new Tile(256, 256, tileBytes);
                // The tile is written to disk before its subject leaves the map, so a request that
                // arrives after removal finds it in the cache.
                writeToCache(tile, meteocatTile);
                synchronized (subjectsByKey) {
                    subject.onNext(tile);
                    subject.onCompleted();
                    subjectsByKey.remove(meteocatTile.cacheKey());
                }
                Timber.d("Tile got from server notified to observers with %s", subject);
            } else if (response.code() == 404 || response.code() == 403) { // 404 Not Available. 403 Forbidden
                response.body().close();
                Timber.d("%d Error getting tile from server (Not available/Forbidden)", response.code());
                // This empty entry works as a negative cache: readFromCache turns it into NO_TILE,
                // so the tile is not requested again while the entry remains.
                writeToCache(new Tile(256, 256, new byte[]{}), meteocatTile);
                subject.onNext(TileProvider.NO_TILE);
                subject.onCompleted();
            } else {
                response.body().close();
                Timber.e("Error getting tile " + meteocatTile + " response code is " + response.code());
                RuntimeException e = new RuntimeException("Can't get tile from server. Tile is " + meteocatTile
                        + ". Response code is " + response.code());
                subject.onError(e);
            }
        } catch (IOException e) {
            subject.onError(e);
        } finally {
            // Removal also runs on the error paths, so a failed key does not keep replaying its
            // error, and the next request starts a fresh fetch.
            synchronized (subjectsByKey) {
                subjectsByKey.remove(meteocatTile.cacheKey());
            }
        }
    }

    /**
     * Returns the cached Tile, NO_TILE for an empty entry, or null when the key is absent or
     * reading fails; a read failure is only logged.
     */
    private Tile readFromCache(MeteocatTile meteocatTile) {
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(meteocatTile.cacheKey());
            if (snapshot != null) {
                try {
                    byte[] bytes = ByteStreams.toByteArray(snapshot.getInputStream(0));
                    if (bytes.length != 0) {
                        Tile tile = new Tile(256, 256, bytes);
                        return tile;
                    } else { // 0 bytes means no tile available (404/403 from the server)
                        return TileProvider.NO_TILE;
                    }
                } finally {
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
            if (snapshot != null) {
                snapshot.close();
            }
            return null;
        } catch (IOException e) {
            Timber.e(e, "Error reading tile " + meteocatTile + " from cache");
            return null;
        }
    }

    /**
     * Loads the tile for zoom level 7 and extracts the rectangle corresponding to the requested tile
     * @param meteocatTile Tile requested
     * @param subscriber subscriber
     */
    private void loadZoomedTile(final MeteocatTile meteocatTile, final Subscriber<? super Tile> subscriber) {
        if (meteocatTile.getZ() > 7) {
            int x = meteocatTile.getX();
            int y = meteocatTile.getY();
            int z = meteocatTile.getZ();

            // Making odd coordinates even does not change the quotient, since the divisor below is
            // at least 2. For z=9, x=13, y=6 the parent is (12/4, 6/4) = (3, 1) at zoom 7.
            if (x % 2 != 0) x--;
            if (y % 2 != 0) y--;

            final MeteocatTile tile = meteocatTile.withPosition(x / (int) Math.pow(2, z - 7), y / (int) Math.pow(2, z - 7), 7);
            Timber.d("Will load " + tile + " to create zoomed version for " + meteocatTile);

            // The parent goes through getTile like any zoom 7 request, so it comes from the disk
            // cache or from a shared server fetch and is cached itself.
            final Observable<Tile> tile7Observable = getTile(tile);
            deriveZoomedTile(meteocatTile, tile, tile7Observable, subscriber);
        } else {
            subscriber.onNext(TileProvider.NO_TILE);
            subscriber.onCompleted();
        }
    }

    /**
     * Emits one result: the cropped tile, also cached under the zoomed tile's key, or NO_TILE
     * passed through unchanged. Parent errors are logged and forwarded.
     */
    private void deriveZoomedTile(final MeteocatTile meteocatTile, final MeteocatTile tile, final Observable<Tile> tile7Observable, final Subscriber<? super Tile> subscriber) {
        tile7Observable.subscribe(new Action1<Tile>() {
            @Override
            public void call(Tile tileInitial) {
                Tile tileZoomed;
                if (tileInitial != TileProvider.NO_TILE) {
                    tileZoomed = cropTile(meteocatTile, tile, tileInitial);
                    writeToCache(tileZoomed, meteocatTile);
                } else {
                    tileZoomed = tileInitial;
                }
                subscriber.onNext(tileZoomed);
                subscriber.onCompleted();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, "Error getting level7 tile " + tile);
                subscriber.onError(throwable);
            }
        });
    }

    /**
     * If edit returns null, as DiskLruCache does while another editor holds the key, nothing is
     * written. IOExceptions are only logged, so the callers still emit the tile.
     */
    private void writeToCache(Tile tile, MeteocatTile meteocatTile) {
        try {
            DiskLruCache.Editor editor = diskCache.edit(meteocatTile.cacheKey());
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                out.write(tile.data);
                out.close();
                editor.commit();
                Timber.d("Tile " + meteocatTile + " stored to cache");
            }
        } catch (IOException e) {
            Timber.e(e, "Error storing tile " + meteocatTile + " to cache");
        }
    }

    /**
     * Cuts from the zoom 7 image the square that 'from' covers and scales it back up. For z=9,
     * x=13, y=6 with parent (3, 1): zoomFactor 4, size 64, xStart 1, yStart 2. The source square
     * then starts at column 64 and row (4-2-1)*64=64 and is scaled by 4.
     */
    private Tile cropTile(MeteocatTile from, MeteocatTile to, Tile toTile) {
        int zoomFactor = (int) Math.pow(2, from.getZ() - 7);
        int size = 256 / zoomFactor;
        int cropSize = size;
        // From z=16 up, 256/zoomFactor is 0; the guard keeps the crop at least one pixel wide and
        // high.
        if (cropSize == 0) {
            cropSize = 1;
        }
        int xStart = from.getX() - (to.getX() * zoomFactor);
        int yStart = from.getY() - (to.getY() * zoomFactor);

        byte[] bytes = toTile.data;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix matrixZoom = new Matrix();
        matrixZoom.postScale(zoomFactor, zoomFactor);
        // The row index is mirrored as zoomFactor - yStart - 1 because the y passed in counts TMS
        // rows from the bottom, while bitmap rows count from the top.
        Bitmap bitmapZoomed = Bitmap.createBitmap(bitmap, xStart * size, (zoomFactor - yStart - 1) * size, cropSize, cropSize, matrixZoom, false);

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // Re-encoded as PNG, like the server's .png tiles, so the result can be cached and decoded
        // the same way.
        bitmapZoomed.compress(Bitmap.CompressFormat.PNG, 100, byteStream);

        byte[] data = byteStream.toByteArray();
        bitmap.recycle();
        bitmapZoomed.recycle();
        return new Tile(256, 256, data);
    }
}
