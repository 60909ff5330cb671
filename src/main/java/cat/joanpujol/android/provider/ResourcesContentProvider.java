/*
 * Base content provider that serves raw resources addressed by their numeric id, with all other
 * provider operations stubbed out. buildResourceUri appends the id to the static authority string,
 * and openAssetFile reads the id back from the URI path after its first character. A missing
 * resource and a path that is not an integer are both reported as FileNotFoundException, the type
 * openAssetFile is declared to throw.
 */
package cat.joanpujol.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

import timber.log.Timber;

public abstract class ResourcesContentProvider extends ContentProvider {

    public static String authority;


    public static Uri buildResourceUri(int resourceId) {
        return Uri.parse(authority + resourceId);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor fileDescriptor;

        Timber.d("open resources from uri:" + uri);

        try {
            // For the path "/12345" this opens resource id 12345. A path such as "/abc" fails
            // parseInt, and that NumberFormatException is caught below.
            fileDescriptor = getContext().getResources().openRawResourceFd(Integer.parseInt(uri.getPath().substring(1)));

        } catch (Resources.NotFoundException e) {
            Timber.e(e, "Resource not found");
            throw new FileNotFoundException(e.getMessage());

        } catch (NumberFormatException e) {
            Timber.e(e, "Incorrect url. Doesn't contains a resource id");
            throw new FileNotFoundException("Incorrect uri: " + uri);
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
