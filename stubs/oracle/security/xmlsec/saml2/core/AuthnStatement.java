/*
 * Reads the AuthnInstant time and the first AuthnContext child.
 */
package oracle.security.xmlsec.saml2.core;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 AuthnStatement.
 */
public class AuthnStatement extends SAMLElement {
  AuthnStatement(Element element) {
    super(element);
  }

  public Date getAuthnInstant() {
    return dateAttribute("AuthnInstant");
  }

  public AuthnContext getAuthnContext() {
    return child("AuthnContext", AuthnContext::new);
  }
}
