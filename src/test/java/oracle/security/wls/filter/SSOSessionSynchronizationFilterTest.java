/*
 * Tests the wls filter with Spring mock requests. Before each init, a security configuration is
 * registered in the JMX server; its authentication provider is the OAM or OSSO asserter class,
 * with the given active types, trust store and compatibility mode. Every request in a test shares
 * one mock session, while run gives each call a new response and chain and reports whether the
 * chain went on. The tests cover header and container user checks, case and exact matching, the
 * custom token header, the client-cert-only default, stale OSSO sessions, signed assertions cached
 * per session, tenant comparison and the setups in which init refuses service.
 */
package oracle.security.wls.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.Principal;

import launcher.Launcher;
import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.internal.api.runtime.OpssContextAccessor;
import oracle.security.jps.runtime.AppSecurityContext;
import oracle.security.jps.service.attribute.AttributeService;
import oracle.security.opss.principals.TenantUser;
import oracle.security.wls.oam.util.SignedAssertions;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import weblogic.servlet.FilterUnavailableException;

import com.sun.security.auth.UserPrincipal;

public class SSOSessionSynchronizationFilterTest {
  /**
   * The active types given to the OAM asserter; the OSSO setup passes null instead.
   */
  private static final String[] OAM_TYPES = { "OAM_IDENTITY_ASSERTION", "OAM_REMOTE_USER" };
  private static final String CLIENT_CERT = "CLIENT_CERT";
  /**
   * These are all the system properties that a test may set, and they are cleared after each test
   * because they are JVM-wide. TENANT_PROPERTY is the application tenant that mtIsUserInSync falls
   * back to.
   */
  private static final String[] PROPERTIES = { "sso.filter.enable", "sso.filter.enforceonlyforclientcert",
      "sso.filter.name.exact.match", "sso.filter.ssotoken", AppSecurityContext.TENANT_PROPERTY };

  /**
   * One session lasts the whole test, so state that one run leaves, such as OSSO_AUTH or the cache
   * key, is seen by the next run.
   */
  private final MockHttpSession session = new MockHttpSession();
  private MockHttpServletResponse response;
  private MockFilterChain chain;

  @After
  public void clearProperties() {
    for (String property : PROPERTIES) {
      System.clearProperty(property);
    }
  }

  /** The filter, started as the launcher hosts it, with the OAM or OSSO asserter configured. */
  private static SSOSessionSynchronizationFilter filter(String asserterClass, String[] activeTypes, String trustStore,
      String compatibilityMode) throws Exception {
    // Registration replaces any earlier configuration MBeans, so init reads only this test's
    // asserter; it has to happen before init.
    Launcher.registerSecurityConfiguration(new PortableMBeanFactory().getMBeanServer(), asserterClass, activeTypes,
        trustStore, compatibilityMode);
    SSOSessionSynchronizationFilter filter = new SSOSessionSynchronizationFilter();
    filter.init(new MockFilterConfig());
    return filter;
  }

  private static SSOSessionSynchronizationFilter oamFilter() throws Exception {
    return filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES, null, null);
  }

  /**
   * headers holds name and value pairs; an odd count throws at headers[i + 1].
   */
  private MockHttpServletRequest request(String authType, Principal user, String... headers) {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/wls/page");
    request.setQueryString("a=1");
    request.setAuthType(authType);
    request.setUserPrincipal(user);
    request.setSession(session);
    for (int i = 0; i < headers.length; i += 2) {
      request.addHeader(headers[i], headers[i + 1]);
    }
    return request;
  }

  /** Runs the request through the filter; true when the chain went on. */
  private boolean run(SSOSessionSynchronizationFilter filter, MockHttpServletRequest request) throws Exception {
    // A new response and chain for each run keep the later assertions about this request only; the
    // session is not reset.
    response = new MockHttpServletResponse();
    chain = new MockFilterChain();
    filter.doFilter(request, response, chain);
    return chain.getRequest() != null;
  }

  /**
   * An ended login means three things: the session is invalidated, the principal is gone from the
   * request, and the response redirects to the same URL with its query.
   */
  private void assertEnded(MockHttpServletRequest request) {
    assertTrue(session.isInvalid());
    assertNull(request.getUserPrincipal());
    assertEquals("http://localhost/wls/page?a=1", response.getRedirectedUrl());
  }

  @Test
  public void differingHeaderUserEndsLoginAndRedirects() throws Exception {
    // Container user alice over CLIENT_CERT with OAM_REMOTE_USER bob: the mismatch must stop the
    // chain.
    MockHttpServletRequest request = request(CLIENT_CERT, new UserPrincipal("alice"), "OAM_REMOTE_USER", "bob");
    assertFalse(run(oamFilter(), request));
    assertEnded(request);
  }

  @Test
  public void sameHeaderUserRunsChainIgnoringCaseUnlessExactMatch() throws Exception {
    // By default ALICE matches alice ignoring case. Once exact matching is on, the same name in a
    // REMOTE_USER header no longer matches and ends the login, which also shows that REMOTE_USER
    // is read.
    assertTrue(run(oamFilter(), request(CLIENT_CERT, new UserPrincipal("alice"), "OAM_REMOTE_USER", "ALICE")));
    assertFalse(session.isInvalid());
    System.setProperty("sso.filter.name.exact.match", "true");
    MockHttpServletRequest request = request(CLIENT_CERT, new UserPrincipal("alice"), "REMOTE_USER", "ALICE");
    assertFalse(run(oamFilter(), request));
    assertEnded(request);
  }

  @Test
  public void proxyRemoteUserConflictingWithOamHeaderRunsChainAndKeepsSession() throws Exception {
    // OSSO asserter with null active types: Proxy-Remote-User bob and OAM_REMOTE_USER carol both
    // differ from alice, yet the chain runs and the session is kept.
    SSOSessionSynchronizationFilter filter = filter(SSOSessionSynchronizationConstants.OSSOIAP_CLASS, null, null, null);
    assertTrue(run(filter, request(CLIENT_CERT, new UserPrincipal("alice"), "Proxy-Remote-User", "bob",
        "OAM_REMOTE_USER", "carol")));
    assertFalse(session.isInvalid());
  }

  @Test
  public void customTokenHeaderIsReadFirst() throws Exception {
    // With sso.filter.ssotoken naming X-SSO-User, that header's alice is compared, and the
    // conflicting OAM_REMOTE_USER bob is passed over.
    System.setProperty("sso.filter.ssotoken", "X-SSO-User");
    assertTrue(run(oamFilter(), request(CLIENT_CERT, new UserPrincipal("alice"), "X-SSO-User", "alice",
        "OAM_REMOTE_USER", "bob")));
    assertFalse(session.isInvalid());
  }

  @Test
  public void onlyClientCertRequestsAreCheckedByDefault() throws Exception {
    // A BASIC request with a mismatching header passes while enforceonlyforclientcert keeps its
    // default. With the property set to false, the same request ends the login.
    assertTrue(run(oamFilter(), request("BASIC", new UserPrincipal("alice"), "OAM_REMOTE_USER", "bob")));
    assertFalse(session.isInvalid());
    System.setProperty("sso.filter.enforceonlyforclientcert", "false");
    MockHttpServletRequest request = request("BASIC", new UserPrincipal("alice"), "OAM_REMOTE_USER", "bob");
    assertFalse(run(oamFilter(), request));
    assertEnded(request);
  }

  @Test
  public void staleOssoSessionWithoutHeaderUserIsEnded() throws Exception {
    SSOSessionSynchronizationFilter filter = oamFilter();
    // The first run has no header user and no OSSO_AUTH, so it passes. After the session carries
    // OSSO_AUTH, the same request without a header ends the login.
    assertTrue(run(filter, request(CLIENT_CERT, new UserPrincipal("alice"))));
    session.setAttribute("OSSO_AUTH", "true");
    MockHttpServletRequest request = request(CLIENT_CERT, new UserPrincipal("alice"));
    assertFalse(run(filter, request));
    assertEnded(request);
  }

  @Test
  public void assertionUserIsValidatedThenAnsweredFromSessionCache() throws Exception {
    // The JPS attribute service is where the identity context ends up, keyed by session id, as the
    // checks below show.
    AttributeService cache = JpsContextFactory.getContextFactory().getContext()
        .getServiceInstance(AttributeService.class);
    // The signed assertion for alice is valid from an hour ago to an hour ahead. With the trust
    // store the filter accepts it, so alice, not the OAM_REMOTE_USER bob, is compared and the
    // chain runs.
    String assertion = SignedAssertions.sign(SignedAssertions.xml("uid=alice,ou=people", "alice", -1, 1));
    MockHttpServletRequest first = request(CLIENT_CERT, new UserPrincipal("alice"), "OAM_IDENTITY_ASSERTION",
        assertion, "OAM_REMOTE_USER", "bob");
    assertTrue(run(filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES, SignedAssertions.KEY_STORE,
        null), first));
    // The request carries the session id as its identity-context key, and the cache holds an entry
    // under that id.
    assertEquals(session.getId(), first.getAttribute(OpssContextAccessor.IDC_KEY_ATTRIBUTE));
    assertNotNull(cache.getAttribute(session.getId()));

    // A filter with no trust store can only have the user from the cached identity context.
    MockHttpServletRequest second = request(CLIENT_CERT, new UserPrincipal("bob"), "OAM_IDENTITY_ASSERTION",
        assertion);
    // A filter without a trust store compares bob with the cached alice; the login ends, and the
    // session's cache entry must be removed too.
    assertFalse(run(oamFilter(), second));
    assertEnded(second);
    assertNull(cache.getAttribute(session.getId()));
  }

  @Test
  public void trustStoreFileIsClosedAfterInit() throws Exception {
    // Lists the open descriptors under /proc/self/fd, which needs a Linux-style /proc; none of
    // them may resolve to the trust store once init has loaded it.
    filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES, SignedAssertions.KEY_STORE, null);
    String trustStore = new File(SignedAssertions.KEY_STORE).getCanonicalPath();
    for (File fd : new File("/proc/self/fd").listFiles()) {
      assertFalse(trustStore.equals(fd.getCanonicalPath()));
    }
  }

  @Test
  public void invalidAssertionCountsAsNoHeaderUser() throws Exception {
    // Replacing uid=alice after signing breaks the signature. The invalid assertion must count as
    // no header user, even though OAM_REMOTE_USER says alice, so with OSSO_AUTH set the login
    // ends.
    String assertion = SignedAssertions.sign(SignedAssertions.xml("uid=alice", "alice", -1, 1));
    SSOSessionSynchronizationFilter filter = filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES,
        SignedAssertions.KEY_STORE, null);
    session.setAttribute("OSSO_AUTH", "true");
    MockHttpServletRequest request = request(CLIENT_CERT, new UserPrincipal("alice"), "OAM_IDENTITY_ASSERTION",
        assertion.replace("uid=alice", "uid=mallory"), "OAM_REMOTE_USER", "alice");
    assertFalse(run(filter, request));
    assertEnded(request);
  }

  @Test
  public void tenancyIsComparedFromTenantPrincipalOrApplicationTenant() throws Exception {
    // Compatibility mode ORCLMTUID brings in tenant comparison. A header name of the form
    // tenant.user is matched against the TenantUser's tenant and name ignoring case, so ACME.JDoe
    // matches acme and jdoe.
    SSOSessionSynchronizationFilter filter = filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES, null,
        "ORCLMTUID");
    TenantUser jdoe = new TenantUser("acme", "jdoe");
    assertTrue(filter.mtIsUserInSync(request(CLIENT_CERT, jdoe), "ACME.JDoe"));
    assertFalse(filter.mtIsUserInSync(request(CLIENT_CERT, jdoe), "other.jdoe"));
    assertFalse(filter.mtIsUserInSync(request(CLIENT_CERT, jdoe), "acme.other"));
    // Without a tenant principal, the application tenant from the system property supplies the
    // tenant part.
    System.setProperty(AppSecurityContext.TENANT_PROPERTY, "acme");
    assertTrue(filter.mtIsUserInSync(request(CLIENT_CERT, new UserPrincipal("jdoe")), "acme.jdoe"));
  }

  @Test
  public void tenantOnOneSideOnlyIsOutOfSync() throws Exception {
    SSOSessionSynchronizationFilter filter = filter(SSOSessionSynchronizationConstants.OAMIAP_CLASS, OAM_TYPES, null,
        "ORCLMTUID");
    // A tenant on only one side, in the principal or in the header, is out of sync either way.
    assertFalse(filter.mtIsUserInSync(request(CLIENT_CERT, new TenantUser("acme", "jdoe")), "jdoe"));
    assertFalse(filter.mtIsUserInSync(request(CLIENT_CERT, new UserPrincipal("jdoe")), "acme.jdoe"));
  }

  @Test(expected = FilterUnavailableException.class)
  public void disabledFilterIsUnavailable() throws Exception {
    // The wls filter signals refused service with FilterUnavailableException.
    System.setProperty("sso.filter.enable", "false");
    oamFilter();
  }

  @Test(expected = FilterUnavailableException.class)
  public void domainWithoutSsoAsserterMakesFilterUnavailable() throws Exception {
    // A provider class other than the two SSO asserters must make init refuse service.
    filter("example.PasswordAuthenticator", OAM_TYPES, null, null);
  }
}
