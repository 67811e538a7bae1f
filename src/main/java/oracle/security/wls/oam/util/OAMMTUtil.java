/*
 * Finds the container user and the tenant for a servlet request, and fills tenant callbacks. When
 * the request principal is a TenantUser, both the user name and the tenant come from it. Otherwise
 * the name comes from the plain principal and the tenant from the AppSecurityContext tenant
 * context. isTenantCallback is the check that callers run before populateTenantCallback, which
 * casts without checking.
 */
package oracle.security.wls.oam.util;

import java.security.Principal;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.jps.JpsException;
import oracle.security.jps.callback.TenantCallback;
import oracle.security.jps.runtime.AppSecurityContext;
import oracle.security.opss.principals.TenantUser;
import oracle.security.opss.service.ServiceContext;

import weblogic.logging.WLLevel;

/**
 * Multi tenant specific Utility class
 */
public class OAMMTUtil
{

     /**
      * Needs an authenticated request: a null principal fails the instanceof test, and the getName
      * call in the else branch then throws NullPointerException.
      */
     public static String retrieveContainerUserName(HttpServletRequest hrequest, Logger logger)
     {
         Principal p = hrequest.getUserPrincipal();
         if(p instanceof TenantUser)
         {
             if(logger.isLoggable(WLLevel.DEBUG))
             {
                 logger.log(WLLevel.DEBUG, "SSOFilter : Determining Container User from TenantUser principal");
             }
             TenantUser tenantUser= (TenantUser) p;
             return tenantUser.getTenantUsername();
         }
         else
         {
             if(logger.isLoggable(WLLevel.DEBUG))
             {
                 logger.log(WLLevel.DEBUG, "SSOFilter : Determining Container user from Request");
             }
             //Not a multi-tenant environment
             return hrequest.getUserPrincipal().getName();
         }
     }


     /**
      * Returns null when the principal is not a TenantUser and no tenant context is set; a
      * JpsException from the lookup is rethrown as a ServletException. A null principal also takes
      * the else branch.
      */
     public static String retrieveContainerUserTenancy(HttpServletRequest hrequest, Logger logger) throws ServletException
     {
         Principal p = hrequest.getUserPrincipal();
         if(p instanceof TenantUser)
         {
             if(logger.isLoggable(WLLevel.DEBUG))
             {
                 logger.log(WLLevel.DEBUG, "SSOFilter : Determining Container Tenancy from TenantUser principal");
             }
             TenantUser tenantUser= (TenantUser) p;
             return tenantUser.getTenantName();
         }
         else
         {
             if(logger.isLoggable(WLLevel.DEBUG))
             {
                 logger.log(WLLevel.DEBUG, "SSOFilter : Determining Container Tenancy from System Property/AppSecurityContext");
             }
             //Not multi-tenancy aware scenarios
             try
             {
                 ServiceContext tenantCtx = AppSecurityContext.getTenantContext();
                 if(tenantCtx == null)
                 {
                     return null;
                 }
                 else
                 {
                     return tenantCtx.getName();
                 }
             }
             catch(JpsException ex)
             {
                 throw new ServletException(ex);
             }
         }
     }


     /**
      * False for null, since instanceof never matches null.
      */
     public static boolean isTenantCallback(Callback callback)
     {
         if(callback instanceof TenantCallback)
         {
            return true;
         }
         return false;
     }

     /**
      * Any callback that is not a TenantCallback throws ClassCastException, and a null callback
      * throws NullPointerException at setTenantName.
      */
     public static void populateTenantCallback(Callback callback, String tenantName)
     {
         // If the isTenantCallback() had returned true, this cast is safe
        TenantCallback tenantCallback= (TenantCallback)callback;
        tenantCallback.setTenantName(tenantName);
     }
}
