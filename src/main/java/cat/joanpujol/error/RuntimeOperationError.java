package cat.joanpujol.error;

/**
 * An Exception to be used in Runtime in case an exception should not be thrown. i.e. on interface
 * methods not allowing thrown exceptions.
 */
public class RuntimeOperationError extends RuntimeException {
  /**
   * Keeps the cause so the wrapped checked exception's stack trace survives.
   */
  public RuntimeOperationError(final String message, final Throwable cause) {
    super(message, cause);
  }

  public RuntimeOperationError(final String message) {
    super(message);
  }
}
