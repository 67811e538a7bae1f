package oracle.security.jps.callback;

import javax.security.auth.callback.Callback;

/**
 * Stand-in for the security platform's callback through which a login module learns the tenant.
 */
public class TenantCallback implements Callback {
  private String tenantName;

  public String getTenantName() {
    return tenantName;
  }

  public void setTenantName(String tenantName) {
    this.tenantName = tenantName;
  }
}
