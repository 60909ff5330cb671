/*
 * Downloads a URL into a local file on a JAsyncTask. It streams the response body in 1 KB chunks
 * and publishes a 0–100 percentage, which onProgressUpdate pushes into a ProgressDialog fetched
 * from the DialogProvider. Callers set the URL and file through the setters before the task runs,
 * and the OkHttp client is filled by DownloadTask_MembersInjector, not by the constructor. A
 * non-200 status or a read failure becomes NetworkException, and a failure to open or write the
 * file becomes OperationException.
 */
package cat.joanpujol.android.util;

import android.app.ProgressDialog;

import cat.joanpujol.android.util.task.JAsyncTask;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.error.NetworkException;
import cat.joanpujol.error.OperationException;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class DownloadTask extends JAsyncTask<Void> {

    /**
     * Package-private and not final, so the generated members injector can assign it after
     * construction; call() needs it set.
     */
    OkHttpClient client;

    private URL url;
    private File file;
    private int dialogId;
    private DialogProvider dialogProvider;

    public DownloadTask(BaseApplication application) {
        super(application);
    }

    @Override
    protected void onProgressUpdate(int value) {
        super.onProgressUpdate(value);

        if (dialogProvider != null) {
            // The cast means the dialog registered under dialogId must be a ProgressDialog; a
            // missing provider or a null dialog just skips the update.
            ProgressDialog dialog = (ProgressDialog) dialogProvider.getDialog(dialogId);
            if (dialog != null) {
                dialog.setProgress(value);
            }
        }
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public Void call() throws NetworkException, OperationException {

        InputStream is = null;
        FileOutputStream fos = null;

        try {

            String urlString = url.toString();
            Request request = new Request.Builder().url(urlString).build();

            Timber.d("GET " + urlString);

            Response response = client.newCall(request).execute();

            // Any status other than 200, including other 2xx codes, counts as failure. The body is
            // closed here because the finally block only closes the stream taken later, which is
            // still null at this point.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                IOUtils.closeQuietly(response.body());
                String error = context.getResources().getString(R.string.error_network);
                throw new NetworkException(error + ": " + response.code());
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            long totalSize = response.body().contentLength();

            // number of bytes written to the file so far
            long downloadedSize = 0;

            is = response.body().byteStream();

            try {
                fos = new FileOutputStream(file);
            } catch (IOException e) {
                throw new OperationException(context.getString(R.string.error_store_data), e);
            }

            // now, read through the input buffer and write the contents to the file
            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // readChunk turns read errors into NetworkException; the loop ends once read returns
            // -1 at end of stream.
            while ((bufferLength = readChunk(is, buffer)) > 0) {

                // add the data in the buffer to the file
                try {
                    fos.write(buffer, 0, bufferLength);
                } catch (IOException e) {
                    throw new OperationException(context.getString(R.string.error_store_data), e);
                }
                downloadedSize += bufferLength;

                // report the download progress as a percentage
                if (totalSize > 0) {
                    // The totalSize > 0 guard keeps an unknown (-1) or zero length from reaching
                    // the division. For example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                    // The multiplication is done in long before the int cast.
                    publishProgress((int) (downloadedSize * 100 / totalSize));
                }

            }

            // An explicit close lets a close failure reach the IOException catch below; the later
            // closeQuietly on an already closed stream does nothing.
            fos.close();

        } catch (IOException e) {
            String error = context.getResources().getString(R.string.error_network);
            throw new NetworkException(error, e);
        } finally {
            // Runs on every exit path, so the streams are closed even when reading or writing fails.
            if (is != null) {
                IOUtils.closeQuietly(is);
            }
            IOUtils.closeQuietly(fos);
        }

        // The result of a Void task is the file on disk, so null is returned.
        return null;

    }

    private int readChunk(InputStream is, byte[] buffer) throws NetworkException {
        try {
            return is.read(buffer);
        } catch (IOException e) {
            String error = context.getResources().getString(R.string.error_network);
            throw new NetworkException(error, e);
        }
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setDialogProvider(DialogProvider dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

}
