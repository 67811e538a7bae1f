/*
 * Wraps a SAML 2.0 Assertion element after checking its namespace and local name, and reads its
 * ID, issue time and child elements through the base-class helpers; verify finds the first
 * ds:Signature child, marks the ID attribute as a DOM ID so the reference can resolve, and
 * validates with the JDK.
 */
package oracle.security.xmlsec.saml2.core;

import java.io.StringWriter;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.security.xmlsec.dsig.VerifyException;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 Assertion: reads a saml:Assertion element and
 * checks its enveloped XML signature with the JDK's javax.xml.crypto.dsig.
 */
public class Assertion extends SAMLElement {
  public Assertion(Element element) {
    super(element);
    if (!SAML_NS.equals(element.getNamespaceURI()) || !"Assertion".equals(element.getLocalName())) {
      throw new IllegalArgumentException("not a SAML 2.0 Assertion: " + element.getNodeName());
    }
  }

  public String getID() {
    return attribute("ID");
  }

  public Date getIssueInstant() {
    return dateAttribute("IssueInstant");
  }

  public Issuer getIssuer() {
    return child("Issuer", Issuer::new);
  }

  public Subject getSubject() {
    return child("Subject", Subject::new);
  }

  public List<AuthnStatement> getAuthnStatements() {
    return children("AuthnStatement", AuthnStatement::new);
  }

  public List<AttributeStatement> getAttributeStatements() {
    return children("AttributeStatement", AttributeStatement::new);
  }

  public Conditions getConditions() {
    return child("Conditions", Conditions::new);
  }

  public String toStringXML() throws TransformerException {
    StringWriter out = new StringWriter();
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.transform(new DOMSource(element), new StreamResult(out));
    return out.toString();
  }

  /**
   * True only where the ds:Signature directly inside this assertion references the assertion by
   * its ID and passes core validation with the key; false where it fails or is absent.
   */
  public boolean verify(PublicKey key) throws VerifyException {
    Element signatureElement = first(elements(XMLSignature.XMLNS, "Signature", e -> e));
    if (signatureElement == null || getID() == null) {
      return false;
    }
    element.setIdAttributeNS(null, "ID", true);
    DOMValidateContext context = new DOMValidateContext(key, signatureElement);
    try {
      XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
      for (Object reference : signature.getSignedInfo().getReferences()) {
        if (!("#" + getID()).equals(((Reference) reference).getURI())) {
          return false;
        }
      }
      return signature.validate(context);
    } catch (MarshalException | XMLSignatureException e) {
      throw new VerifyException(e);
    }
  }
}
