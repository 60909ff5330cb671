/*
 * Timber tree that always sends messages to logcat through DebugTree. When file logging is
 * switched on, it also adds a timestamped line to the Crashlytics log, reports any attached
 * throwable, and appends the line plus its stack trace to a UTF-8 file in the app's files
 * directory. The writer is opened lazily on the first message after enabling and kept open across
 * calls. After a write error it is dropped, so the next message reopens it. log is synchronized,
 * so threads share the writer one at a time.
 */
package cat.joanpujol.android.util;

import android.content.Context;
import android.util.Log;

import cat.joanpujol.error.BaseException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class ExtendedDebugTimberTree extends Timber.DebugTree {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static ThreadLocal<SimpleDateFormat> timestampFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };
    private String tag;
    private File logFile;
    /**
     * Volatile, so a toggle made on another thread is seen by the next log call without taking the
     * lock.
     */
    private volatile boolean fileLoggingEnabled;
    private Writer writer;

    public ExtendedDebugTimberTree(Context context, String tag, String logFileName) {
        super();
        this.logFile = getLogFile(context, logFileName);
        this.tag = tag;
        Timber.tag(tag).i("Will log to " + logFile.getAbsolutePath());
    }

    /**
     * Reports to crashlytics concrete information about exceptions
     *
     * @param throwable Throwable to handle
     */
    public static void reportToCrashlytics(Throwable throwable) {
        if (throwable != null) {
            // A BaseException, whether thrown itself or found as the direct cause, decides through
            // its own isReportable. Its detailed report is logged first, and in the cause case the
            // outer throwable is the one recorded. Any other throwable is recorded unless it is an
            // interruption or a timeout.
            if (throwable instanceof BaseException) {
                BaseException be = (BaseException) throwable;
                if (StringUtils.isNotBlank(be.getDetailedReport())) {
                    FirebaseCrashlytics.getInstance().log("Detailed Exception report:" + be.getDetailedReport());
                }
                if (be.isReportable()) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }
            } else if (throwable.getCause() instanceof BaseException) {
                BaseException be = (BaseException) throwable.getCause();
                if (StringUtils.isNotBlank(be.getDetailedReport())) {
                    FirebaseCrashlytics.getInstance().log("Detailed Exception report:" + be.getDetailedReport());
                }
                if (be.isReportable()) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }
            } else if (isReportable(throwable)) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    private static boolean isReportable(Throwable throwable) {
        return !(throwable instanceof InterruptedException)
                && !(throwable instanceof InterruptedIOException)
                && !(throwable instanceof TimeoutException);
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, message, t);

        String timestampMessage = formatMessage(priority, tag, message);
        // The flag gates both Crashlytics and the file below.
        if (fileLoggingEnabled) {
            FirebaseCrashlytics.getInstance().log(timestampMessage);
            reportToCrashlytics(t);
        }

        // If file logging is off or the file cannot be opened, the message has still reached
        // logcat through super.log.
        if (!fileLoggingEnabled || !ensureWriterOpen()) {
            return;
        }

        try {
            if (t != null) {
                timestampMessage = timestampMessage + "\n.Exception:" + stackTraceToString(t);
            }

            writer.write(timestampMessage);
            writer.flush();

        } catch (IOException e) {
            // The writer is closed and nulled, so the next call to ensureWriterOpen opens a fresh
            // one in append mode.
            Log.e(this.tag, "Error logging to file", e);
            try {
                writer.close();
            } catch (IOException e1) {
            } finally {
                writer = null;
            }
        }

    }

    private String formatMessage(int priority, String tag, String message) {
        // Builds a line of the form timestamp [WARN] [tag]: message plus a newline, so each file
        // write ends its own entry.
        String timestampMessage = timestampFormat.get().format(new Date()) + " [" + priorityName(priority) + "] " +
                "[" + tag + "]: " + message + "\n";
        return timestampMessage;
    }

    private boolean ensureWriterOpen() {
        if (writer == null) {
            // open writer
            try {
                // Append mode keeps earlier entries. The start marker has no trailing newline, so
                // the first message follows it on the same line.
                writer = new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8");
                writer.write("Logging to file started at " + new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()));
            } catch (IOException e) {
                Log.e(this.tag, "Error initializing log file", e);
                return false;
            }
        }

        return true;
    }

    private String stackTraceToString(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            t.printStackTrace(printWriter);
        } catch (Throwable e) {
            // Errors from printStackTrace are logged instead of thrown, and whatever text was
            // captured is returned.
            Timber.e("Error getting stacktrace from %s = %s", t, e.getMessage());
        }
        return writer.toString();
    }

    public static File getLogFile(Context context, String fileName) {
        File logFile = context.getFileStreamPath(fileName);
        return logFile;
    }

    public void setFileLoggingEnabled(boolean enabled) {
        this.fileLoggingEnabled = enabled;
    }

    private String priorityName(int priority) {
        // Maps android.util.Log priority constants to names; any other value gives UNKNOWN.
        switch (priority) {
            case Log.DEBUG:
                return "DEBUG";
            case Log.ASSERT:
                return "ASSERT";
            case Log.INFO:
                return "INFO";
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.ERROR:
                return "ERROR";
            case Log.WARN:
                return "WARN";
            default:
                return "UNKNOWN";
        }
    }
}
