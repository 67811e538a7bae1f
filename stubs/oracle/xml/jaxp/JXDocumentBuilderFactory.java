package oracle.xml.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Stand-in for the XML parser factory that the assertion code asks for by name: it hands on to the
 * JDK's default factory, namespace-aware.
 */
public class JXDocumentBuilderFactory extends DocumentBuilderFactory {
  private final DocumentBuilderFactory delegate = DocumentBuilderFactory.newInstance();

  public JXDocumentBuilderFactory() {
    setNamespaceAware(true);
  }

  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    delegate.setNamespaceAware(isNamespaceAware());
    return delegate.newDocumentBuilder();
  }

  public void setAttribute(String name, Object value) {
    delegate.setAttribute(name, value);
  }

  public Object getAttribute(String name) {
    return delegate.getAttribute(name);
  }

  public void setFeature(String name, boolean value) throws ParserConfigurationException {
    delegate.setFeature(name, value);
  }

  public boolean getFeature(String name) throws ParserConfigurationException {
    return delegate.getFeature(name);
  }
}
