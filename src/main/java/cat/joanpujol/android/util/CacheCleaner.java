/*
 * Deletes cache files older than one week from the injected internal and external cache
 * directories, on one shared background thread. start submits the instance to that executor. run
 * fixes the cutoff time once, walks each tree depth-first, removes directories left empty, and
 * tells the optional listener whether the pass completed. The walk pauses for half a second after
 * every 51 files, and an interrupt during that pause ends the pass with a false result.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.error.ErrorUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class CacheCleaner implements Runnable {

    private final static Long maxAgeMillis = 1000L * 60 * 60 * 24 * 7; // week
    /**
     * The executor is static and single-threaded, so runs from all instances happen one at a time,
     * in the order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private int filesProcessed;
    private OnCleanFinished listener;

    File internalCacheDir;

    File externalCacheDir;

    private Long cutoffTime;

    private void cleanDirectory(File directory) throws InterruptedException {
        File[] listFiles = directory.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                cleanPath(file);
            }

            // The directory is listed again because files may have just been deleted. This also
            // deletes the cache root itself if it ends up empty.
            listFiles = directory.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                directory.delete();
            }

        }
    }

    private void cleanFile(File file) throws InterruptedException {
        // delete if older than 7 days
        if (FileUtils.isFileOlder(file, cutoffTime)) {
            file.delete();
            Timber.v("Cleaning cache file " + file.getPath());
        }

        filesProcessed++;
        if (filesProcessed > 50) {
            // take a break to release the processor
            Thread.sleep(500L); // wait half a second every 50 files processed
            filesProcessed = 0;
        }
    }

    public Future<?> start() {
        return executor.submit(this);
    }

    @Override
    public void run() {
        try {
            // Computed once per run so every file is compared with the same instant. A run at time
            // T deletes files last modified before T minus 604800000 ms.
            cutoffTime = System.currentTimeMillis() - maxAgeMillis;

            if (externalCacheDir != null) {
                cleanPath(externalCacheDir);
            }

            if (internalCacheDir != null) {
                cleanPath(internalCacheDir);
            }

            if (listener != null) {
                listener.onCleanFinished(true);
            }
        } catch (InterruptedException e) {
            Timber.w("Cache cleaner interrupted");
            if (listener != null) {
                listener.onCleanFinished(false);
            }
        } catch (Exception e) {
            ErrorUtils.logError(e);
            if (listener != null) {
                listener.onCleanFinished(false);
            }
        }
    }

    private void cleanPath(File file) throws InterruptedException {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            cleanDirectory(file);
        } else {
            cleanFile(file);
        }
    }

    public void setListener(OnCleanFinished listener) {
        this.listener = listener;
    }

    public interface OnCleanFinished {
        void onCleanFinished(boolean completed);
    }

}
