package cat.joanpujol.android.util.task;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Runs call() on a background thread and hands the outcome to hooks that run on the main thread:
 * onSuccess with the result, onInterrupted when the call was interrupted, onException for any
 * other failure (also one thrown by onSuccess), and onFinally after any of them.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResultT result = null;
                Exception failure = null;
                try {
                    result = call();
                } catch (Exception e) {
                    failure = e;
                }
                final ResultT finalResult = result;
                final Exception finalFailure = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(finalResult, finalFailure);
                    }
                });
            }
        });
    }

    private void deliver(ResultT result, Exception failure) {
        try {
            if (failure == null) {
                try {
                    onSuccess(result);
                } catch (Exception e) {
                    onException(e);
                }
            } else if (failure instanceof InterruptedException || failure instanceof InterruptedIOException) {
                onInterrupted(failure);
            } else {
                onException(failure);
            }
        } finally {
            onFinally();
        }
    }

    protected void onSuccess(ResultT result) throws Exception {
    }

    /** An interruption is handled as any other failure unless overridden. */
    protected void onInterrupted(Exception e) {
        onException(e);
    }

    protected void onException(Exception e) throws RuntimeException {
        Timber.e(e, "Exception in background task");
    }

    protected void onFinally() throws RuntimeException {
    }
}
