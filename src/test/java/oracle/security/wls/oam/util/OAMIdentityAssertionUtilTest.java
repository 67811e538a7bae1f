/*
 * Checks how OAMIdentityAssertion reads assertions built by SignedAssertions, and how
 * OAMIdentityAssertionUtil validates them against the test key store, picks the user id and builds
 * claims. Every assertion is built with validity hours relative to the current time, so the tests
 * need no fixed clock.
 */
package oracle.security.wls.oam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.security.idm.IdentityContext.Claim;
import oracle.security.idm.IdentityContext.Context;

import org.junit.Test;

public class OAMIdentityAssertionUtilTest {
  private static final String NAME_ID = "uid=alice,ou=people,dc=example";

  @Test
  public void signedAssertionIsReadAndPassesValidation() throws Exception {
    // Valid from an hour ago to an hour ahead. The NameQualifier people becomes the realm, and
    // every getter returns the fixed value that xml writes.
    String signed = SignedAssertions.sign(SignedAssertions.xml(NAME_ID, null, -1, 1));
    OAMIdentityAssertion assertion = new OAMIdentityAssertion(signed);
    assertEquals(NAME_ID, assertion.getNameID());
    assertEquals("people", assertion.getNameIDRealm());
    assertEquals("oam-test", assertion.getIssuer());
    assertEquals("127.0.0.1", assertion.getClientIP());
    assertEquals("LDAPScheme", assertion.getAuthenticationClass());
    assertEquals("session-1", assertion.getSessionId());
    assertEquals("2", assertion.getAuthenticationStrength());
    // getStringValue gives back the input text as is. The session attributes that xml always
    // writes are read by their own getters and are not left in getAttributes.
    assertEquals(signed, assertion.getStringValue());
    assertTrue(assertion.getAttributes().isEmpty());
    assertTrue(OAMIdentityAssertionUtil.validateAssertion(assertion, SignedAssertions.keyStore()));
    // The factory method must give an assertion that validates just as the constructor's does.
    assertTrue(OAMIdentityAssertionUtil.validateAssertion(OAMIdentityAssertionUtil.getOAMIdentityAssertion(signed),
        SignedAssertions.keyStore()));
  }

  @Test
  public void tamperedAssertionFailsValidation() throws Exception {
    String signed = SignedAssertions.sign(SignedAssertions.xml(NAME_ID, null, -1, 1));
    // Changing the NameID after signing changes the digested content, so the signature no longer
    // verifies.
    OAMIdentityAssertion tampered = new OAMIdentityAssertion(signed.replace("uid=alice", "uid=mallory"));
    assertFalse(OAMIdentityAssertionUtil.validateAssertion(tampered, SignedAssertions.keyStore()));
  }

  @Test
  public void assertionOutsideNotBeforeAndNotOnOrAfterFailsValidation() throws Exception {
    KeyStore keyStore = SignedAssertions.keyStore();
    // One window ended an hour ago and the other starts in an hour; both fail, so NotBefore and
    // NotOnOrAfter are each enforced.
    String expired = SignedAssertions.sign(SignedAssertions.xml(NAME_ID, null, -2, -1));
    String notYetValid = SignedAssertions.sign(SignedAssertions.xml(NAME_ID, null, 1, 2));
    assertFalse(OAMIdentityAssertionUtil.validateAssertion(new OAMIdentityAssertion(expired), keyStore));
    assertFalse(OAMIdentityAssertionUtil.validateAssertion(new OAMIdentityAssertion(notYetValid), keyStore));
  }

  @Test
  public void keyStoreWithoutOamCertificateFailsValidation() throws Exception {
    // load(null, null) gives an empty in-memory store; with no OAM certificate in it, validation
    // must return false instead of throwing.
    KeyStore empty = KeyStore.getInstance("JKS");
    empty.load(null, null);
    OAMIdentityAssertion assertion = new OAMIdentityAssertion(
        SignedAssertions.sign(SignedAssertions.xml(NAME_ID, null, -1, 1)));
    assertFalse(OAMIdentityAssertionUtil.validateAssertion(assertion, empty));
  }

  @Test
  public void userIdIsSPProvidedIdElseUidPartElseWholeNameId() throws Exception {
    // A set SPProvidedID wins; a blank one (a single space) is passed over for the uid value in
    // the NameID; a NameID with no uid part is returned whole.
    assertEquals("alice01", user(NAME_ID, "alice01"));
    assertEquals("alice", user(NAME_ID, " "));
    assertEquals("cn=alice,ou=people", user("cn=alice,ou=people", null));
  }

  private static String user(String nameId, String spProvidedId) throws Exception {
    return OAMIdentityAssertionUtil.fetchUserIdFromAssertion(
        new OAMIdentityAssertion(SignedAssertions.xml(nameId, spProvidedId, -1, 1)));
  }

  @Test
  public void identityContextHoldsAssertionClaimsAndOnlyOracleClaimAttributes() throws Exception {
    // Adds a tenant-claim attribute and an unrelated mail attribute. Eight claims are expected:
    // the six checked by value plus format and qualifier. The tenant claim passes through and mail
    // does not.
    Context context = OAMIdentityAssertionUtil.getIdentityContext(new OAMIdentityAssertion(SignedAssertions.xml(
        NAME_ID, "alice01", -1, 1, "oracle:idm:claims:tenant:name", "acme", "mail", "alice@example.com")));
    List<String> names = new ArrayList<String>();
    for (Iterator<Claim> i = context.getClaims(); i.hasNext();) {
      names.add(i.next().getName());
    }
    assertEquals(8, names.size());
    assertEquals(NAME_ID, context.getClaim("oracle:idm:claims:nameid:value").getValue());
    assertEquals("alice01", context.getClaim("oracle:idm:claims:nameid:spprovidedid").getValue());
    assertEquals("127.0.0.1", context.getClaim("oracle:idm:claims:session:appclientip").getValue());
    assertEquals("2", context.getClaim("oracle:idm:claims:session:authnlevel").getValue());
    assertEquals("session-1", context.getClaim("oracle:idm:claims:session:sessionid").getValue());
    assertEquals("acme", context.getClaim("oracle:idm:claims:tenant:name").getValue());
    assertTrue(names.contains("oracle:idm:claims:nameid:format"));
    assertTrue(names.contains("oracle:idm:claims:nameid:qualifier"));
    assertNull(context.getClaim("mail"));
  }
}
