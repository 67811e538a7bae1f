package oracle.security.jps;

import oracle.security.jps.service.attribute.AttributeService;

/**
 * Stand-in for the security platform's context; it serves one in-memory attribute service.
 */
public class JpsContext {
  private final AttributeService attributeService = new AttributeService();

  public <T> T getServiceInstance(Class<T> serviceClass) throws JpsException {
    if (serviceClass != AttributeService.class) {
      throw new JpsException("no service instance for " + serviceClass.getName());
    }
    return serviceClass.cast(attributeService);
  }
}
