package oracle.security.xmlsec.saml2.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import oracle.security.xmlsec.util.XMLUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in base of the SAML 2.0 readers in this package: a read-only view of one element of the
 * urn:oasis:names:tc:SAML:2.0:assertion namespace.
 */
abstract class SAMLElement {
  static final String SAML_NS = "urn:oasis:names:tc:SAML:2.0:assertion";
  final Element element;

  SAMLElement(Element element) {
    this.element = element;
  }

  /**
   * The child elements of that name, in document order, each wrapped.
   */
  <T> List<T> elements(String namespace, String localName, Function<Element, T> wrap) {
    List<T> found = new ArrayList<T>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && namespace.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
        found.add(wrap.apply((Element) n));
      }
    }
    return found;
  }

  <T> List<T> children(String localName, Function<Element, T> wrap) {
    return elements(SAML_NS, localName, wrap);
  }

  /**
   * The first such child, or null.
   */
  <T> T child(String localName, Function<Element, T> wrap) {
    return first(children(localName, wrap));
  }

  static <T> T first(List<T> found) {
    return found.isEmpty() ? null : found.get(0);
  }

  String attribute(String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  Date dateAttribute(String name) {
    String value = attribute(name);
    return (value == null) ? null : XMLUtils.parseDateTime(value);
  }
}
