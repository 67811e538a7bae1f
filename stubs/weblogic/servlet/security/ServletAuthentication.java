package weblogic.servlet.security;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for the application server's servlet authentication helper.
 */
public class ServletAuthentication {
  /**
   * Ends the request's login and invalidates its session; false when either fails.
   */
  public static boolean invalidateAll(HttpServletRequest request) {
    try {
      request.logout();
      HttpSession session = request.getSession(false);
      if (session != null) {
        session.invalidate();
      }
      return true;
    } catch (ServletException | IllegalStateException e) {
      return false;
    }
  }
}
