/*
 * Static helpers that turn an OAM assertion string into an OAMIdentityAssertion, check it, and
 * read identity data from it. getOAMIdentityAssertion parses the string. validateAssertion
 * verifies the signature with the certificate stored under a fixed keystore alias, then checks the
 * assertion's time window. fetchUserIdFromAssertion picks a user id, and getIdentityContext copies
 * subject, session and selected attribute values into claims of an identity Context. None of the
 * methods here calls validateAssertion itself, so checking the assertion before trusting its user
 * id or claims is up to the caller.
 */
package oracle.security.wls.oam.util;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.security.idm.IdentityContext.Context;
import oracle.security.idm.IdentityContext.ContextException;
import oracle.security.idm.IdentityContext.DuplicateClaimException;
import oracle.security.idm.IdentityContext.UnknownClaimException;
import oracle.security.xmlsec.dsig.VerifyException;
import oracle.security.xmlsec.saml2.core.Assertion;
import oracle.security.xmlsec.saml2.core.Conditions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import weblogic.logging.LoggingHelper;
import weblogic.logging.WLLevel;

public class OAMIdentityAssertionUtil {

  /**
   * Every debug message is guarded by isLoggable, so the message text is only built when debug
   * logging is on.
   */
  private static final Logger logger = LoggingHelper.getServerLogger();
  private static final String XDK_JAXP_PROVIDER_CLASS_NAME = "oracle.xml.jaxp.JXDocumentBuilderFactory";

  /**
   * Parse failures reach the caller as the declared checked exceptions, while failures inside
   * OAMIdentityAssertion.init, such as a missing statement, come through unchecked.
   */
  public static OAMIdentityAssertion getOAMIdentityAssertion(String samlAssertion)
    throws ParserConfigurationException, UnsupportedEncodingException, SAXException, IOException {

    if (logger.isLoggable(WLLevel.DEBUG)) {
      logger.log(WLLevel.DEBUG, "In OAMIdentityAssertionUtil : getOAMIdentityAssertion()");
    }

    Element token = null;
    OAMIdentityAssertion userAssertion = null;

    // Uses the same XDK factory and the same empty-input entity resolver as the String constructor
    // of OAMIdentityAssertion.
    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance(XDK_JAXP_PROVIDER_CLASS_NAME, null);
    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
    // Never resolve external entities of the untrusted assertion
    docBuilder.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    Document doc = docBuilder.parse(new ByteArrayInputStream(samlAssertion.getBytes("UTF-8")));

    token = doc.getDocumentElement();

    // Without a document element the method returns null rather than throwing.
    if (token != null) {
      userAssertion = new OAMIdentityAssertion(token);
    }

    return userAssertion;
  }

  /**
   * Looks up the fixed alias oam.assertion.cert; KeyStore.getCertificate returns null if the alias
   * is missing, and throws KeyStoreException if the keystore has not been loaded.
   */
  private static X509Certificate getOAMCertificate(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException,
    CertificateException, FileNotFoundException, IOException {

    if (logger.isLoggable(WLLevel.DEBUG)) {
      logger.log(WLLevel.DEBUG, "In OAMIdentityAssertionUtil : getOAMCertificate()");
    }

    X509Certificate x509 = (X509Certificate) keyStore.getCertificate("oam.assertion.cert");
    return x509;
  }

  /**
   * Returns true only when the signature verifies against the OAM certificate and the current time
   * falls within the Conditions window. A null argument, a missing certificate or a failed check
   * gives false with a log entry, while a VerifyException is logged and rethrown wrapped in a
   * plain Exception.
   */
  public static boolean validateAssertion(OAMIdentityAssertion oamIdentityAssertion, KeyStore keyStore) throws Exception {
    if (logger.isLoggable(WLLevel.DEBUG)) {
      logger.log(WLLevel.DEBUG, "In OAMIdentityAssertionUtil : validateAssertion()");
    }
    boolean isValid = false;
    X509Certificate oamCert = null;
    if ((null != oamIdentityAssertion) && (null != keyStore)) {
      Assertion assertion = (Assertion) oamIdentityAssertion.getAssertion();
      if (logger.isLoggable(WLLevel.DEBUG)) {
        logger.log(WLLevel.DEBUG, "keyStore "+keyStore);
      }
      oamCert = getOAMCertificate(keyStore);
      try {
        if (null != assertion) {
          if (null != oamCert) {
            // Only the certificate's public key is used; the certificate's own validity dates are
            // not checked here.
            isValid = assertion.verify(oamCert.getPublicKey());
          } else {
            logger.log(WLLevel.INFO, "OAM certificate is invalid or null");
          }
        } else {
          logger.log(WLLevel.INFO, "OAM User Assertion is invalid or null");
        }
      } catch (VerifyException ve) {
        logger.log(WLLevel.ERROR, "Failed to verify the digital signature" + "in SAML Assertion ", ve);
        throw new Exception(ve);
      }
      if (isValid) {
        // The time check runs only after a successful signature check. The assertion must carry
        // Conditions with both NotBefore and NotOnOrAfter, because the comparisons below
        // dereference them.
        Date now = Calendar.getInstance().getTime();
        Conditions conds = assertion.getConditions();
        Date notBefore = conds.getNotBefore();
        Date notOnOrAfter = conds.getNotOnOrAfter();
        if (logger.isLoggable(WLLevel.DEBUG)) {
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          logger.log(
            WLLevel.DEBUG,
            "[ Signature Verify Status: " + isValid + " ] && " + "[ Time Validity Check: " + sdf.format(notBefore) + " < "
              + sdf.format(now) + " < " + sdf.format(notOnOrAfter) + " ]");
        }
        // Accepts notBefore <= now < notOnOrAfter; with a window of 10:00 to 10:05, 10:00:00 and
        // 10:04:59 pass, while 09:59:59 and 10:05:00 fail. The non-short-circuit & evaluates all
        // three comparisons.
        isValid = ((!now.before(notBefore)) & (!now.equals(notOnOrAfter)) & (!now.after(notOnOrAfter)));
      } else {
        logger.log(WLLevel.INFO, "Invalid OAM User Assertion");
      }

    } else {
      logger.log(WLLevel.INFO, "SAML Assertion not present in http request header");
    }
    return isValid;
  }

  /**
   * A null assertion is logged at ALERT and rejected with an Exception that carries no message.
   */
  public static String fetchUserIdFromAssertion(OAMIdentityAssertion oamIdentityAssertion) throws Exception {

    if (logger.isLoggable(WLLevel.DEBUG)) {
      logger.log(WLLevel.DEBUG, "In OAMIdentityAssertionUtil : fetchUserIdFromAssertion()");
    }

    if (oamIdentityAssertion == null) {
      logger.log(WLLevel.ALERT, "OAM User Assertion is null");
      throw new Exception();
    }

    /**
     * If there is an SPProvidedId, return it as the user id, else derive the
     * user id from the name id
     */

    String userId = oamIdentityAssertion.getSPProvidedID();
    
    // A null, empty or all-blank SPProvidedID falls back to the NameID.
    if (userId == null || userId.trim().length() == 0) {

      userId = oamIdentityAssertion.getNameID();
      // The NameID is split on commas and each part on "=". For example, "cn=Admin,uid=u1,dc=ex"
      // gives "u1". With no uid part, the NameID is returned unchanged, and with several, the last
      // one wins. Parts are not trimmed, so " uid=u1" does not match. A null NameID makes the
      // tokenizer throw, and a bare "uid" part with no "=" makes keyValue[1] throw.
      StringTokenizer st1 = new StringTokenizer(userId, ",");

      while (st1.hasMoreTokens()) {

        String token = st1.nextToken();

        String[] keyValue = token.split("=");

        if (keyValue[0].equals("uid")){

          // Use the uid component if the name id contains one, else keep the plain name id.

          userId = keyValue[1];
          if (logger.isLoggable(WLLevel.DEBUG)) {
            logger.log(WLLevel.DEBUG, "UserId fetched from Assertion : "+userId);
          }
        }
      }
    }
    
    return userId;

  }

  /**
   * Each non-null value is added under a fixed claim name, and null values are skipped. A null
   * assertion throws NullPointerException at the first getter.
   */
  public static Context getIdentityContext(OAMIdentityAssertion assertion) throws ContextException,
    UnknownClaimException, DuplicateClaimException {
    Context context = new Context();

    String nameIDName = assertion.getNameID();
    if (nameIDName != null) {
      context.addClaim("oracle:idm:claims:nameid:value", nameIDName, true);
    }

    String nameIDFormat = assertion.getNameIDFormat();
    if (nameIDFormat != null) {
      context.addClaim("oracle:idm:claims:nameid:format", nameIDFormat, true);
    }

    String nameIDQualifier = assertion.getNameIDRealm();
    if (nameIDQualifier != null) {
      context.addClaim("oracle:idm:claims:nameid:qualifier", nameIDQualifier, true);
    }

    String nameIDSPProvidedID = assertion.getSPProvidedID();
    if (nameIDSPProvidedID != null) {
      context.addClaim("oracle:idm:claims:nameid:spprovidedid", nameIDSPProvidedID, true);
    }

    String clientIP = assertion.getClientIP();
    if (clientIP != null) {
      context.addClaim("oracle:idm:claims:session:appclientip", clientIP, true);
    }

    String authStrength = assertion.getAuthenticationStrength();
    if (authStrength != null) {
      context.addClaim("oracle:idm:claims:session:authnlevel", authStrength, true);
    }

    String sessionId = assertion.getSessionId();
    if (sessionId != null) {
      context.addClaim("oracle:idm:claims:session:sessionid", sessionId, true);
    }

    // Only attributes whose names start with oracle:idm:claims become claims; all the others are
    // dropped.
    Map<String, String> attrMap = assertion.getAttributes();
    Iterator<String> i = attrMap.keySet().iterator();
    while (i.hasNext()) {
      String name = i.next();
      if (name.startsWith("oracle:idm:claims")) {
        context.addClaim(name, attrMap.get(name), true);
      }
    }

    return context;
  }

}
