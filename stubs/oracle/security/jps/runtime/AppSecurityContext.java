package oracle.security.jps.runtime;

import oracle.security.jps.JpsException;
import oracle.security.opss.service.ServiceContext;

/**
 * Stand-in for the security platform's application context: the application's tenant is named by
 * the system property opss.tenant.name.
 */
public class AppSecurityContext {
  public static final String TENANT_PROPERTY = "opss.tenant.name";

  /**
   * The application's tenant, or null when the property is unset.
   */
  public static ServiceContext getTenantContext() throws JpsException {
    String tenant = System.getProperty(TENANT_PROPERTY);
    return (tenant == null) ? null : new ServiceContext(tenant);
  }
}
