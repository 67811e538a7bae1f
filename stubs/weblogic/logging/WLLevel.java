package weblogic.logging;

import java.util.logging.Level;

/**
 * Stand-in for the application server's log levels: DEBUG below INFO, ERROR and ALERT above
 * WARNING. INFO and WARNING are the inherited java.util.logging levels.
 */
public class WLLevel extends Level {
  public static final Level DEBUG = new WLLevel("DEBUG", 500);
  public static final Level ERROR = new WLLevel("ERROR", 980);
  public static final Level ALERT = new WLLevel("ALERT", 1010);

  protected WLLevel(String name, int value) {
    super(name, value);
  }
}
