/*
 * Wraps a SAML 2.0 assertion from OAM and copies its subject, authentication, issuer and attribute
 * values into fields, once, at construction. The String constructor parses the XML first, with an
 * entity resolver that returns empty input. Both constructors then hand the root element to init,
 * which reads only the first authentication statement, the first subject confirmation and the
 * first attribute statement. Three session attributes are picked out by URI, and every other
 * attribute goes into a name-to-text map. The getters only return what init stored.
 */
package oracle.security.wls.oam.util;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import oracle.security.xmlsec.saml2.core.Assertion;
import oracle.security.xmlsec.saml2.core.Attribute;
import oracle.security.xmlsec.saml2.core.AttributeStatement;
import oracle.security.xmlsec.saml2.core.AuthnStatement;
import oracle.security.xmlsec.saml2.core.NameID;
import oracle.security.xmlsec.saml2.core.SubjectConfirmation;
import oracle.security.xmlsec.saml2.core.SubjectConfirmationData;
import oracle.security.xmlsec.util.XMLUtils;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class OAMIdentityAssertion {
  // Some constants
  public static final String TOKEN_TYPE = "urn:oracle:oam:user:assertion:1.0";
  public static final String SST_FORMAT_VERSION = "1.0";
  public static final String SESSIONID_URI = "urn:oasis:names:tc:SAML:2.0:profiles:session:sessionId";
  public static final String AUTHSTRENGTH_URI = "urn:oasis:names:tc:SAML:2.0:profiles:session:authenticationStrength";
  public static final String TIMELASTACTIVE_URI = "urn:oasis:names:tc:SAML:2.0:profiles:session:timeLastActive";
  /**
   * No attribute is matched against this URI in init, so an attribute carrying it ends up in the
   * attribute map like any other.
   */
  public static final String TOKENFORMATVERSION_URI = "urn:oasis:names:tc:SAML:2.0:profiles:session:tokenFormatVersion";

  private static final String XDK_JAXP_PROVIDER_CLASS_NAME = "oracle.xml.jaxp.JXDocumentBuilderFactory";

  /**
   * The String constructor sets this before init runs, so the exact input text is kept; for the
   * Element constructor it stays null until init serializes the assertion.
   */
  private String token = null;

  private String sessionId;
  private String nameIdentifier;
  private String nameIdentifierFormat;
  private String nameIdentifierRealm;
  private String issuerName;
  private String assertionId;
  private Date issueInstant;
  private Date authInstant;
  private String authStrength;
  private String tokenFormatVersion;
  private Date timeLastActive;
  private String spProvidedId;
  private String clientIP;
  private String authClass;
  private Map<String, String> attrMap;

  /**
   * Kept so that OAMIdentityAssertionUtil can verify the signature and read the Conditions later,
   * through getAssertion.
   */
  private Assertion assertion;

  private void init(Element xmlToken) {
    assertion = new Assertion(xmlToken);

    assertionId = assertion.getID();

    // init expects at least one AuthnStatement; with none, get(0) throws, and the String
    // constructor turns that into a DOMException.
    authInstant = ((AuthnStatement) assertion.getAuthnStatements().get(0)).getAuthnInstant();

    authClass = ((AuthnStatement) assertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextDeclRef();

    // The subject identifier is cast to NameID, so a subject identified any other way fails here.
    nameIdentifier = ((NameID) assertion.getSubject().getSubjectNameIdentifier()).getValue();
    nameIdentifierFormat = ((NameID) assertion.getSubject().getSubjectNameIdentifier()).getFormat();
    nameIdentifierRealm = ((NameID) assertion.getSubject().getSubjectNameIdentifier()).getNameQualifier();
    spProvidedId = ((NameID) assertion.getSubject().getSubjectNameIdentifier()).getSPProvidedID();

    // Only the first subject confirmation is read, and its Address becomes the client IP.
    SubjectConfirmationData scData = ((SubjectConfirmation) assertion.getSubject().getSubjectConfirmations().get(0))
      .getSubjectConfirmationData();
    clientIP = scData.getAddress();
    issuerName = assertion.getIssuer().getIDName();
    issueInstant = assertion.getIssueInstant();

    tokenFormatVersion = SST_FORMAT_VERSION;

    // Any attribute statements after the first are ignored.
    AttributeStatement attrStatement = (AttributeStatement) assertion.getAttributeStatements().get(
      0);
    // Created even when there are no attributes, so getAttributes returns a non-null map once init
    // has succeeded.
    attrMap = new HashMap();

    List attrs = attrStatement.getAllAttributes();
    // With no attributes, sessionId, authStrength and timeLastActive stay null.
    if ((attrs != null) && (!attrs.isEmpty())) {
      for (Iterator i = attrs.iterator(); i.hasNext();) {
        Attribute attr = (Attribute) i.next();

        //Get the specific attributes
        if (attr.getName().equals(SESSIONID_URI)) {
          // Only the first value of each attribute is used; the session id is read as a value
          // string, while the other attributes are read as DOM node text.
          sessionId = attr.getAttributeValueStrings()[0];
        } else if (attr.getName().equals(AUTHSTRENGTH_URI)) {
          authStrength = ((Node) attr.getAttributeValues().get(0)).getTextContent();
        } else if (attr.getName().equals(TIMELASTACTIVE_URI)) {
          // The text is read as an XML dateTime.
          timeLastActive = XMLUtils.parseDateTime(((Node) attr.getAttributeValues().get(0)).getTextContent());
        } else {
          // A later attribute with the same name overwrites an earlier one in the map.
          attrMap.put(attr.getName(), ((Node) attr.getAttributeValues().get(0)).getTextContent());
        }

      }

    }

    try {
      // Keeps the text given to the String constructor rather than a re-serialized form.
      if (token == null) {
        token = assertion.toStringXML();
      }
    } catch (TransformerException te) {
      // Only the Element constructor reaches this serialization, so this unchecked exception goes
      // straight to its caller.
      throw new IllegalStateException(te);
    }
  }

  public OAMIdentityAssertion(String xmlToken) {
    try {
      // Set before parsing so that init keeps this text as the token value.
      token = xmlToken;
      // Asks for the XDK factory by class name; with a null class loader, JAXP loads it through
      // the thread context class loader.
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance(
        XDK_JAXP_PROVIDER_CLASS_NAME, null);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // Never resolve external entities of the untrusted token
      docBuilder.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      // The string is encoded as UTF-8 bytes, and the parser decodes them using those bytes and
      // any XML declaration.
      Document doc = docBuilder.parse(new ByteArrayInputStream(xmlToken.getBytes("UTF-8")));

      init(doc.getDocumentElement());
    } catch (Exception e) {
      // Parse errors and failures inside init all end up as this one DOMException with code
      // SYNTAX_ERR.
      throw new DOMException(DOMException.SYNTAX_ERR, "Error parsing xml string");
    }
  }

  /**
   * There is no try/catch here, so anything init throws reaches the caller as is, not as a
   * DOMException.
   */
  public OAMIdentityAssertion(Element xmlToken) {
    init(xmlToken);
  }

  /**
   * Package-private and typed as Object; OAMIdentityAssertionUtil casts the result back to
   * Assertion.
   */
  Object getAssertion() {
    return assertion;
  }

  public String getType() {
    return TOKEN_TYPE;
  }

  public String getTokenFormatVersion() {
    return tokenFormatVersion;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getNameID() {
    return nameIdentifier;
  }

  public String getNameIDFormat() {
    return nameIdentifierFormat;
  }

  public String getSPProvidedID() {
    return spProvidedId;
  }

  public String getNameIDRealm() {
    return nameIdentifierRealm;
  }

  public String getClientIP() {
    return clientIP;
  }

  public String getIssuer() {
    return issuerName;
  }

  public Date getIssueInstant() {
    return issueInstant;
  }

  public Date getAuthenticationInstant() {
    return authInstant;
  }

  public String getAuthenticationStrength() {
    return authStrength;
  }

  public String getAuthenticationClass() {
    return authClass;
  }

  public Date getTimeLastActive() {
    return timeLastActive;
  }

  public String getAssertionID() {
    return assertionId;
  }

  /**
   * Returns the internal map itself, so changes a caller makes show up in later calls.
   */
  public Map<String, String> getAttributes() {
    return attrMap;
  }

  /**
   * Either the text given to the String constructor or the assertion serialized by init.
   */
  public String getStringValue() {
    return token;
  }
}
