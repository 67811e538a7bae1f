package weblogic.logging;

import java.util.logging.Logger;

/**
 * Stand-in for the application server's logging helper: the server log is a java.util.logging
 * logger.
 */
public class LoggingHelper {
  public static Logger getServerLogger() {
    return Logger.getLogger("weblogic.server");
  }
}
