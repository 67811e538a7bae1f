package oracle.security.xmlsec.util;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Stand-in for the XML security library's utilities.
 */
public class XMLUtils {
  /**
   * Reads an xs:dateTime such as 2026-01-01T10:00:00Z.
   */
  public static Date parseDateTime(String dateTime) {
    try {
      return DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.trim()).toGregorianCalendar().getTime();
    } catch (DatatypeConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }
}
