package oracle.security.jps.service.attribute;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the security platform's attribute service: an in-memory store that also takes a
 * null key.
 */
public class AttributeService {
  private final Map<String, Object> attributes = Collections.synchronizedMap(new HashMap<String, Object>());

  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  public void setAttribute(String name, Object value) {
    attributes.put(name, value);
  }

  public void removeAttribute(String name) {
    attributes.remove(name);
  }
}
