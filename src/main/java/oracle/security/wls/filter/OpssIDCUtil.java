package oracle.security.wls.filter;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import oracle.security.idm.IdentityContext.Claim;
import oracle.security.idm.IdentityContext.Context;
import oracle.security.idm.IdentityContext.DuplicateClaimException;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.internal.api.runtime.OpssContextAccessor;
import oracle.security.jps.service.attribute.AttributeService;
import oracle.security.wls.oam.util.OAMIdentityAssertion;
import oracle.security.wls.oam.util.OAMIdentityAssertionUtil;

/**
 * Class: OpssIDCUtil
 *
 * This is used to de/serialize IDC values from attribute service.
 *
 */
public class OpssIDCUtil {
    /**
     * This sub class is used to carry the id assertion string along with the identity context claims.
     *
     */
    public static final class ExtendedIdContext extends Context {
        /**
         * Holds the header string passed to setExtIDC. It is stored next to the copied claims and
         * returned by getIdAssertion.
         */
        private String idAssertion;

        /**
         * Copies every claim of idContext into this context. A DuplicateClaimException ends the
         * copy early, but the claims already added stay and idAssertion is still set.
         */
        ExtendedIdContext(Context idContext, String idAssertion) {
            try {
                Iterator<Claim> i = idContext.getClaims();
                while (i.hasNext()) {
                    this.addClaim(i.next(), true);
                }
            } catch (DuplicateClaimException dce) {
            }
            this.idAssertion = idAssertion;

        }

        public String getIdAssertion() {
            return idAssertion;
        }
    }

    /**
     * get Attribute service reference
     *
     * @return Object
     * @throws Exception
     */
    public static Object getOpssAttributeService() throws Exception {
        // Returned as Object. The other methods here cast it back to AttributeService, so passing
        // any other object makes them throw ClassCastException.
        return JpsContextFactory.getContextFactory().getContext().getServiceInstance(AttributeService.class);
    }

    /**
     * Get ExtendedIdContext using idc key
     *
     * @param attributeService
     * @param idckey
     * @return ExtendedIdContext
     * @throws Exception
     */
    public static ExtendedIdContext getExtIDC(final Object attributeService, final String idckey) throws Exception {
        // Runs with this class's own permissions rather than the caller's. A checked exception
        // from the service arrives wrapped in PrivilegedActionException. A stored value that is
        // not an ExtendedIdContext fails the cast.
        return (ExtendedIdContext) AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
            @Override
            public Object run() throws Exception {
                return ((AttributeService) attributeService).getAttribute(idckey);
            }
        });
    }

    /**
     * set ExtendedIdContext with idc key
     *
     * @param attributeService
     * @param idckey
     * @param header
     * @param assertion
     * @throws Exception
     */
    public static void setExtIDC(final Object attributeService, final String idckey, final String header, final OAMIdentityAssertion assertion) throws Exception {
        // The claims come from the identity context built out of the assertion, and the header is
        // kept as the id assertion string.
        AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
            @Override
            public Object run() throws Exception {
                ((AttributeService) attributeService).setAttribute(idckey, new ExtendedIdContext(OAMIdentityAssertionUtil.getIdentityContext(assertion), header));
                return null;
            }
        });
    }

    /**
     * Delete ExtendedIdContext from opss attribute service
     *
     * @param attributeService
     * @param hrequest
     * @throws IOException
     */
    public static void delExtIDC(final Object attributeService, final HttpServletRequest hrequest) throws IOException {
        try {
            // Entries are removed by session id, so only entries stored with the session id as
            // idckey are removed. getSession(false) never creates a session, so the request must
            // already have one.
            AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
                @Override
                public Object run() throws Exception {
                    ((AttributeService) attributeService).removeAttribute(hrequest.getSession(false).getId());
                    return null;
                }
            });
        } catch (PrivilegedActionException e) {
            // Checked failures from removeAttribute surface as IOException, with the original
            // exception as the cause.
            throw new IOException(e);
        }
    }

    /**
     * Returns Claim
     *
     * @param extIDC
     * @return String
     * @throws Exception
     */
    public static String getSPProvidedIDClaim(ExtendedIdContext extIDC) throws Exception {
        // Reads the value of the claim with this fixed name from the stored context.
        return extIDC.getClaim("oracle:idm:claims:nameid:spprovidedid").getValue();
    }

    /**
     * Sets idckey.
     * @param hrequest
     * @param idckey
     */
    public static void setIDCKey(HttpServletRequest hrequest, String idckey) {
        // The key is stored on the OPSS context of this request.
        OpssContextAccessor.getAccessor(hrequest).setIDCKey(idckey);
    }
}
