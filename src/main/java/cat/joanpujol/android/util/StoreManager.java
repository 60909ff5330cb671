/*
 * File-backed key-value store in which each resource id is a relative path under a root directory,
 * written and read as a whole text file. Object persistence goes to a Storer that calls back into
 * write and read. All public methods synchronize on the instance, so a store or load and the
 * nested write or read it triggers hold the same lock. When a secondary directory is set, it is
 * used whenever the primary is missing or not readable and writable.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.error.OperationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StoreManager {

    private File dir;
    private File secondaryDir;
    private Storer storer;

    public StoreManager(File dir, GSONStorer storer) {
        this.dir = dir;
        dir.mkdirs();
        this.storer = storer;
    }

    public StoreManager(File dir, File secondaryDir, GSONStorer storer) {
        this(dir, storer);
        this.secondaryDir = secondaryDir;
        if (secondaryDir != null) {
            secondaryDir.mkdirs();
        }
    }

    public synchronized void store(String id, Object obj)
            throws IOException, OperationException {
        storer.store(obj, id, this);
    }

    public synchronized void write(String resourceId, String content) throws IOException {
        // Ids may contain path separators, so parent directories are created first, and the file
        // is overwritten, not appended.
        File file = new File(getDir(), resourceId);
        file.getParentFile().mkdirs();
        FileWriter out = null;
        try {
            out = new FileWriter(file);
            IOUtils.write(content, out);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    public synchronized boolean isReadable(String resourceId) {
        File file = new File(getDir(), resourceId);
        return file.exists() && file.canRead();
    }

    public synchronized JSONObject readJson(String resourceId)
            throws FileNotFoundException, IOException, JSONException {
        String json = read(resourceId);
        return new JSONObject(json);
    }

    public synchronized String read(String resourceId)
            throws FileNotFoundException, IOException {
        File rootDirToRead = getDir();
        if (!new File(rootDirToRead, resourceId).exists()) {
            throw new FileNotFoundException("No entry found with id " + resourceId);
        }

        FileReader in = new FileReader(new File(rootDirToRead, resourceId));
        try {
            String content = IOUtils.toString(in);
            return content;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public synchronized <T> T load(String id, Type type) throws IOException, OperationException {
        return storer.load(type, id, this);
    }

    public synchronized void delete(String resourceId) {
        File file = new File(getDir(), resourceId);
        if (file.exists() && !file.delete()) {
            Timber.e("Error deleting cache resource with id %s", resourceId);
        }
    }

    public synchronized boolean isFresh(String resourceId, long maxAge) {
        File file = new File(getDir(), resourceId);
        // Fresh means modified within maxAge milliseconds of now and not empty. For example, with
        // maxAge 60000 a file written 90 seconds ago is stale.
        long maxLastModifiedDate = System.currentTimeMillis() - maxAge;
        return file.exists() && file.canRead()
                && file.lastModified() >= maxLastModifiedDate
                && file.length() > 0;
    }

    public synchronized long getLastModified(String resourceId) {
        File file = new File(getDir(), resourceId);
        if (file.exists()) {
            return file.lastModified();
        } else {
            // A missing file reports 0, so getAge then returns the full current epoch time and any
            // age check treats the entry as very old.
            return 0;
        }
    }

    public synchronized long getAge(String resourceId) {
        return System.currentTimeMillis() - getLastModified(resourceId);
    }

    private File getDir() {
        // The choice is made on every call. If the primary directory becomes unusable, reads and
        // writes switch to the secondary, and they switch back without notice when it recovers.
        if (secondaryDir != null && (!dir.exists() || !dir.canWrite() || !dir.canRead())) {
            Timber.d("Using secondary dir");
            return secondaryDir;
        }

        return dir;
    }
}
