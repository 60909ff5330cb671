package cat.joanpujol.error;

/** An exception that is thrown during certain operations. It extends from UserAwareException. */
public class OperationException extends UserAwareException {
  public OperationException(final String message, final Throwable cause) {
    super(message, cause);
  }

  /**
   * Returns OperationException instead of UserAwareException so chaining keeps the narrower type.
   */
  public OperationException setReportable(boolean reportable) {
    super.setReportable(reportable);
    return this;
  }

  /** Marks an error that the user's situation causes, not a fault of the program: it is not reported. */
  public OperationException setUserError(boolean userError) {
    return setReportable(!userError);
  }

  public OperationException(final String message) {
    super(message);
  }
}
