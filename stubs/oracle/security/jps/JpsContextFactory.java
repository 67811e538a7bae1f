package oracle.security.jps;

/**
 * Stand-in for the security platform's context factory: one context for the whole JVM.
 */
public class JpsContextFactory {
  private static final JpsContextFactory FACTORY = new JpsContextFactory();
  private final JpsContext context = new JpsContext();

  public static JpsContextFactory getContextFactory() {
    return FACTORY;
  }

  public JpsContext getContext() {
    return context;
  }
}
