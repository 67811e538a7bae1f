/*
 * Drives the was filter with Spring mock requests whose container user is alice and whose
 * OAM_REMOTE_USER header varies, then reads the outcome from the shared mock session, response and
 * chain. A differing header must end the session, expire both token cookies and redirect to the
 * same URL. A matching header must let the request go on. The last test runs inits on two threads
 * while a system property is set and expects none of them to throw.
 */
package oracle.security.was.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.UnavailableException;
import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.sun.security.auth.UserPrincipal;

public class SSOSessionSynchronizationFilterTest {
  private final MockHttpSession session = new MockHttpSession();
  private final MockHttpServletResponse response = new MockHttpServletResponse();
  private final MockFilterChain chain = new MockFilterChain();

  /**
   * System properties are JVM-wide, so the two that these tests set are cleared after each test to
   * keep them out of later ones.
   */
  @After
  public void clearProperties() {
    System.clearProperty("sso.filter.enable");
    System.clearProperty("sso.filter.ssotoken");
  }

  /**
   * Builds a GET for /was/page?a=1 with container user alice, the given OAM_REMOTE_USER header and
   * the test's session, then runs a newly initialised filter over it; callers check the fields
   * afterwards.
   */
  private void filter(String headerUser) throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/was/page");
    request.setQueryString("a=1");
    request.setUserPrincipal(new UserPrincipal("alice"));
    request.setSession(session);
    request.addHeader("OAM_REMOTE_USER", headerUser);
    SSOSessionSynchronizationFilter filter = new SSOSessionSynchronizationFilter();
    filter.init(new MockFilterConfig());
    filter.doFilter(request, response, chain);
  }

  @Test
  public void differingHeaderUserEndsSessionRevokesTokensAndRedirects() throws Exception {
    filter("bob");
    assertTrue(session.isInvalid());
    // Each of LtpaToken and LtpaToken2 must be on the response, expired with max age 0 and an
    // empty value; if one is absent, getCookie gives null and the loop fails with a
    // NullPointerException.
    for (String name : new String[] { "LtpaToken", "LtpaToken2" }) {
      Cookie cookie = response.getCookie(name);
      assertEquals(0, cookie.getMaxAge());
      assertEquals("", cookie.getValue());
    }
    assertEquals("http://localhost/was/page?a=1", response.getRedirectedUrl());
    // A null chain request means the filter stopped the request instead of passing it on.
    assertNull(chain.getRequest());
  }

  @Test
  public void sameHeaderUserRunsChain() throws Exception {
    filter("alice");
    assertNotNull(chain.getRequest());
    assertFalse(session.isInvalid());
  }

  @Test(expected = UnavailableException.class)
  public void disabledFilterIsUnavailable() throws Exception {
    // With enable set to false, init must throw UnavailableException, the servlet API's way to
    // refuse service.
    System.setProperty("sso.filter.enable", "false");
    new SSOSessionSynchronizationFilter().init(new MockFilterConfig());
  }

  @Test
  public void filtersStartedTogetherReadTheirOwnProperties() throws Exception {
    // A custom token header is set before both threads start, so every init reads it while another
    // init runs at the same time.
    System.setProperty("sso.filter.ssotoken", "X-SSO-User");
    // The array slot lets the anonymous thread hand back its exception, because a captured local
    // must be final; after join the test asserts that it stayed null.
    final Exception[] failure = new Exception[1];
    Thread other = new Thread() {
      public void run() {
        try {
          for (int i = 0; i < 20000; i++) {
            new SSOSessionSynchronizationFilter().init(new MockFilterConfig());
          }
        } catch (Exception e) {
          failure[0] = e;
        }
      }
    };
    other.start();
    for (int i = 0; i < 20000; i++) {
      new SSOSessionSynchronizationFilter().init(new MockFilterConfig());
    }
    other.join();
    assertNull(failure[0]);
  }
}
