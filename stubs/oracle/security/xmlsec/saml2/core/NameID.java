/*
 * Reads a NameID's text and its attributes, null where an attribute is absent.
 */
package oracle.security.xmlsec.saml2.core;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 NameID.
 */
public class NameID extends SAMLElement {
  NameID(Element element) {
    super(element);
  }

  public String getValue() {
    return element.getTextContent();
  }

  public String getFormat() {
    return attribute("Format");
  }

  public String getNameQualifier() {
    return attribute("NameQualifier");
  }

  public String getSPProvidedID() {
    return attribute("SPProvidedID");
  }
}
