/*
 * Supplies the default message table that a ResourceBundle lookup for SSOSyncMessageBundle falls
 * back on when no locale-specific sibling matches, or when a localized table lacks a key. Each row
 * pairs a key with a pattern whose {0} and {1} slots are filled by position, for example by
 * MessageFormat. getContents hands the table to the ListResourceBundle machinery, and getMsgBundle
 * exposes the same array statically.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * Because its class name has no locale suffix, this is the base bundle that the _de, _es, _fr, _it
 * and _ja classes override through ResourceBundle's name-based lookup.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle extends ListResourceBundle {

  /**
   * ListResourceBundle reads this array once, on the first lookup, to build its key map; a null
   * key or value in it would make that load throw NullPointerException.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Callers look messages up by key, so keys must stay identical in every locale table; for
   * example, FILTER_PROPERTIES formatted with "cn" and "X-User" gives SSOFilter: Principal Match =
   * "cn" CustomHeader = "X-User".
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","SSOFilter: Session = {0}"},
        {"FILTER_PROPERTIES","SSOFilter: Principal Match = \"{0}\" CustomHeader = \"{1}\""},
        {"CONFLICTING_HEADERS","SSOFilter: Conflicting Headers. Encountered both OSSO and OAM specific headers"},
        {"SESSION_AVAILABLE_MSG","SSOFilter: isAuthenticated - Session Available"},
        {"USER_MATCH","SSOFilter: Remote User = \"{0}\" Session User = \"{1}\""},
        {"INVALIDATE_SESSION_ID","SSOFilter: Invalidating Session = {0}"},
        {"INVALIDATED_MSG","SSOFilter:Invalidated the Lingering Session for user = \"{0}\""},
        {"REQ_URI","SSOFilter: URI = {0}"},
        {"REQ_QUERY","SSOFilter : QueryString = {0}"},
        {"REQ_URL","SSOFilter : URL = {0}"},
        {"REDIRECT_URL","SSOFilter: Redirecting to = {0}"},
        {"INVALID_STATE","SSOFilter: Invalid SSO-WLS Session State"},
        {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter: SSO Tokens Present - No User in Session"},
        {"REMOTE_USER","SSOFilter: RemoteUser = {0}"},
        {"OSSO_REMOTE_USER","SSOFilter: RemoteUser from OSSO headers = {0}"},
        {"OAM_REMOTE_USER","SSOFilter: RemoteUser from OAM headers = {0}"},
        {"CUSTOM_REMOTE_USER","SSOFilter: RemoteUser from Custom defined header = {0}"},
        {"FILTER_STATUS","SSOFilter: isEnabled = {0}"},
        {"NULL_REQUEST","SSOFilter: Received Null HttpRequest in getRemoteUser()"},
        {"NULL_REMOTE_USER","SSOFilter: Remote User is Null"},
        {"FILTER_EXCEPTION","SSOFilter : Exception occured while retrieving the user from request header"},
        {"INVALID_ASSERTION","SSOFilter : Invalid SAML assertion "},
        {"SAML_ASSERTION_VALUE","SSOFilter : SAML Assertion value = \"{0}\""},
        {"OAM_IDENTITY_ASSERTION_USER","SSOFilter : RemoteUser value fetched from SAML Assertion = \"{0}\""},
        {"OAM_KEYSTORE_DETAIL","SSOFilter : OAMKeystore Path = \"{0}\""},
        {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter : OAMKeystore not present at ssofilter jar location"}
        };

  /**
   * Returns the very array that getContents returns, so both accessors share one static table.
   */
  public static Object[][] getMsgBundle() {
      return m_contents;
  }
}
