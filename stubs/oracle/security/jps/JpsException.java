package oracle.security.jps;

/**
 * Stand-in for the security platform's checked exception.
 */
public class JpsException extends Exception {
  public JpsException(String message) {
    super(message);
  }
}
