/*
 * Turns throwables into text and logs them. getErrorMessage and getUserMessage build messages from
 * a UserAwareException's user message and detailed report, the raw exception message, or a
 * localized unexpected-error string. Every logError overload leads to the three-argument form,
 * which writes to Timber and sends reportable BaseExceptions to Firebase Crashlytics.
 */
package cat.joanpujol.error;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/** Utility class for manage errors. */
public class ErrorUtils {
  public static String getErrorMessage(
      Throwable e, Context context, boolean includeExceptionMessage) {
    // Example: a UserAwareException whose user message is "No connection", with no report and
    // includeExceptionMessage true, yields "No connection: " followed by e.getMessage().
    String message = null;
    if (e instanceof UserAwareException) {
      UserAwareException userAwareException = (UserAwareException) e;
      message = userAwareException.getUserMessage();

      String detailedReport = userAwareException.getDetailedReport();
      if (detailedReport != null) {
        message += "\nDetailed report:" + detailedReport;
      }
    }

    if (includeExceptionMessage) {
      if (message == null) {
        message = e.getMessage();
      } else {
        message += ": " + e.getMessage();
      }
    } else if (message == null && context != null) {
      message = context.getResources().getString(R.string.error_unnexpected);
    }
    return message;
  }

  public static String getUserMessage(
      Throwable exception, Context context) {
    String userMessage = null;
    if (exception instanceof UserAwareException) {
      userMessage = ((UserAwareException) exception).getUserMessage();
    }

    // Unlike getErrorMessage, this dereferences context whenever no user message is found, so
    // context must be non-null in that case.
    if (userMessage == null) {
      userMessage = context.getResources().getString(R.string.error_unnexpected);
    }
    return userMessage;
  }

  public static void logError(Exception e) {
    // A null context is enough here because the three-argument form always asks for the exception
    // message and never needs the localized fallback.
    logError(e, null);
  }

  /** Log error on Logcat and optional FireBase's crash reporter. */
  public static void logError(
      Throwable exception, Context context) {
    logError(exception, context, null);
  }

  /** Log exception with an extra detail message. */
  public static void logError(
      Throwable exception,
      Context context,
      String messageDetail) {

    // Example: detail "Loading forecast" gives "Loading forecast: " in front of the composed error
    // message.
    String errorMessage = (messageDetail != null ? messageDetail + ": " : "");
    errorMessage += getErrorMessage(exception, context, true);

    Timber.e(exception, errorMessage);

    // Every exception is written to Timber. Only BaseException subclasses flagged reportable also
    // reach Crashlytics.
    if (exception instanceof BaseException) {
      BaseException baseException = (BaseException) exception;

      if (baseException.isReportable()) {
        String detailMessage = baseException.getDetailedReport();
        if (StringUtils.isNotBlank(detailMessage)) {
          // The detailed report is logged before recordException so that this line comes before
          // the recorded exception in Crashlytics.
          FirebaseCrashlytics.getInstance().log("Detailed Exception report:" + detailMessage);
        }
        FirebaseCrashlytics.getInstance().recordException(exception);
      }
    }
  }
}
