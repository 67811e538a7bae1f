package oracle.security.wls.oam.util;

import java.util.ListResourceBundle;

/**
 * Messages that Util.getMessage looks up; a key may add a KEY.MSGID row for its message id.
 */
@SuppressWarnings("serial")
public class OAMProviderResourceBundle extends ListResourceBundle {

  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * {key, text} rows; no caller in this library looks a key up yet.
   */
  private static final Object[][] m_contents = {};
}
