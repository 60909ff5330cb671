package cat.joanpujol.error;

/** Base of the application's checked exceptions: tells whether the error must be reported. */
public class BaseException extends Exception {
  private boolean reportable;

  private String detailedReport;

  public BaseException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public BaseException(final String message) {
    super(message);
  }

  protected void setReportableFlag(final boolean value) {
    reportable = value;
  }

  public boolean isReportable() {
    return reportable;
  }

  /** Extra information for the crash report, or null. */
  public String getDetailedReport() {
    return detailedReport;
  }
}
