package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

/**
 * Stand-in for the server's MBean factory: the domain's MBeans live in the platform MBean server.
 */
public class PortableMBeanFactory {
  public MBeanServer getMBeanServer() {
    return ManagementFactory.getPlatformMBeanServer();
  }
}
