/*
 * Reads an Attribute's Name and its AttributeValue children, either as nodes or as their text.
 */
package oracle.security.xmlsec.saml2.core;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the XML security library's SAML 2.0 Attribute.
 */
public class Attribute extends SAMLElement {
  Attribute(Element element) {
    super(element);
  }

  public String getName() {
    return attribute("Name");
  }

  /**
   * The AttributeValue elements.
   */
  public List<Node> getAttributeValues() {
    return children("AttributeValue", e -> (Node) e);
  }

  public String[] getAttributeValueStrings() {
    List<String> values = children("AttributeValue", Element::getTextContent);
    return values.toArray(new String[values.size()]);
  }
}
