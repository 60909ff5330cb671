package cat.joanpujol.error;

public class UserAwareException extends BaseException {

  /** A custom message for the user. Optional, if not set then the message will be used */
  private String userMessage;

  public UserAwareException(final String message, final Throwable cause) {
    super(message, cause);
  }

  /**
   * Returns this so the flag can be set inline where the exception is built.
   */
  public UserAwareException setReportable(final boolean value) {
    super.setReportableFlag(value);
    return this;
  }

  /**
   * Falls back to the exception message, so this returns null only when both are null.
   */
  public String getUserMessage() {
    if (userMessage != null) {
      return userMessage;
    } else {
      return this.getMessage();
    }
  }

  public UserAwareException(final String message) {
    super(message);
  }
}
