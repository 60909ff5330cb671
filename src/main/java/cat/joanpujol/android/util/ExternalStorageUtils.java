package cat.joanpujol.android.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Utility class to get the app storage directories and create temporary files
 *
 */
public class ExternalStorageUtils {

    /**
     * Return the app cache directory
     *
     * @param context Context
     * @return Cache folder for this app
     */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * Return the app files directory
     *
     * @param context Context
     * @return Files folder for this app
     */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Create a temporary file on the app cache directory, always with prefix "theme" and suffix ".zip"
     *
     * @param prefix      Unused
     * @param suffix      Unused
     * @param fileCreator Context
     * @return Temporary file created
     * @throws IOException If any IO error occurs
     */
    public static File createTempThemeFile(String prefix, String suffix, Context fileCreator) throws IOException {
        // This is the app's internal cache directory.
        File cacheDir = getCacheDir(fileCreator);
        if (cacheDir != null) {
            // The fixed "theme" prefix meets the three-character minimum of createTempFile; a
            // generated part between prefix and suffix keeps names unique.
            return File.createTempFile("theme", ".zip", cacheDir);
        } else {
            // A null cache directory is reported as IOException instead of passing null on.
            throw new IOException("Can't get external storage directory to write temporal file");
        }
    }
}
