package oracle.security.xmlsec.saml2.core;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 Conditions.
 */
public class Conditions extends SAMLElement {
  Conditions(Element element) {
    super(element);
  }

  public Date getNotBefore() {
    return dateAttribute("NotBefore");
  }

  public Date getNotOnOrAfter() {
    return dateAttribute("NotOnOrAfter");
  }
}
