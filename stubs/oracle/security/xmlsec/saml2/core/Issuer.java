package oracle.security.xmlsec.saml2.core;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 Issuer.
 */
public class Issuer extends SAMLElement {
  Issuer(Element element) {
    super(element);
  }

  public String getIDName() {
    return element.getTextContent();
  }
}
