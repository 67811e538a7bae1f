package oracle.security.xmlsec.saml2.core;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for the XML security library's SAML 2.0 AttributeStatement.
 */
public class AttributeStatement extends SAMLElement {
  AttributeStatement(Element element) {
    super(element);
  }

  public List<Attribute> getAllAttributes() {
    return children("Attribute", Attribute::new);
  }
}
