/*
 * Base content provider that serves files from the app's assets, with every data operation stubbed
 * out. buildUri prefixes a path with the static authority string, which must be set before use.
 * openAssetFile drops the first character of the URI path and opens the rest as an asset name. An
 * IOException becomes the FileNotFoundException that the method is declared to throw.
 */
package cat.joanpujol.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

import timber.log.Timber;

public abstract class AssetsContentProvider extends ContentProvider {

    public static String authority;

    public static Uri buildUri(String path) {
        // The authority and path are joined as-is, so any separator between them must be part of
        // one of the two strings.
        return Uri.parse(authority + path);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor fileDescriptor;

        Timber.d("open asset from uri:" + uri);
        try {
            Context context = getContext();
            // For the URI path "/img/a.png" the asset opened is "img/a.png".
            fileDescriptor = context.getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileNotFoundException(e.getMessage());
        }

        return fileDescriptor;
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] as, String s, String[] as1, String s1) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        return 0;
    }
}
