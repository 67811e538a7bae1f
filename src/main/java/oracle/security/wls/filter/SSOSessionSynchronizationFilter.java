/*
 * A servlet filter that keeps the container's login session in step with single sign-on. On each
 * request it compares the user named by SSO headers or an identity assertion with the container's
 * user principal. When they differ, it invalidates the session and redirects to the same URL. It
 * does the same when the SSO header is gone from a client-certificate session that carries the
 * session hint. init reads enablement, asserter settings, the trust store, tenancy mode and header
 * options from SSOFilterUtil, and these fields are shared by every request. doFilter gets the
 * header user from getRemoteUser, compares it in mtIsUserInSync and ends stale sessions through
 * invalidateSessionAndRedirect.
 */
package oracle.security.wls.filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.security.wls.oam.util.OAMIdentityAssertion;
import oracle.security.wls.oam.util.OAMIdentityAssertionUtil;
import oracle.security.wls.oam.util.OAMMTUtil;

import weblogic.logging.WLLevel;
import weblogic.servlet.FilterUnavailableException;
import weblogic.servlet.security.ServletAuthentication;

public class SSOSessionSynchronizationFilter implements Filter {

  /**
   * Kept so doFilter can read init parameters for settings SSOFilterUtil left null; destroy clears
   * it.
   */
  private FilterConfig filterConfig = null;
  //To support case sensitive user comparison set this flag on.
  private boolean defaultDoCaseSensitiveCompare = false;
  /**
   * Recorded by init, which throws FilterUnavailableException when this is false, so a running
   * filter always saw true.
   */
  boolean filterStatus;
  boolean assertersStatus;
  /**
   * Starts empty so the loop in getRemoteUser does nothing when init found no provider info.
   */
  String [] activeTypes = new String [0];
  /**
   * Stays null when no trust store location is configured; passed to
   * OAMIdentityAssertionUtil.validateAssertion for assertion checks.
   */
  KeyStore trustStore;
  /**
   * Set only when the OAM identity assertion type is active; used to cache and delete extended
   * identity contexts per session.
   */
  private Object attributeService;
  /**
   * Header read first in getRemoteUser, before any active asserter type is consulted.
   */
  private String customHeaderName = null;
  private Logger logger = null;
  /**
   * A value of "true" in any case makes user and tenant comparisons exact, any other non-null
   * value makes them case-insensitive, and null falls back to defaultDoCaseSensitiveCompare.
   */
  private String doCaseSensitiveCompareVal = null;
  /**
   * True only when the provider's MT UID compatibility value is ORCLMTUID, which makes
   * mtIsUserInSync split a tenant prefix off the header user.
   */
  private boolean compareTenancy = false;
  private String matchval = null;
  /**
   * When true, requests not authenticated by client certificate bypass the synchronization check
   * entirely.
   */
  private boolean isClientCertOnly = true;

  public SSOSessionSynchronizationFilter() {
  }

  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
    String rmesg = null;
    filterStatus = SSOFilterUtil.isFilterEnabled();
    logger = SSOFilterUtil.getLogger();

    if(logger.isLoggable(WLLevel.DEBUG)){
      logger.log(WLLevel.DEBUG, "SSOFilter: Filter Status="+ Boolean.valueOf(filterStatus).toString());
    }
    // Throwing here keeps the container from using the filter while SSO filtering is disabled.
    if(filterStatus == false){
      rmesg = "SSOFilter : Disabled";
      throw new FilterUnavailableException(rmesg);
    }
    SSOFilterUtil.ProviderInfo providerInfo = SSOFilterUtil.getAsserterInfo();
    // Without provider info, activeTypes stays empty, no trust store is loaded and tenancy
    // comparison stays off.
    if(providerInfo != null) {
      assertersStatus = providerInfo.isConfigured();
      if(logger.isLoggable(WLLevel.DEBUG)){
        logger.log(WLLevel.DEBUG, "SSOFilter: Asserter Config Status= " + Boolean.valueOf(assertersStatus).toString());
      }

      if(assertersStatus == false){
        rmesg = "SSOFilter: SSO Asserters not configured.";
        throw new FilterUnavailableException(rmesg);
      }

      activeTypes = providerInfo.getActiveTypes();
      
      String trustStoreLocation = providerInfo.getTrustStoreLocation(); 

      if(trustStoreLocation != null && trustStoreLocation.trim().length() != 0) {
        try {
           // Loaded with a null password, so the store's integrity is not checked; any failure is
           // only logged and the filter still starts.
           trustStore = KeyStore.getInstance("JKS");
           try (FileInputStream in = new FileInputStream(new File(trustStoreLocation))) {
             trustStore.load(in, null);
           }
        } catch (Exception e) {
          if(logger.isLoggable(WLLevel.WARNING)){
            logger.log(WLLevel.WARNING, "SSOFilter: cannot initialize trust store at " + trustStoreLocation);
          }
        }
      }
      
      String mtUidCompatibilityVal = providerInfo.getMTUIDCompatibility();

      if(logger.isLoggable(WLLevel.DEBUG)){
        logger.log(WLLevel.DEBUG, "SSOFilter: mtUidCompatibilityVal:" + mtUidCompatibilityVal);
      }

      // Calling equalsIgnoreCase on the literal also handles a null compatibility value, which
      // leaves tenancy comparison off.
      if("ORCLMTUID".equalsIgnoreCase(mtUidCompatibilityVal)){
        compareTenancy = true;
        if(logger.isLoggable(WLLevel.DEBUG)){
          logger.log(WLLevel.DEBUG, "SSOFilter: configured for comparing user tenancy");
        }
      }
      else{
        if(logger.isLoggable(WLLevel.DEBUG)){
          logger.log(WLLevel.DEBUG, "SSOFilter: not configured for comparing user tenancy");
        }
      }
    }
    
    // Either value may be null here; doFilter then tries the matching filter init parameter on
    // first use.
    doCaseSensitiveCompareVal = SSOFilterUtil.getPrincipalNameExactMatchValue();
    customHeaderName = SSOFilterUtil.getSSOTokenName();
    if(logger.isLoggable(WLLevel.DEBUG)){
      rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.FILTER_PROPERTIES, new String[] {doCaseSensitiveCompareVal, customHeaderName});
      logger.log(WLLevel.DEBUG, "Init: " + rmesg);
    }
    // A failure to obtain the attribute service stops init with a ServletException, since identity
    // assertion caching depends on it.
    if (SSOFilterUtil.isOAMIDAssertionActiveType(activeTypes)) {
      try {
        attributeService = OpssIDCUtil.getOpssAttributeService();
      } catch (Exception e) {
        throw new ServletException(e);
      }
    }
    
    isClientCertOnly = SSOFilterUtil.getOnlyForClientCertFlag();
        
    
  }
  public void destroy() {
    this.filterConfig = null;
  }
  
  /**
   * Example with tenancy on: header "acme.jdoe" gives tenant "acme" and user "jdoe"; container
   * tenant "acme" and user "JDOE" match when not case-sensitive, so the result is true.
   */
  public boolean mtIsUserInSync(HttpServletRequest hrequest, String oamUser) throws ServletException{
    boolean retVal = true;
    boolean doCaseSensitiveCompare = false;
    String oamTenant = null;
    String containerTenant = null;
    // Assumes an authenticated request; doFilter calls this only after isAuthenticated confirms a
    // principal.
    String containerUser = hrequest.getUserPrincipal().getName();
    if(compareTenancy){
      containerTenant = OAMMTUtil.retrieveContainerUserTenancy(hrequest,logger);
      // With tenancy on, the user name from OAMMTUtil replaces the plain principal name for the
      // comparison.
      containerUser = OAMMTUtil.retrieveContainerUserName(hrequest,logger);
      // Splits at the first dot only, so "acme.j.doe" yields tenant "acme" and user "j.doe"; a
      // value without a dot keeps a null tenant.
      int dotInd = oamUser.indexOf(".");
      if(dotInd != -1){
        if(logger.isLoggable(WLLevel.DEBUG)){
          logger.log(WLLevel.DEBUG, "SSOFilter : " + "splitting oam assertion header");
        }
        oamTenant = oamUser.substring(0,dotInd);
        oamUser = oamUser.substring(dotInd+1);
      }
    }
    if(logger.isLoggable(WLLevel.DEBUG)){
      String rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.USER_MATCH, new String[] {oamUser, containerUser});
      logger.log(WLLevel.DEBUG, rmesg);
    }
    // Evaluated on every call because doFilter may have filled the value from an init parameter
    // after init.
    if (null != doCaseSensitiveCompareVal) {
      doCaseSensitiveCompare = "true".equalsIgnoreCase(doCaseSensitiveCompareVal);
    } else {
      doCaseSensitiveCompare = defaultDoCaseSensitiveCompare;
    }

    if (logger.isLoggable(WLLevel.DEBUG)){
      logger.log(WLLevel.DEBUG, "SSOFilter : oamUser: " + oamUser);
      logger.log(WLLevel.DEBUG, "SSOFilter : oamTenant: " + oamTenant);
      logger.log(WLLevel.DEBUG, "SSOFilter : containerUser: " + containerUser);
      logger.log(WLLevel.DEBUG, "SSOFilter : containerTenant: " + containerTenant);
    }
    // Tenants are compared only when both sides have one; if just one side has a tenant, the users
    // are treated as out of sync.
    if(oamTenant != null && containerTenant != null){
        retVal =  ((doCaseSensitiveCompare) ?  (oamTenant.equals(containerTenant)) : (oamTenant.equalsIgnoreCase(containerTenant)));
    }
    else if(oamTenant != null || containerTenant != null){
      return false;
    }
    return (retVal && ((doCaseSensitiveCompare) ? oamUser.equals(containerUser) : oamUser.equalsIgnoreCase(containerUser)));
  }
  
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    HttpServletRequest hrequest = (HttpServletRequest) request ;
    String remoteUser = null;
    String rmesg = null;
    if(logger.isLoggable(WLLevel.DEBUG)){
      logger.log(WLLevel.DEBUG, "SSOFilter : doFilter");
      // getSession(false) keeps debug logging from creating a session.
      HttpSession session = hrequest.getSession(false);
      if (session != null ) {
        rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.SESSION_ID, session.getId());
        logger.log(WLLevel.DEBUG, rmesg);
        logger.log(WLLevel.DEBUG, "SSOFilter: OSSO-Hint =" + session.getAttribute(SSOSessionSynchronizationConstants.OSSO_SESSION_HINT));
      }
    }
    
    // In client-cert-only mode, other authentication types pass straight through without reading
    // any SSO header.
    if (isClientCertOnly && (!isClientCert(hrequest)) ) {
      if(logger.isLoggable(WLLevel.DEBUG)){
        logger.log(WLLevel.DEBUG, "SSOFilter : Ignoring synchronizationcheck as authentication type is not CLIENT-CERT" );
      }
      chain.doFilter(request, response);
      return;
    }
    
    // Filled only while null, so the first value read from the init parameter stays for later
    // requests.
    if(null == doCaseSensitiveCompareVal){
      doCaseSensitiveCompareVal = filterConfig.getInitParameter(SSOSessionSynchronizationConstants.PRINCIPAL_EXACT_MATCH_FLAG);
    }
    
    if(null == customHeaderName){
      customHeaderName = filterConfig.getInitParameter(SSOSessionSynchronizationConstants.OVERRIDING_HEADER_PROPERTY);
    }
    if(logger.isLoggable(WLLevel.DEBUG)){
      rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.FILTER_PROPERTIES, new String[] {doCaseSensitiveCompareVal, customHeaderName});
      logger.log(WLLevel.DEBUG, rmesg);
    }
    try{
      // An exception while reading headers or validating an assertion is logged and leaves
      // remoteUser null, so the request takes the missing-header path.
      remoteUser = getRemoteUser(hrequest);
    }
    catch(Exception e){
      rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.FILTER_EXCEPTION);
      logger.log(WLLevel.ALERT, rmesg);
    }
    
    if(null == remoteUser){
      rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.NULL_REMOTE_USER);
      if(logger.isLoggable(WLLevel.DEBUG)){
        logger.log(WLLevel.DEBUG, rmesg);
      }
      // No SSO user, yet the session was authenticated by client certificate and marked with the
      // SSO hint: the SSO login is gone, so the local session is ended.
      if((isAuthenticated(hrequest)) && (isClientCert(hrequest)) && (isOSSOSession(hrequest))){
        if(logger.isLoggable(WLLevel.DEBUG)){
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.SESSION_AVAILABLE_MSG);
          logger.log(WLLevel.DEBUG,rmesg);
        }
        invalidateSessionAndRedirect(hrequest, response);
        return;
      }
    }
    else{
      // getRemoteUser returns this marker when the OSSO and OAM headers name different users; the
      // request passes on without a check because neither user can be trusted as the match.
      if(remoteUser.equalsIgnoreCase(SSOSessionSynchronizationConstants.CONFLICTING_HEADERS)){
        if(logger.isLoggable(WLLevel.WARNING)){
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.HEADER_CONFLICTS);
          logger.log(WLLevel.WARNING, rmesg);
        }
        chain.doFilter(request, response);
        return;
      }
      else{
        // Only requests with a container principal are compared; an unauthenticated request
        // carrying a header just logs and continues.
        if((isAuthenticated(hrequest))){
          if(logger.isLoggable(WLLevel.DEBUG)){
            rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.SESSION_AVAILABLE_MSG);
            logger.log(WLLevel.DEBUG,rmesg);
          }
          // A value wrapped in MIME encoded-word start and end tags is decoded first, so
          // multi-byte names compare against the principal in plain form.
          if((remoteUser.startsWith(SSOSessionSynchronizationConstants.UTF_8_QUOTE_START_TAG)
              || remoteUser.startsWith(SSOSessionSynchronizationConstants.UTF_8_BASE64_START_TAG))
              && remoteUser.endsWith(SSOSessionSynchronizationConstants.UTF_8_END_TAG)){
            if(logger.isLoggable(WLLevel.DEBUG)){
              logger.log(WLLevel.DEBUG, "SSOFilter : encountered multi-byte mime encoding" + remoteUser);
            }
            remoteUser = SSOFilterUtil.decodeMimeEncoding(remoteUser);
      }
          // A mismatch ends the session and redirects, and the chain is not called for this
          // request.
          if(!mtIsUserInSync(hrequest,remoteUser)){
            invalidateSessionAndRedirect(hrequest, response);
            return;
          }
        }
        else{
          if(logger.isLoggable(WLLevel.DEBUG)){
            rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.TOKENS_PRESENT_BUT_NO_AUTH);
            logger.log(WLLevel.DEBUG, rmesg);
        }
      }
    }
    }
    if(logger.isLoggable(WLLevel.DEBUG)){
        logger.log(WLLevel.DEBUG, "SSOFilter: Exit");
    }

    // Reached by every path that neither redirected nor returned early, including requests with no
    // header and no SSO-marked session.
    chain.doFilter(request, response);

  }

  /* Try to get remote user header if exist. return null to use current session authenication */
    private String getRemoteUser(HttpServletRequest hrequest)  throws Exception {
      // The lookup order is the custom header, then each active asserter type in order, then the
      // OSSO header, which is cross-checked against the OAM header. The first non-null value found
      // at a stage ends the search for later stages.
      String rUser = null;
      String oamUser = null;
      String rmesg = null;
      // A null request yields null, which doFilter treats the same as a missing header.
      if(null == hrequest){
        if(logger.isLoggable(WLLevel.DEBUG)) {
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.NULL_REQUEST);
          logger.log(WLLevel.DEBUG, rmesg);
        }
        return rUser;
      }
      
      if(customHeaderName != null){
        rUser = hrequest.getHeader(customHeaderName);
      }
      if(null == rUser){
        if(activeTypes.length > 0){
          for(String activeType : activeTypes){
            // A blank identity assertion header is skipped and the loop continues with the
            // remaining active types.
            if(activeType.equals(SSOSessionSynchronizationConstants.OAM_IDENTITY_ASSERTION_HEADER)){
                  String header = hrequest.getHeader(activeType);
                  if (header != null && header.trim().length() != 0) {
                    HttpSession s = hrequest.getSession(false);
                    // The session ID keys the cached identity context; without a session the key
                    // is null.
                    String idcKey = (s != null)? s.getId(): null;
                    OpssIDCUtil.ExtendedIdContext extIDC = OpssIDCUtil.getExtIDC(attributeService, idcKey);
                    // When the cached context holds the same assertion string, its user claim is
                    // reused and the assertion is not parsed or validated again.
                    if (extIDC != null && extIDC.getIdAssertion().equals(header)) {
                      rUser = OpssIDCUtil.getSPProvidedIDClaim(extIDC);
                    } else {
                      OAMIdentityAssertion oamIdentityAssertion;
                      
                      // An assertion object already placed on the request under this attribute is
                      // used as is and skips validation below.
                      OAMIdentityAssertion reqAttr = (OAMIdentityAssertion)hrequest.getAttribute("oamIdentityAssertion");

                      if(reqAttr != null) {
                        oamIdentityAssertion = reqAttr;
                      } else {
                        oamIdentityAssertion = new OAMIdentityAssertion(SSOFilterUtil.decodeMimeEncoding(header));
                      }
                      
                      // A newly parsed assertion that fails validation against the trust store
                      // returns null, so doFilter acts as if no header were present.
                      if(reqAttr == null && !OAMIdentityAssertionUtil.validateAssertion(oamIdentityAssertion, trustStore)) {
                        rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.INVALID_ASSERTION);
                        logger.log(WLLevel.WARNING, rmesg); 
                        return null;
                      }
                      // Caching the validated assertion under the session key lets later requests
                      // with the same header take the fast path above.
                      OpssIDCUtil.setExtIDC(attributeService, idcKey, header, oamIdentityAssertion);
                      rUser = OAMIdentityAssertionUtil.fetchUserIdFromAssertion(oamIdentityAssertion);
                    }
                    // Runs for both the cached and the freshly validated case, so the request
                    // always carries the key used.
                    OpssIDCUtil.setIDCKey(hrequest, idcKey);
                     if(logger.isLoggable(WLLevel.DEBUG))
                    {
                        rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.OAM_IDENTITY_ASSERTION_USER, rUser);
                        logger.log(WLLevel.DEBUG, rmesg);
                    }
                // Returns as soon as a non-blank assertion header is handled, so later active
                // types are not consulted.
                return rUser;
                  }
                } else if(activeType.equals(SSOSessionSynchronizationConstants.OAM_DEFAULT_HEADER) || 
                                activeType.equals(SSOSessionSynchronizationConstants.OAM_COOKIE)){
              // The default OAM header wins over the other OAM header; the loop does not stop, so
              // a later matching type reads them again.
              rUser = hrequest.getHeader(SSOSessionSynchronizationConstants.OAM_DEFAULT_HEADER);
              if(null == rUser){
                  rUser = hrequest.getHeader(SSOSessionSynchronizationConstants.OAM_HEADER);
              }
              if(logger.isLoggable(WLLevel.DEBUG))
              {
                  rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.OAM_REMOTE_USER, rUser);
                  logger.log(WLLevel.DEBUG, rmesg);
          }
            }
          }
        }
      }
      
      // The OSSO header is tried only when no custom or asserter header produced a user.
      if(null == rUser){
    rUser = hrequest.getHeader(SSOSessionSynchronizationConstants.OSSO_HEADER);
    if(logger.isLoggable(WLLevel.DEBUG)){
        rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.OSSO_REMOTE_USER, rUser);
        logger.log(WLLevel.DEBUG, rmesg);
    }
    if(rUser != null)
    {
        String oamHeader = hrequest.getHeader(SSOSessionSynchronizationConstants.OAM_DEFAULT_HEADER);
        oamUser = (null == oamHeader)?(hrequest.getHeader(SSOSessionSynchronizationConstants.OAM_HEADER)):(oamHeader);
        if(null != oamUser)
        {
            // Example: OSSO "jdoe" with OAM "JDOE" returns "jdoe"; OSSO "jdoe" with OAM "asmith"
            // returns the conflicting-headers marker.
            return (rUser.equalsIgnoreCase(oamUser))?(rUser):(SSOSessionSynchronizationConstants.CONFLICTING_HEADERS);
        }
        else
        {
            return rUser;
        }
      }
      }

      if(logger.isLoggable(WLLevel.DEBUG)){
        rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.CUSTOM_REMOTE_USER, rUser);
        logger.log(WLLevel.DEBUG, rmesg);
      }
      return rUser;
    }
    
    
    
    /**
     * Builds the keystore path next to the filter's own code location. For a source like
     * "file:/opt/app/lib/filter.jar" it returns "/opt/app/lib/" plus OAM_KEYSTORE_NAME. The path
     * is returned even when no such file exists; only the log level differs.
     */
    private String getOAMKeyStoreLocation(){

      String rmesg = null;
      String oamKeystorePath=null;

      Class clazz = this.getClass();

      String toRemove = "file:";

      String keystorePath = clazz.getProtectionDomain().getCodeSource().getLocation().toString();

      int length = toRemove.length();

      int idx = keystorePath.indexOf(toRemove);

      // The "file:" prefix is removed only when it starts the location string.
      if(idx == 0)
      {
          keystorePath = keystorePath.substring(length);
      }

      idx = keystorePath.lastIndexOf('/');

      // A location with no slash, or with only a leading one, leaves the result null.
      if(idx > 0)
      {
        keystorePath = keystorePath.substring(0, idx+1);	

          oamKeystorePath = keystorePath + SSOSessionSynchronizationConstants.OAM_KEYSTORE_NAME;

          if(new File(oamKeystorePath).exists())
          {
            if(logger.isLoggable(WLLevel.DEBUG))
            {
                       rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.OAM_KEYSTORE_DETAIL, oamKeystorePath);
                       logger.log(WLLevel.DEBUG, rmesg); 
            }
            return oamKeystorePath;
          }
          else
          {
            rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.OAM_KEYSTORE_NOT_EXISTS);
                logger.log(WLLevel.INFO, rmesg); 
          }
      }
      return oamKeystorePath;
    }
    
/**
 * Returns true if authType is CLIENT_CERT or CLIENT-CERT. 
 */
    private boolean isClientCert(HttpServletRequest request) {
        String authType = request.getAuthType();
        if(logger.isLoggable(WLLevel.DEBUG)){
           logger.log(WLLevel.DEBUG, "SSOFilter: AuthType = " + authType);
        }
        if (null == authType) {
            return false;
        }
        // Upper-casing and matching by substring accepts either separator in any case, including
        // longer auth type strings that contain it.
        return ((authType.toUpperCase().contains("CLIENT_CERT"))
                || (authType.toUpperCase().contains("CLIENT-CERT")));
    }
    private boolean isOSSOSession(HttpServletRequest hrequest) {
        HttpSession session = hrequest.getSession(false);
          if ( null != session ) {
            String ossoSession = (String)session.getAttribute(SSOSessionSynchronizationConstants.OSSO_SESSION_HINT);
            if(logger.isLoggable(WLLevel.DEBUG)) {
              logger.log(WLLevel.DEBUG, "SSOFilter: OSSO SessionAttribute=" + ossoSession);
                  if(session.isNew()) {
                    logger.log(WLLevel.DEBUG, "SSOFilter: Session is New, ID=" + session.getId());
                  } else {
                    logger.log(WLLevel.DEBUG, "SSOFilter: Session is Old, ID=" + session.getId());
                  }
            }
            // Only the exact string "true" counts as an SSO-marked session; a missing attribute
            // means false.
            if(ossoSession == null) {return false;}
            return ossoSession.equals("true");
          } else {
            if(logger.isLoggable(WLLevel.DEBUG)){
              logger.log(WLLevel.DEBUG, "SSOFilter: isOSSOSession() _Session = NULL. No HINT, return false");
            }
            return false;
          }
    }


    /*
     * Indicate whether current session is authenicated. User may be null (non people) */
    private boolean isAuthenticated(HttpServletRequest request) {

      if (null != request.getUserPrincipal()) {
          return true;
      }
      return false;
    }

    /**
     * Ends the container login and its cached identity context, then sends the browser back to the
     * requested URL so single sign-on can establish a session for the current user.
     */
    private void invalidateSessionAndRedirect(HttpServletRequest hrequest, ServletResponse response) throws IOException {
        String rmesg = null;
        // Read before invalidation so the log message can still name the user being logged out.
        String inSessionUser = ((null != hrequest.getUserPrincipal()) ? hrequest.getUserPrincipal().getName() : null);

        HttpSession session = hrequest.getSession(false);
        if ( null != session ) {
          if(logger.isLoggable(WLLevel.DEBUG)){
            rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.INVALIDATE_SESSION_ID, session.getId());
            logger.log(WLLevel.DEBUG, rmesg);
          }
        } else {
          if(logger.isLoggable(WLLevel.WARNING)){
            logger.log(WLLevel.WARNING, "SSOFilter: Unexpected request with JSESSIONID, but no session - ensure that JSESSIONID  cookie created for each application has a unique name or  cookie-path.");
          }
        }
        // If the requested session ID is no longer valid, invalidation is skipped but the redirect
        // still happens.
        if (hrequest.isRequestedSessionIdValid()) {
          if(SSOFilterUtil.isOAMIDAssertionActiveType(activeTypes)) {
            // Removing the cached identity context makes the next request validate its assertion
            // again.
            OpssIDCUtil.delExtIDC(attributeService, hrequest);
          }
          if (ServletAuthentication.invalidateAll(hrequest)) {
            if(logger.isLoggable(WLLevel.DEBUG)){
              rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.INVALIDATED_MSG, inSessionUser);
              logger.log(WLLevel.DEBUG, rmesg);
            }
          } else {
            if(logger.isLoggable(WLLevel.WARNING)){
              logger.log(WLLevel.WARNING, "SSOFilter: InvalidateAll() FAILURE ");
            }
          }
        } else {
          if(logger.isLoggable(WLLevel.DEBUG)){
          logger.log(WLLevel.DEBUG, "SSOFilter: Session already Invalidated ");
          }
        }

        String query = hrequest.getQueryString();
        String redirectURL = hrequest.getRequestURL().toString();
        if(null != query){
          redirectURL += SSOSessionSynchronizationConstants.QUERY_STRING + query;
        }
        if(logger.isLoggable(WLLevel.DEBUG)){
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.REQ_URI, hrequest.getRequestURI());
          logger.log(WLLevel.DEBUG, rmesg);
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.REQ_QUERY, hrequest.getQueryString());
          logger.log(WLLevel.DEBUG, rmesg);
          rmesg = SSOFilterUtil.getMessage(SSOSessionSynchronizationConstants.REDIRECT_URL,redirectURL);
          logger.log(WLLevel.DEBUG, rmesg);
        }
        HttpServletResponse hresponse = (HttpServletResponse) response;
        hresponse.sendRedirect(redirectURL);

    }
}
