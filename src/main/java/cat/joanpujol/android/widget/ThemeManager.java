/*
 * Keeps named themes, resolves image URIs against a chosen theme with a fallback to the default
 * theme, and downloads and installs themes that are not bundled. Each installTheme call builds a
 * new ThemeDownloadManager. It shows a downloading dialog, saves the zip to a temp file with a
 * DownloadTask, then runs an UnzipTask into the theme directory, emptying that directory first.
 * Next it checks the result with isThemeInstalled and runs the caller's callback. Any failure
 * dismisses the open dialog and shows an error dialog whose Retry button starts again from the
 * download. Public methods are synchronized on the manager, which guards the theme map and the
 * default.
 */
package cat.joanpujol.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import cat.joanpujol.android.util.DialogProvider;
import cat.joanpujol.android.util.DownloadTask;
import cat.joanpujol.android.util.ExternalStorageUtils;
import cat.joanpujol.android.util.MessageUtils;
import cat.joanpujol.android.util.UnzipTask;
import cat.joanpujol.android.util.task.TaskListenerAdapter;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.error.BugException;
import cat.joanpujol.error.ErrorUtils;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

public class ThemeManager {
    /**
     * Each download and unzip step asks its provider for the task it runs, so the manager holds no
     * task between installs.
     */
    private Provider<DownloadTask> downloadTaskProvider;
    private Provider<UnzipTask> unzipTaskProvider;
    private Context context;
    /**
     * LinkedHashMap keeps themes in the order they were added; adding a second theme with the same
     * name replaces the first but keeps its original position.
     */
    private Map<String, Theme> themes = new LinkedHashMap<String, Theme>();
    /**
     * Stays null until addTheme is called with the default flag set; resolveUri falls back to it,
     * so a default must be registered before any lookup can miss.
     */
    private Theme defaultTheme;

    /**
     * Called only after an install has passed verification, never on a failed download or unzip.
     */
    public interface OnThemeInstalled {
        void onThemeInstalled();
    }

    public ThemeManager(
            Context context,
            Provider<DownloadTask> downloadTaskProvider,
            Provider<UnzipTask> unzipTaskProvider) {
        this.context = context;
        this.downloadTaskProvider = downloadTaskProvider;
        this.unzipTaskProvider = unzipTaskProvider;
    }

    /**
     * Falls back to the default theme when the image isn't found in the given theme.
     *
     * @throws BugException if neither theme has the image
     */
    public synchronized Uri resolveUri(String imageName, boolean day, String themeName) {
        // Lookup order for imageName "sun", day true, theme "dark": dark's "sun_d", then dark's
        // "sun", then the default's "sun_d", then the default's "sun", otherwise BugException. A
        // null themeName goes straight to the default, and an unknown name does the same after
        // logging.
        Uri uri = null;
        if (themeName != null) {
            Theme theme = themes.get(themeName);
            if (theme != null) {
                uri = resolveThemeUri(imageName, day, theme);
            } else {
                Timber.e("Theme " + themeName + " not found");
            }
        }

        if (uri == null) {
            uri = resolveThemeUri(imageName, day, defaultTheme);
        }

        if (uri == null) {
            throw new BugException("Bitmap for " + imageName + " dayligth=" + day + " theme="
                    + themeName + " not found");
        }

        return uri;
    }

    /**
     * Returns null rather than throwing so that resolveUri can try the next theme; a day/night
     * variant always wins over the generic image in the same theme.
     */
    private Uri resolveThemeUri(String imageName, boolean day, Theme theme) {
        // first search for day/night specific image
        String nameResolution = imageName + (day ? "_d" : "_n");

        Uri uri = theme.getImageUri(nameResolution);
        if (uri == null) {
            // else search for generic image
            uri = theme.getImageUri(imageName);
        }
        return uri;
    }

    /**
     * An unknown name throws instead of returning false. A downloaded theme counts as installed
     * when its directory exists and holds at least getNumberOfFiles entries: with 12 expected, 12
     * or 13 entries pass and 11 fail.
     */
    public synchronized boolean isThemeInstalled(String themeName) {
        boolean installed;

        Theme theme = themes.get(themeName);
        if (theme == null) {
            throw new BugException("Theme " + themeName + " not found");
        }

        if (!theme.isBundled()) {
            File themeDir = theme.getThemeDir();

            // indicator of theme installed is an existing directory with
            // all expected files installed.
            installed = themeDir.exists();
            if (installed) {
                // check number of files in the directory
                installed = themeDir.list().length >= theme.getNumberOfFiles();
            }
        } else {
            // bundled themes are always considered installed
            installed = true;
        }

        return installed;
    }

    /**
     * The name is checked before any dialog appears; the two message ids are used as
     * DialogProvider dialog ids for the downloading and installing phases.
     */
    public synchronized void installTheme(
            String themeName,
            DialogProvider dialogProvider,
            Context activityContext,
            int downloadingMsgId,
            int installingMsgId,
            OnThemeInstalled onInstalled) {
        Theme theme = themes.get(themeName);
        if (theme == null) {
            throw new BugException("Theme " + themeName + " not found");
        }

        ThemeDownloadManager themeDownloadManager = new ThemeDownloadManager();
        themeDownloadManager.downloadTheme(theme, dialogProvider, activityContext, downloadingMsgId,
                installingMsgId, onInstalled);
    }

    /**
     * Passing false leaves any earlier default in place; passing true replaces it.
     */
    public synchronized void addTheme(Theme theme, boolean defaultTheme) {
        themes.put(theme.getName(), theme);
        if (defaultTheme) {
            this.defaultTheme = theme;
        }
    }

    /**
     * Holds the state of one install so that the task listeners, the error dialog and retry can
     * reach the same theme, dialogs and callback.
     */
    private class ThemeDownloadManager {
        private Theme theme;
        private DialogProvider dialogProvider;
        private int downloadingMessageId;
        private int installingMessageId;
        private OnThemeInstalled onInstalled;
        /**
         * Temp zip that is written by the download and read by the unzip; it is deleted once
         * extraction succeeds.
         */
        private File downloadedThemeFile;
        /**
         * Used only for the error dialog; the outer manager's context is used for storage and
         * string lookup.
         */
        private Context activityContext;

        /**
         * Launches background download of theme
         */
        public void downloadTheme(
                final Theme theme,
                final DialogProvider dialogProvider,
                final Context activityContext,
                final int downloadingMsgId,
                final int installingMsgId,
                final OnThemeInstalled onInstalled) {
            this.theme = theme;
            this.dialogProvider = dialogProvider;
            this.downloadingMessageId = downloadingMsgId;
            this.installingMessageId = installingMsgId;
            this.onInstalled = onInstalled;
            this.activityContext = activityContext;

            Timber.i("Start downloading theme " + theme.getName());

            // The dialog is shown before the temp file is created, so the IOException path below
            // must dismiss it before it reports the error.
            dialogProvider.showDialog(downloadingMsgId);

            DownloadTask downloadTask = downloadTaskProvider.get();
            try {
                // If the file cannot be created, the method returns without starting a download.
                downloadedThemeFile = ExternalStorageUtils.createTempThemeFile("theme", ".zip", context);
                downloadedThemeFile.deleteOnExit();
            } catch (IOException e) {
                dismissDownloadingDialog();
                showErrorDialog(new OperationException(
                        context.getString(R.string.error_store_external_cache), e));
                return;
            }
            downloadTask.setFile(downloadedThemeFile);
            downloadTask.setUrl(theme.getDownloadURL());
            downloadTask.setDialogProvider(dialogProvider);
            downloadTask.setDialogId(downloadingMsgId);
            // On success the downloading dialog is closed before unzipping starts.
            // OperationException from unzipAndInstall, for example when the directory cannot be
            // created, goes to the same error dialog as a download failure.
            downloadTask.addTaskListener(new TaskListenerAdapter<Void>() {
                @Override
                public void onSuccess(Void result) {
                    try {
                        Timber.i("Theme succefully downloaded to "
                                +downloadedThemeFile.getAbsolutePath());
                        dismissDownloadingDialog();

                        unzipAndInstall();
                    } catch (OperationException e) {
                        showErrorDialog(e);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    dismissDownloadingDialog();
                    showErrorDialog(exception);
                }
            });
            downloadTask.execute();
        }

        private void dismissDownloadingDialog() {
            dismissDialog(downloadingMessageId, dialogProvider);
        }

        private void dismissInstallingDialog() {
            dismissDialog(installingMessageId, dialogProvider);
        }

        /**
         * Catching the exception lets the caller go on to show the error dialog or finish the
         * install even when dismissal fails.
         */
        private void dismissDialog(int dialogId, DialogProvider dialogProvider) {
            try {
                dialogProvider.dismissDialog(dialogId);
            } catch (IllegalArgumentException e) {
                // the dialog may no longer be attached; just log it
                Timber.tag("eltemps-app").d("Can't close dialog:" + e.getMessage());
            }
        }

        /**
         * Verifies installed theme and runs callback
         */
        private void verifyInstallation() throws OperationException {
            if (isThemeInstalled(theme.getName())) {
                Timber.tag("eltemps-app").i("Theme " + theme.getName() + " correctly downloaded and installed");

                if (onInstalled != null) {
                    onInstalled.onThemeInstalled();
                }
            } else {
                throw new OperationException("Theme installation verification failed. Theme isn't correctly installed");
            }
        }

        /**
         * Shows the installing dialog, then prepares the theme directory. A missing directory is
         * created, and an existing one has each direct child deleted so that files left from an
         * older copy don't count toward the file-count check.
         */
        private void unzipAndInstall()
                throws OperationException {

            Timber.tag("eltemps-app").i("Start installing theme " + theme.getName());

            dialogProvider.showDialog(installingMessageId);

            UnzipTask unzipTask = unzipTaskProvider.get();
            unzipTask.setZipFile(downloadedThemeFile);
            File themeDir = theme.getThemeDir();
            if (!themeDir.exists()) {
                // The installing dialog is dismissed here because the caller's catch only shows
                // the error and would leave it open.
                if (!themeDir.mkdirs()) {
                    dismissInstallingDialog();
                    throw new OperationException("Can't create theme directory " + themeDir.getAbsolutePath());
                }
            } else {
                // delete all existing files and then extract
                File[] files = themeDir.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
            unzipTask.setDestinationDir(themeDir);
            unzipTask.addTaskListener(new TaskListenerAdapter<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // The temp zip is removed before verification. The installed callback runs
                    // before the installing dialog is dismissed, and a failed verification still
                    // dismisses it in the catch.
                    try {
                        downloadedThemeFile.deleteOnExit();
                        downloadedThemeFile.delete();

                        Timber.tag("eltemps-app").d("Theme " + theme.getName() + " has been installed. Verification pending.");

                        verifyInstallation();

                        dismissInstallingDialog();
                    } catch (OperationException e) {
                        dismissInstallingDialog();
                        showErrorDialog(e);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    dismissInstallingDialog();
                    showErrorDialog(exception);
                }
            });
            unzipTask.execute();
        }

        /**
         * Logs the failure and picks the network message for NetworkException and the generic
         * message otherwise. Retry restarts the whole download; Cancel only closes the dialog.
         */
        private void showErrorDialog(Exception exception) {
            ErrorUtils.logError(exception, null, "Error downloading/Installing theme");
            int msgId;
            if (exception instanceof NetworkException) {
                msgId = R.string.wpredconf_network_error_download_theme;
            } else {
                msgId = R.string.wpredconf_error_download_theme;
            }

            MessageUtils.createDialog(activityContext, msgId)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            retryDownload();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Runs again on this same manager with its stored arguments, so each field is overwritten
         * with the value it already holds.
         */
        private void retryDownload() {
            downloadTheme(theme, dialogProvider, activityContext, downloadingMessageId,
                    installingMessageId, onInstalled);
        }
    }
}
