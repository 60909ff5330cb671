/*
 * An OperationException for network failures. Both setReportable and withReportable return the
 * same object, which can be used as a NetworkException in chained calls.
 */
package cat.joanpujol.error;

public class NetworkException extends OperationException {

  public NetworkException(final String message, final Throwable cause) {
    super(message, cause);
  }

  @Override
  public OperationException setReportable(boolean reportable) {
    return withReportable(reportable);
  }

  public NetworkException(final String message) {
    super(message);
  }

  public NetworkException withReportable(boolean reportable) {
    // The call goes to super so that it does not loop back through the setReportable override.
    return (NetworkException) super.setReportable(reportable);
  }
}
