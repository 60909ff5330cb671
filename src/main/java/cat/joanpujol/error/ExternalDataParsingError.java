package cat.joanpujol.error;

/** Parsing data of external entity error. THis an unexpected problem that should be reported. */
public class ExternalDataParsingError extends OperationException {
  /**
   * Marked reportable from construction, so callers never need to set it.
   */
  public ExternalDataParsingError(final String message, final Throwable cause) {
    super(message, cause);
    setReportable(true);
  }

  public ExternalDataParsingError(final String message) {
    super(message);
    setReportable(true);
  }
}
