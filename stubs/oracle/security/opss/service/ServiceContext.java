package oracle.security.opss.service;

/**
 * Stand-in for the security platform's named service context, such as a tenant.
 */
public class ServiceContext {
  private final String name;

  public ServiceContext(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
