package cat.joanpujol.android.util;

import cat.joanpujol.android.util.task.JAsyncTask;
import cat.joanpujol.eltemps.android.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Unzip a zip file into a destination folder
 */
public class UnzipTask extends JAsyncTask<Void> {

    /**
     * Both fields must be set through the setters before call runs, because call dereferences them
     * without null checks.
     */
    private File zipFile;
    private File destDir;

    public UnzipTask(BaseApplication baseApplication) {
        super(baseApplication);
    }

    /**
     * An existing dir is accepted as it is. A failed mkdirs throws and aborts the whole unzip.
     */
    private void ensureDir(File dir) throws IOException {
        if (!dir.exists()) {
            Timber.v("Creating dir " + dir.getName());
            if (!dir.mkdirs()) {
                throw new IOException("Can not create dir " + dir);
            }
        }
    }

    public void setDestinationDir(File destDir) {
        this.destDir = destDir;
    }

    public void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    private void extractEntry(ZipFile zipFileMine, ZipEntry entry, String destination) throws IOException {
        // Archives need not list parent dirs before files, so file entries create any missing
        // parent themselves.
        if (entry.isDirectory()) {
            ensureDir(new File(destination, entry.getName()));
        } else {
            // FileOutputStream truncates, so an existing file at this path is overwritten.
            File destinationFile = new File(destination, entry.getName());
            if (!destinationFile.getParentFile().exists()) {
                ensureDir(destinationFile.getParentFile());
            }
            Timber.v("Extracting: " + entry);
            BufferedInputStream bufferedinputstream = new BufferedInputStream(zipFileMine
                    .getInputStream(entry));
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(destinationFile));
            // Closing the output stream flushes its buffer, so the file is complete once this
            // block ends.
            try {
                IOUtils.copy(bufferedinputstream, bufferedOutputStream);
            } finally {
                bufferedOutputStream.close();
                bufferedinputstream.close();
            }
        }
    }

    @Override
    public Void call() throws IOException, ZipException {
        Timber.d("Start unzipping files to" + destDir.getAbsolutePath());
        String fileNameToEntryName = "testxxx";
        // entries whose resolved path leaves this base dir are skipped
        String basePath = new File(fileNameToEntryName).getCanonicalPath() + File.separator;
        ZipFile zipFileMine = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> enumeration = zipFileMine.entries();
        // Entries are extracted in archive order. The first entry that throws stops the rest and
        // leaves files already extracted in place.
        while (enumeration.hasMoreElements()) {
            ZipEntry zipEntry = enumeration.nextElement();
            File file = new File(fileNameToEntryName, zipEntry.getName());
            if (file.getCanonicalPath().startsWith(basePath)) {
                extractEntry(zipFileMine, zipEntry, destDir.getAbsolutePath());
            } else {
                Timber.e("Ignoring entry %s due path traversal vulnerability", zipEntry);
            }
        }

        // The result is always null. Success means the call finished without an exception.
        return null;
    }
}
