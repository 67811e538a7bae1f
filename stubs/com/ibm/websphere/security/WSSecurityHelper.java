package com.ibm.websphere.security;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the second application server's security helper.
 */
public class WSSecurityHelper {
  private static final String[] SSO_COOKIES = { "LtpaToken", "LtpaToken2" };

  /**
   * Expires the server's SSO token cookies on the response.
   */
  public static void revokeSSOCookies(HttpServletRequest request, HttpServletResponse response) {
    for (String name : SSO_COOKIES) {
      Cookie cookie = new Cookie(name, "");
      cookie.setPath("/");
      cookie.setMaxAge(0);
      response.addCookie(cookie);
    }
  }
}
