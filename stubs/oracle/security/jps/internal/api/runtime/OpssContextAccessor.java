package oracle.security.jps.internal.api.runtime;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the security platform's per-request context: it keeps its values as request
 * attributes.
 */
public class OpssContextAccessor {
  public static final String IDC_KEY_ATTRIBUTE = "oracle.security.jps.idc.key";
  private final HttpServletRequest request;

  private OpssContextAccessor(HttpServletRequest request) {
    this.request = request;
  }

  public static OpssContextAccessor getAccessor(HttpServletRequest request) {
    return new OpssContextAccessor(request);
  }

  public void setIDCKey(String idcKey) {
    request.setAttribute(IDC_KEY_ATTRIBUTE, idcKey);
  }
}
