package oracle.security.idm;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the identity context API: named claims about the user, all in the
 * oracle:idm:claims namespace.
 */
public class IdentityContext {
  static final String CLAIMS_NAMESPACE = "oracle:idm:claims";

  public static class Claim {
    private final String name;
    private final String value;

    Claim(String name, String value) {
      this.name = name;
      this.value = value;
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Claims in the order they were added; a name may be added once.
   */
  public static class Context {
    private final Map<String, Claim> claims = new LinkedHashMap<String, Claim>();

    public Context() {
    }

    /**
     * The flag is accepted for every claim alike; this stand-in keeps no per-claim flags.
     */
    public void addClaim(String name, String value, boolean flag) throws DuplicateClaimException, UnknownClaimException {
      if (name == null || !name.startsWith(CLAIMS_NAMESPACE)) {
        throw new UnknownClaimException(name);
      }
      addClaim(new Claim(name, value), flag);
    }

    public void addClaim(Claim claim, boolean flag) throws DuplicateClaimException {
      if (claims.containsKey(claim.getName())) {
        throw new DuplicateClaimException(claim.getName());
      }
      claims.put(claim.getName(), claim);
    }

    public Iterator<Claim> getClaims() {
      return claims.values().iterator();
    }

    public Claim getClaim(String name) {
      return claims.get(name);
    }
  }

  public static class ContextException extends Exception {
    public ContextException(String message) {
      super(message);
    }
  }

  public static class DuplicateClaimException extends ContextException {
    public DuplicateClaimException(String name) {
      super("claim already present: " + name);
    }
  }

  public static class UnknownClaimException extends ContextException {
    public UnknownClaimException(String name) {
      super("claim outside " + CLAIMS_NAMESPACE + ": " + name);
    }
  }
}
