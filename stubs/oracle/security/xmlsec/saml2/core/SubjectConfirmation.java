package oracle.security.xmlsec.saml2.core;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 SubjectConfirmation.
 */
public class SubjectConfirmation extends SAMLElement {
  SubjectConfirmation(Element element) {
    super(element);
  }

  public SubjectConfirmationData getSubjectConfirmationData() {
    return child("SubjectConfirmationData", SubjectConfirmationData::new);
  }
}
