package cat.joanpujol.error;

/**
 * An error that indicates that there is some bug in the code.
 */
public class BugException extends RuntimeException {
  /**
   * Unchecked, so it can be thrown without a throws clause.
   */
  public BugException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public BugException(final String message) {
    super(message);
  }
}
