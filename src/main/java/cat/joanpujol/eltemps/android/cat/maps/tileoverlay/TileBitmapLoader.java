/*
 * Decodes a tile's encoded bytes into a Bitmap inside an Observable, so nothing is decoded until
 * something subscribes. The running flag is read at subscription time, not when loadBitmap is
 * called. While stopped, a subscription completes without emitting, and the flag starts false, so
 * start must be called first.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class TileBitmapLoader {

    private boolean running;

    public void stop() {
        running = false;
    }

    public void start() {
        running = true;
    }

    public Observable<Pair<LayeredDataTile, Bitmap>> loadBitmap(LayeredDataTile tile) {
        return Observable.create(new Observable.OnSubscribe<Pair<LayeredDataTile, Bitmap>>() {
            @Override
            public void call(Subscriber<? super Pair<LayeredDataTile, Bitmap>> subscriber) {
                if (running) {
                    Timber.d("Loading bitmap for tile %s", tile);

                    // BitmapFactory returns null for bytes it cannot decode, and that null is
                    // emitted in the pair.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(tile.getData(), 0, tile.getData().length);

                    subscriber.onNext(new Pair<LayeredDataTile, Bitmap>(tile, bitmap));
                    subscriber.onCompleted();
                } else {
                    Timber.d("Ignoring loading of bitmap because not in running state");
                    subscriber.onCompleted();
                }
            }
        });
    }
}
