package oracle.security.opss.principals;

import java.security.Principal;

/**
 * Stand-in for the security platform's principal of a user in a tenant; its name is
 * "tenant.user".
 */
public class TenantUser implements Principal {
  private final String tenantName;
  private final String tenantUsername;

  public TenantUser(String tenantName, String tenantUsername) {
    this.tenantName = tenantName;
    this.tenantUsername = tenantUsername;
  }

  public String getName() {
    return tenantName + "." + tenantUsername;
  }

  public String getTenantName() {
    return tenantName;
  }

  public String getTenantUsername() {
    return tenantUsername;
  }
}
