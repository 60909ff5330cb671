/*
 * Shares a picture of the map. The map renders a bitmap asynchronously, and the callback writes it
 * as a PNG into a "share" folder under the app cache. It then exposes the file through a
 * FileProvider content URI and opens a chooser for ACTION_SEND. A failure to write the file is
 * logged and shown as a long toast instead of being thrown to the caller.
 */
package cat.joanpujol.eltemps.android.cat.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Support map sharing.
 */
public class MapShare {

    public void shareMap(GoogleMap googleMap, final Context context) {
        // The snapshot is delivered later through this callback, so shareMap returns before any
        // file exists or any chooser is shown.
        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                try {
                    File cacheDir = context.getCacheDir();
                    File shareDir = new File(cacheDir, "share");
                    // The result of mkdirs is not checked; if the folder is still missing,
                    // createTempFile throws IOException, which lands in the catch below.
                    shareDir.mkdirs();
                    // A temp file gives every share a distinct name, so an image still being read
                    // by another app is not overwritten by the next share.
                    File imageFile = File.createTempFile("sharemap", ".png", shareDir);
                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        // PNG is lossless, so the quality argument has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    }

                    // The content URI, together with FLAG_GRANT_READ_URI_PERMISSION below, lets
                    // the receiving app read a file that lives in this app's private cache.
                    Uri uri = FileProvider.getUriForFile(
                            context,
                            "cat.appdev.android.eltemps.cat.sharefileprovider",
                            imageFile);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/png");
                    context.startActivity(Intent.createChooser(intent, "Compartir"));
                } catch (IOException e) {
                    Timber.e(e, "Error guardant imatge mapa");
                    Toast.makeText(context, "Error guardant imatge mapa", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
