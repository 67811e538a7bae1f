/*
 * Reads the first NameID child and all SubjectConfirmation children.
 */
package oracle.security.xmlsec.saml2.core;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 Subject.
 */
public class Subject extends SAMLElement {
  Subject(Element element) {
    super(element);
  }

  public NameID getSubjectNameIdentifier() {
    return child("NameID", NameID::new);
  }

  public List<SubjectConfirmation> getSubjectConfirmations() {
    return children("SubjectConfirmation", SubjectConfirmation::new);
  }
}
