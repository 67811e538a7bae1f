package oracle.security.xmlsec.saml2.core;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 SubjectConfirmationData.
 */
public class SubjectConfirmationData extends SAMLElement {
  SubjectConfirmationData(Element element) {
    super(element);
  }

  public String getAddress() {
    return attribute("Address");
  }
}
