package com.ibm.websphere.logging;

import java.util.logging.Level;

/**
 * Stand-in for the second application server's log levels; the filter uses only the levels
 * inherited from java.util.logging.
 */
public class WsLevel extends Level {
  protected WsLevel(String name, int value) {
    super(name, value);
  }
}
