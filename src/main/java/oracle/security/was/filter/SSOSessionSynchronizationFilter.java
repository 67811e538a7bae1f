/*
 * Servlet filter that keeps the container's authenticated session in step with the user name an
 * SSO front end passes in a request header. init reads the enable flag, the exact-match flag and
 * the header name through SSOFilterUtil, and refuses to start when the filter is disabled.
 * doFilter fills any missing settings from web.xml init parameters and compares the header user
 * with the request's principal. On a mismatch it invalidates the session, revokes the WebSphere
 * SSO cookies and redirects the browser to the same URL; other requests pass down the chain
 * unchanged.
 */
package oracle.security.was.filter;

import com.ibm.websphere.logging.WsLevel;
import com.ibm.websphere.security.WSSecurityHelper;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SSOSessionSynchronizationFilter implements Filter {
	private FilterConfig filterConfig = null;
	// by default user names are compared ignoring case
	private boolean defaultMatchCaseValue = false;
	/**
	 * Package-private and written only in init; true means the filter is active.
	 */
	boolean filterStatus;
	/**
	 * Like matchval, this is read in init from a property or the environment; a null is replaced
	 * from web.xml on the first request that finds it null, and the value is then kept.
	 */
	private String customHeaderName = null;
	private Logger logger = null;
	private String matchval = null;
	private final String className = this.getClass().getName();
	private final String ssoFilter = "SSOFilter: ";

	public void init(FilterConfig filterConfig) throws ServletException {
		final String methodName = "init";
		logger = SSOFilterUtil.getLogger();
		logger.entering(ssoFilter + className,
				methodName, filterConfig);
		this.filterConfig = filterConfig;
		String rmesg = null;
		filterStatus = SSOFilterUtil.isFilterEnabled();

		if (logger.isLoggable(WsLevel.FINEST)) {
			logger.log(WsLevel.FINEST,
					ssoFilter + className + "." + methodName + " Filter Status=" + Boolean.valueOf(filterStatus).toString());
		}
		// Throwing UnavailableException tells the container not to put this filter into service
		// when the flag is false.
		if (!filterStatus) {
			rmesg = "SSOFilter: Disabled";
			// servlet container might choose not to even invoke the destroy() method on this SSO Filter instance.
			throw new UnavailableException(rmesg);
		}
		/* Read the Web Server environment variable value here and use it in doFilter() method */
		matchval = SSOFilterUtil.getPrincipalNameExactMatchValue();
		customHeaderName = SSOFilterUtil.getSSOTokenName();
		if (logger.isLoggable(WsLevel.FINEST)) {
			rmesg = SSOFilterUtil.getMessage("FILTER_PROPERTIES", new String[] { matchval, customHeaderName });
			logger.log(WsLevel.FINEST, "Init: " + rmesg);
		}
		logger.exiting(ssoFilter + className, methodName);
	}
	public void destroy() {
		filterConfig = null;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
		final String methodName = "doFilter";
		logger.entering(ssoFilter + className, methodName, new Object[] {
				request, response });
		HttpServletRequest hrequest = (HttpServletRequest) request;
		String currentSessionUser = null;
		String remoteUser = null;
		String rmesg = null;

		if (logger.isLoggable(WsLevel.FINEST)) {
			HttpSession session = hrequest.getSession(false);
			if (session != null) {
				rmesg = SSOFilterUtil.getMessage("SESSION_ID", session.getId());
				logger.log(WsLevel.FINEST, rmesg);
			}
		}
		/*If the Web Server environment variable was not set, try to read init parameter from web.xml*/
		if (null == matchval) {
			// Values read in init take precedence over init parameters, because this lookup runs
			// only while the field is still null.
			matchval = filterConfig.getInitParameter("sso.filter.name.exact.match");
		}
		if (null == customHeaderName) {
			customHeaderName = filterConfig.getInitParameter("sso.filter.ssotoken");
		}
		if (logger.isLoggable(WsLevel.FINEST)) {
			rmesg = SSOFilterUtil.getMessage("FILTER_PROPERTIES", new String[] { matchval, customHeaderName });
			logger.log(WsLevel.FINEST, rmesg);
		}
		// Any failure while reading headers is logged and treated like an absent header, so the
		// request still continues.
		try {
			remoteUser = getRemoteUser(hrequest);
		} catch (Exception e) {
			rmesg = SSOFilterUtil.getMessage("FILTER_EXCEPTION");
			logger.log(WsLevel.SEVERE, rmesg);
		}
		if (null != remoteUser) {
			// This value, in any case, marks conflicting identity headers, and the request is
			// passed on without comparing users.
			if (remoteUser.equalsIgnoreCase("HeaderConflict")) {
				if (logger.isLoggable(WsLevel.WARNING)) {
					rmesg = SSOFilterUtil.getMessage("CONFLICTING_HEADERS");
					logger.log(WsLevel.WARNING, rmesg);
				}
				chain.doFilter(request, response);
				logger.exiting(ssoFilter + className, methodName);
				return;
			}
			// When headers are present but there is no authenticated principal, no comparison is
			// made and the request simply continues below.
			if (null != hrequest.getUserPrincipal()) {
				if (logger.isLoggable(WsLevel.FINEST)) {
					rmesg = SSOFilterUtil.getMessage("SESSION_AVAILABLE_MSG");
					logger.log(WsLevel.FINEST, rmesg);
				}
				currentSessionUser = hrequest.getUserPrincipal().getName();
				if (logger.isLoggable(WsLevel.FINEST)) {
					logger.log(WsLevel.FINEST,
							ssoFilter + className + "." + methodName + " Current Session User = " + currentSessionUser);
				}
				// if a username has multi-byte characters (i.e. Chinese UTF-8), the
				// remoteUser will be encoded and may not match the session user, recurse
				// and loop forever check for known mime encoding types and decode if found
				if ((remoteUser.startsWith("=?UTF-8?Q?") || remoteUser.startsWith("=?UTF-8?B?"))
						&& remoteUser.endsWith("?=")) {
					if (logger.isLoggable(WsLevel.FINEST)) {
						logger.log(WsLevel.FINEST, "SSOFilter: encountered multi-byte mime encoding" + remoteUser);
					}
					// Decoding runs only for UTF-8 Q or B encoded words wrapped in =?...?=; other
					// charsets are compared as received.
					remoteUser = SSOFilterUtil.decodeMimeEncoding(remoteUser);
				}
				if (logger.isLoggable(WsLevel.FINEST)) {
					logger.log(WsLevel.FINEST,
							ssoFilter + className + "." + methodName + " Remote User = " + remoteUser);
				}
				if (logger.isLoggable(WsLevel.FINEST)) {
					rmesg = SSOFilterUtil.getMessage("USER_MATCH", new String[] { remoteUser, currentSessionUser });
					logger.log(WsLevel.FINEST, rmesg);
				}
				// Only a matchval of "true" in any case turns on case-sensitive comparison; null
				// falls back to defaultMatchCaseValue, and any other text means case-insensitive.
				// Example: header "USER1" against principal "user1" triggers invalidation when
				// matchval is "TRUE", but passes when it is null or "false".
				boolean match;
				if (null != matchval) {
					match = "true".equalsIgnoreCase(matchval);
				} else {
					match = defaultMatchCaseValue;
				}
				if (remoteUser != null && (match ? !remoteUser.equals(currentSessionUser) : !remoteUser
						.equalsIgnoreCase(currentSessionUser))) {
					if (logger.isLoggable(WsLevel.FINEST)) {
						logger.log(
								WsLevel.FINEST,
								ssoFilter + className + "." + methodName + " Calling invalidateSessionAndRedirect as users"
										+ "do not match");
					}
					// The chain is not called after this, so the requested resource is not served
					// on a mismatch, and the redirect makes the browser come back under the
					// header's identity.
					invalidateSessionAndRedirect(hrequest, response);
					logger.exiting(ssoFilter + className, methodName);
					return;
				}
				if (logger.isLoggable(WsLevel.FINEST)) {
					logger.log(WsLevel.FINEST, "Remote and session users are same");
				}
			} else if (logger.isLoggable(WsLevel.FINEST)) {
				rmesg = SSOFilterUtil.getMessage("TOKENS_PRESENT_BUT_NO_AUTH");
				logger.log(WsLevel.FINEST, rmesg);
			}
		}
		chain.doFilter(request, response);
		logger.exiting(ssoFilter + className, methodName);
	}

	/**
	 * Headers are tried in order: the configured custom header if set and present, then
	 * OAM_REMOTE_USER, then REMOTE_USER. Returns null when the request is null or none of them is
	 * present.
	 */
	private String getRemoteUser(HttpServletRequest hrequest) throws Exception {
		final String methodName = "getRemoteUser";
		String rUser = null;
		String rmesg = null;
		if (logger.isLoggable(WsLevel.FINEST)) {
			logger.entering(ssoFilter + className, methodName, hrequest);
		}
		if (null == hrequest) {
			if (logger.isLoggable(WsLevel.FINEST)) {
				rmesg = SSOFilterUtil.getMessage("NULL_REQUEST");
				logger.log(WsLevel.FINEST, rmesg);
			}
			return rUser;
		}
		if (customHeaderName != null) {
			rUser = hrequest.getHeader(customHeaderName);
		}
		if (null == rUser) {
			rUser = hrequest.getHeader("OAM_REMOTE_USER");
			if (null == rUser){
				rUser = hrequest.getHeader("REMOTE_USER");
			}
			if (logger.isLoggable(WsLevel.FINEST)) {
				rmesg = SSOFilterUtil.getMessage("OAM_REMOTE_USER", rUser);
				logger.log(WsLevel.FINEST, rmesg);
			}
		}
		if (logger.isLoggable(WsLevel.FINEST)) {
			logger.exiting(ssoFilter + className, methodName, rUser);
		}
		return rUser;
	}

	/**
	 * Each step runs only when it can: invalidation only when a session exists, and cookie
	 * revocation and the redirect only when the response is an HttpServletResponse.
	 */
	private void invalidateSessionAndRedirect(HttpServletRequest hrequest, ServletResponse response) throws IOException {
		final String methodName = "invalidateSessionAndRedirect";
		if (logger.isLoggable(WsLevel.FINEST)) {
			logger.entering(ssoFilter + className, methodName,
					new Object[] { hrequest, response });
		}
		String rmesg = null;
		String inSessionUser = null != hrequest.getUserPrincipal() ? hrequest.getUserPrincipal().getName() : null;
		HttpSession session = hrequest.getSession(false);
		if (null != session) {
			if (logger.isLoggable(WsLevel.FINEST)) {
				rmesg = SSOFilterUtil.getMessage("INVALIDATE_SESSION_ID", session.getId());
				logger.log(WsLevel.FINEST, rmesg);
			}
			session.invalidate();
		} else if (logger.isLoggable(WsLevel.FINEST)) {
			logger.log(WsLevel.FINEST, ssoFilter + className + "." + methodName + " Session is Null");
		}
		HttpServletResponse hresponse = null;
		if (response instanceof HttpServletResponse) {
			hresponse = (HttpServletResponse) response;
		}
		try {
			if (null != hresponse) {
				if (logger.isLoggable(WsLevel.FINEST)) {
					logger.log(
							WsLevel.FINEST,
							ssoFilter + className + "." + methodName + " Deleting LTPA Token");
				}
				// A failure here is logged only as a warning, so the redirect below still happens.
				WSSecurityHelper.revokeSSOCookies(hrequest, hresponse);
			}
		} catch (Exception e) {
			if (logger.isLoggable(WsLevel.WARNING)) {
				logger.log(
						WsLevel.WARNING,
						ssoFilter + className + "." + methodName + " Problem while deleting LTPA Token");
			}
		}
		String query = hrequest.getQueryString();
		// The query string is appended so the retried request matches the original; a request URL
		// ending in /app/page with query a=1 redirects to that URL plus ?a=1.
		String redirectURL = hrequest.getRequestURL().toString();
		if (null != query) {
			redirectURL = redirectURL + "?" + query;
		}
		if (logger.isLoggable(WsLevel.FINEST)) {
			rmesg = SSOFilterUtil.getMessage("REQ_URI", hrequest.getRequestURI());
			logger.log(WsLevel.FINEST, rmesg);
			rmesg = SSOFilterUtil.getMessage("REQ_QUERY", hrequest.getQueryString());
			logger.log(WsLevel.FINEST, rmesg);
			rmesg = SSOFilterUtil.getMessage("REDIRECT_URL", redirectURL);
			logger.log(WsLevel.FINEST, rmesg);
		}
		if (null != hresponse) {
			// For a non-HTTP response nothing is sent, and the method returns with the session
			// already invalidated.
			hresponse.sendRedirect(redirectURL);
		}
		if (logger.isLoggable(WsLevel.FINEST)) {
			logger.exiting(ssoFilter + className, methodName);
		}
	}
}
