package oracle.security.xmlsec.dsig;

/**
 * Stand-in for the XML security library's exception for a signature that cannot be processed.
 */
public class VerifyException extends Exception {
  public VerifyException(Throwable cause) {
    super(cause);
  }
}
