/*
 * Builds SAML 2.0 assertion XML as text and signs it with the private key from the test JKS store,
 * so the validation code meets a real signature. xml fills every field the readers check with
 * fixed values and puts the validity bounds in hours around the current time. sign parses that
 * text, signs the Assertion element in place and serialises the document back to a string, taking
 * the key from keyStore, which reloads the store from its file on each call.
 */
package oracle.security.wls.oam.util;

import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Builds SAML 2.0 user assertions and signs them with the key pair of the test key store.
 */
public class SignedAssertions {
  /** JKS key store made with keytool; its private key entry is the OAM signing key. */
  public static final String KEY_STORE = "src/test/resources/oam-keystore.jks";
  /**
   * Milliseconds in an hour, typed long so that hours * HOUR is computed in long arithmetic.
   */
  private static final long HOUR = 3600000L;

  public static KeyStore keyStore() throws Exception {
    KeyStore keyStore = KeyStore.getInstance("JKS");
    // A null password still loads the entries but skips the store's integrity check; the private
    // key needs its own password in sign.
    try (FileInputStream in = new FileInputStream(KEY_STORE)) {
      keyStore.load(in, null);
    }
    return keyStore;
  }

  /**
   * An assertion for that NameID (and SPProvidedID unless null), valid from validFromHours to
   * validToHours around now, with extra attributes given as name and value pairs.
   */
  public static String xml(String nameId, String spProvidedId, int validFromHours, int validToHours,
      String... attributes) {
    // now feeds both the ID and the time stamps. The ID gets an id- prefix because an XML ID
    // cannot start with a digit. For example, validFromHours -1 and validToHours 1 put NotBefore
    // an hour before now and NotOnOrAfter an hour after it.
    long now = System.currentTimeMillis();
    StringBuilder xml = new StringBuilder()
        .append("<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" Version=\"2.0\" ID=\"id-")
        .append(now).append("\" IssueInstant=\"").append(time(now)).append("\"><saml:Issuer>oam-test</saml:Issuer>")
        .append("<saml:Subject><saml:NameID Format=\"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName\"")
        .append(" NameQualifier=\"people\"")
        .append(spProvidedId == null ? "" : " SPProvidedID=\"" + spProvidedId + "\"").append(">").append(nameId)
        .append("</saml:NameID><saml:SubjectConfirmation Method=\"urn:oasis:names:tc:SAML:2.0:cm:bearer\">")
        .append("<saml:SubjectConfirmationData Address=\"127.0.0.1\"/></saml:SubjectConfirmation></saml:Subject>")
        .append("<saml:Conditions NotBefore=\"").append(time(now + validFromHours * HOUR))
        .append("\" NotOnOrAfter=\"").append(time(now + validToHours * HOUR)).append("\"/>")
        .append("<saml:AuthnStatement AuthnInstant=\"").append(time(now))
        .append("\"><saml:AuthnContext><saml:AuthnContextDeclRef>LDAPScheme</saml:AuthnContextDeclRef>")
        .append("</saml:AuthnContext></saml:AuthnStatement><saml:AttributeStatement>");
    // The session id, authentication strength and last-active time are written first, then the
    // caller's pairs in the same Attribute form; an odd count of extra attributes throws at
    // pairs[i + 1].
    String[] session = { OAMIdentityAssertion.SESSIONID_URI, "session-1", OAMIdentityAssertion.AUTHSTRENGTH_URI, "2",
        OAMIdentityAssertion.TIMELASTACTIVE_URI, time(now) };
    for (String[] pairs : Arrays.asList(session, attributes)) {
      for (int i = 0; i < pairs.length; i += 2) {
        xml.append("<saml:Attribute Name=\"").append(pairs[i]).append("\"><saml:AttributeValue>").append(pairs[i + 1])
            .append("</saml:AttributeValue></saml:Attribute>");
      }
    }
    return xml.append("</saml:AttributeStatement></saml:Assertion>").toString();
  }

  /**
   * The assertion with an enveloped RSA-SHA256 signature after its Issuer.
   */
  public static String sign(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // The DOM signature API works on namespaced nodes, so the parser must be namespace aware.
    Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    Element assertion = doc.getDocumentElement();
    // Marks ID as an XML ID attribute so the #id reference below resolves to this element; a parse
    // without a schema does not know which attribute is the ID.
    assertion.setIdAttributeNS(null, "ID", true);
    XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
    // The enveloped transform keeps the Signature element out of its own digest. Exclusive
    // canonicalization then fixes the byte form, so the digest does not depend on how the XML is
    // serialised.
    Reference reference = signatures.newReference("#" + assertion.getAttribute("ID"),
        signatures.newDigestMethod(DigestMethod.SHA256, null),
        Arrays.asList(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
            signatures.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null);
    SignedInfo signedInfo = signatures.newSignedInfo(
        signatures.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
        signatures.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
        Collections.singletonList(reference));
    // Alias oam.assertion.cert and key password changeit must match the store's private key entry;
    // an unknown alias gives null and a wrong password throws.
    PrivateKey key = (PrivateKey) keyStore().getKey("oam.assertion.cert", "changeit".toCharArray());
    // The Signature goes before Assertion's second child. xml writes no whitespace, so that child
    // is Subject and the Signature lands right after Issuer, where SAML's schema requires it.
    signatures.newXMLSignature(signedInfo, null).sign(
        new DOMSignContext(key, assertion, assertion.getFirstChild().getNextSibling()));
    StringWriter out = new StringWriter();
    // The default identity transform adds no indentation; extra whitespace inside Assertion would
    // change its canonical form and break the signature.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
    return out.toString();
  }

  private static String time(long millis) {
    // A new format on each call, because SimpleDateFormat is not thread-safe. UTC with a literal Z
    // gives the xsd:dateTime form that SAML time attributes use.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }
}
