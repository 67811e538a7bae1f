package oracle.security.xmlsec.saml2.core;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 AuthnContext.
 */
public class AuthnContext extends SAMLElement {
  AuthnContext(Element element) {
    super(element);
  }

  public String getAuthnContextDeclRef() {
    return child("AuthnContextDeclRef", Element::getTextContent);
  }
}
