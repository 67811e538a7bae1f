package weblogic.servlet;

import javax.servlet.UnavailableException;

/**
 * Stand-in for the application server's exception that takes a filter out of service.
 */
public class FilterUnavailableException extends UnavailableException {
  public FilterUnavailableException(String message) {
    super(message);
  }
}
