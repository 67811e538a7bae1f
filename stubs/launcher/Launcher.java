/*
 * Starts embedded Jetty with two contexts, /wls and /was, each wrapping one
 * SSOSessionSynchronizationFilter in a HostedFilter ahead of a page servlet, all behind BASIC
 * authentication from one shared login service. Before the server starts, main registers three
 * read-only configuration MBeans for the provider, the realm and the security configuration, which
 * point to one another by ObjectName, so they exist before either filter starts.
 */
package launcher;

import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.security.wls.filter.SSOSessionSynchronizationConstants;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.log.Log;
import org.eclipse.jetty.util.security.Constraint;

/**
 * Stands in for the two application servers: hosts both SSOSessionSynchronizationFilter classes
 * in embedded Jetty, /wls and /was, behind BASIC authentication, after registering the domain's
 * security configuration MBeans that the /wls filter reads.
 *
 * System properties: sso.launcher.port (8080), sso.launcher.users (stubs/users.properties),
 * sso.launcher.asserter (oam or osso), sso.launcher.activetypes (comma separated,
 * OAM_IDENTITY_ASSERTION,OAM_REMOTE_USER), sso.launcher.truststore and
 * sso.launcher.compatibilitymode (both unset).
 */
public class Launcher {
  public static void main(String[] args) throws Exception {
    String asserter = "osso".equalsIgnoreCase(System.getProperty("sso.launcher.asserter"))
        ? SSOSessionSynchronizationConstants.OSSOIAP_CLASS : SSOSessionSynchronizationConstants.OAMIAP_CLASS;
    registerSecurityConfiguration(new PortableMBeanFactory().getMBeanServer(), asserter,
        System.getProperty("sso.launcher.activetypes", "OAM_IDENTITY_ASSERTION,OAM_REMOTE_USER").split(","),
        System.getProperty("sso.launcher.truststore"), System.getProperty("sso.launcher.compatibilitymode"));

    Server server = new Server(Integer.getInteger("sso.launcher.port", 8080));
    LoginService users = new HashLoginService("sso", System.getProperty("sso.launcher.users", "stubs/users.properties"));
    server.addBean(users);
    ContextHandlerCollection contexts = new ContextHandlerCollection();
    contexts.addHandler(context("/wls", new oracle.security.wls.filter.SSOSessionSynchronizationFilter(), users));
    contexts.addHandler(context("/was", new oracle.security.was.filter.SSOSessionSynchronizationFilter(), users));
    server.setHandler(contexts);
    server.start();
    server.join();
  }

  /**
   * Registers, in the server's MBean server, the security configuration of its default domain,
   * the default realm and one authentication provider of that class, replacing earlier ones.
   */
  public static void registerSecurityConfiguration(MBeanServer mbs, String asserterClass, String[] activeTypes,
      String trustStore, String compatibilityMode) throws Exception {
    ObjectName provider = new ObjectName("com.bea:Name=SSOAsserter,Realm=myrealm,Type=AuthenticationProvider");
    ObjectName realm = new ObjectName("com.bea:Name=myrealm,Type=Realm");
    register(mbs, provider, asserterClass, "Name", "SSOAsserter", "ActiveTypes", activeTypes,
        "TrustStore", trustStore, "InternalCompatibilityMode", compatibilityMode);
    register(mbs, realm, "Realm", "AuthenticationProviders", new ObjectName[] { provider });
    // The platform MBean server's default domain is DefaultDomain, so with the factory used here
    // this name becomes com.bea:Name=DefaultDomain,Type=SecurityConfiguration.
    register(mbs, new ObjectName("com.bea:Name=" + mbs.getDefaultDomain() + ",Type=SecurityConfiguration"),
        "SecurityConfiguration", "DefaultRealm", realm);
  }

  private static void register(MBeanServer mbs, ObjectName name, String className, Object... nameValues)
      throws Exception {
    if (mbs.isRegistered(name)) {
      mbs.unregisterMBean(name);
    }
    mbs.registerMBean(new ConfigurationMBean(className, nameValues), name);
  }

  /**
   * A read-only MBean whose attributes hold the given name and value pairs; its MBeanInfo is a
   * model MBean info naming the class.
   */
  static class ConfigurationMBean implements DynamicMBean {
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final ModelMBeanInfoSupport info;

    ConfigurationMBean(String className, Object... nameValues) {
      // Pairs are read two at a time, so an odd-length array throws
      // ArrayIndexOutOfBoundsException. A null value, such as an unset trust store, is still
      // stored as a present attribute.
      for (int i = 0; i < nameValues.length; i += 2) {
        values.put((String) nameValues[i], nameValues[i + 1]);
      }
      info = new ModelMBeanInfoSupport(className, className, null, null, null, null);
    }

    public Object getAttribute(String attribute) throws AttributeNotFoundException {
      if (!values.containsKey(attribute)) {
        throw new AttributeNotFoundException(attribute);
      }
      return values.get(attribute);
    }

    public AttributeList getAttributes(String[] attributes) {
      AttributeList list = new AttributeList();
      for (String attribute : attributes) {
        if (values.containsKey(attribute)) {
          list.add(new Attribute(attribute, values.get(attribute)));
        }
      }
      return list;
    }

    public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
      throw new AttributeNotFoundException(attribute.getName() + " is read-only");
    }

    /**
     * An empty list tells the JMX caller that no attribute was set, which matches setAttribute
     * refusing every write.
     */
    public AttributeList setAttributes(AttributeList attributes) {
      return new AttributeList();
    }

    public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException {
      throw new ReflectionException(new NoSuchMethodException(actionName));
    }

    public MBeanInfo getMBeanInfo() {
      return info;
    }
  }

  private static ServletContextHandler context(String path, Filter filter, LoginService users) {
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS
        | ServletContextHandler.SECURITY);
    context.setContextPath(path);
    Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, Constraint.ANY_AUTH);
    constraint.setAuthenticate(true);
    ConstraintMapping mapping = new ConstraintMapping();
    mapping.setPathSpec("/*");
    mapping.setConstraint(constraint);
    ConstraintSecurityHandler security = (ConstraintSecurityHandler) context.getSecurityHandler();
    security.addConstraintMapping(mapping);
    security.setAuthenticator(new BasicAuthenticator());
    security.setLoginService(users);
    context.addFilter(new FilterHolder(new HostedFilter(filter)), "/*", EnumSet.of(DispatcherType.REQUEST));
    context.addServlet(new ServletHolder(new PageServlet()), "/*");
    return context;
  }

  /**
   * Hosts a filter as the application server does: one whose init throws UnavailableException is
   * out of service, and requests go on past it without calling it again.
   */
  static class HostedFilter implements Filter {
    private final Filter filter;
    private boolean inService;

    HostedFilter(Filter filter) {
      this.filter = filter;
    }

    public void init(FilterConfig config) throws ServletException {
      try {
        filter.init(config);
        inService = true;
      } catch (UnavailableException e) {
        Log.getLogger(Launcher.class).warn(config.getServletContext().getContextPath() + ": "
            + filter.getClass().getName() + " is out of service: " + e.getMessage());
      }
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
      if (inService) {
        filter.doFilter(request, response, chain);
      } else {
        chain.doFilter(request, response);
      }
    }

    public void destroy() {
      if (inService) {
        filter.destroy();
      }
    }
  }

  /**
   * The protected page: answers with the request's user name and session id.
   */
  static class PageServlet extends HttpServlet {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
      response.setContentType("text/plain");
      response.getWriter().println("user=" + request.getUserPrincipal().getName() + " session="
          + request.getSession(true).getId());
    }
  }
}
