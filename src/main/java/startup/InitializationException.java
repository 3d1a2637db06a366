package startup;

/**
 * Failed to initialize a component.
 */
public class InitializationException extends RuntimeException {

  /**
   * Creates an instance.
   */
  public InitializationException() {}

  /**
   * Creates an instance.
   */
  public InitializationException(String message) {
    super(message);
  }

  /**
   * Creates an instance.
   */
  public InitializationException(Throwable cause) {
    // AppInitializer uses this constructor to wrap both class lookup failures and any failure
    // while creating a component.
    super(cause);
  }
}
