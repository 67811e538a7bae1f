/*
 * Holds the zh_CN message table used by SSOFilter for session, header, SAML assertion and keystore
 * messages. When getBundle resolves this locale, ListResourceBundle obtains the rows through
 * getContents. The static getMsgBundle returns the identical array without creating a bundle. Keys
 * are locale-neutral identifiers, and only the value half of each pair is localized. Placeholders
 * like {0} keep their numbering across translations.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 *  zh_CN message bundle.
 */

public class  SSOSyncMessageBundle_zh_CN extends ListResourceBundle {
  
  /**
   * The returned table is owned by the class and shared with getMsgBundle. Its inner arrays must
   * keep exactly two elements, key then value, or the base class's lookup build fails.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Static access to the zh_CN rows. Unlike a getBundle lookup, this path has no parent fallback,
   * so it yields only the pairs listed below.
   */
  public static Object[][] getMsgBundle() {
    return m_contents;
  }
    
  /**
   * Values are Chinese text stored as Unicode escapes, which keeps the source file pure ASCII. In
   * FILTER_PROPERTIES and USER_MATCH, {0} and {1} sit inside escaped double quotes, so formatted
   * output shows each argument wrapped in quotes.
   */
  private static final Object[][] m_contents ={ 
    //Messages
    { "SESSION_ID",         	     "SSOFilter: \u4f1a\u8bdd = {0}" },
    { "FILTER_PROPERTIES",           "SSOFilter: \u4e3b\u7528\u6237\u5339\u914d = \"{0}\" CustomHeader = \"{1}\""    }, 
    { "CONFLICTING_HEADERS", 	     "SSOFilter: \u6807\u5934\u51b2\u7a81\u3002\u9047\u5230 OSSO \u7279\u5b9a\u7684\u6807\u5934\u548c OAM \u7279\u5b9a\u7684\u6807\u5934" },
    { "SESSION_AVAILABLE_MSG",       "SSOFilter: isAuthenticated - \u4f1a\u8bdd\u53ef\u7528" },
    { "USER_MATCH",                  "SSOFilter: \u8fdc\u7a0b\u7528\u6237 = \"{0}\" \u4f1a\u8bdd\u7528\u6237 = \"{1}\"" },
    { "INVALIDATE_SESSION_ID",	     "SSOFilter: \u4f7f\u4f1a\u8bdd\u5931\u6548 = {0}" },    
    { "INVALIDATED_MSG", 	     "SSOFilter: \u5df2\u4f7f\u7528\u6237\u7684\u5ef6\u8fdf\u4f1a\u8bdd\u5931\u6548 = \"{0}\"" },
    { "REQ_URI",                     "SSOFilter: URI = {0}" },
    { "REQ_QUERY",                   "SSOFilter : QueryString = {0}" },
    { "REQ_URL",                     "SSOFilter : URL = {0}" },
    { "REDIRECT_URL",                "SSOFilter: \u91cd\u5b9a\u5411\u5230 = {0}" },    
    { "INVALID_STATE",               "SSOFilter: SSO-WLS \u4f1a\u8bdd\u72b6\u6001\u65e0\u6548"},
    { "TOKENS_PRESENT_BUT_NO_AUTH", "SSOFilter: SSO \u6807\u8bb0\u5b58\u5728 - \u4f1a\u8bdd\u4e2d\u6ca1\u6709\u7528\u6237"},
    { "REMOTE_USER",                 "SSOFilter: RemoteUser = {0}" },    
    { "OSSO_REMOTE_USER",            "SSOFilter: OSSO \u6807\u5934\u4e2d\u7684 RemoteUser = {0}" },    
    { "OAM_REMOTE_USER",             "SSOFilter: OAM \u6807\u5934\u4e2d\u7684 RemoteUser = {0}" },    
    { "CUSTOM_REMOTE_USER",          "SSOFilter: \u5b9a\u5236\u7684\u5df2\u5b9a\u4e49\u6807\u5934\u4e2d\u7684 RemoteUser = {0}" },
    { "FILTER_STATUS",               "SSOFilter: isEnabled = {0}"},
    { "NULL_REQUEST",                "SSOFilter: \u5728 getRemoteUser() \u4e2d\u6536\u5230\u7a7a\u7684 HttpRequest"},
    { "NULL_REMOTE_USER",            "SSOFilter: \u8fdc\u7a0b\u7528\u6237\u4e3a\u7a7a\u503c"},
    { "FILTER_EXCEPTION",            "SSOFilter: \u4ece\u8bf7\u6c42\u6807\u5934\u68c0\u7d22\u7528\u6237\u65f6\u51fa\u73b0\u5f02\u5e38\u9519\u8bef"},
    { "INVALID_ASSERTION",           "SSOFilter: SAML \u65ad\u8a00\u65e0\u6548"},
    { "SAML_ASSERTION_VALUE",        "SSOFilter: SAML \u65ad\u8a00\u503c = \"{0}\""},
    { "OAM_IDENTITY_ASSERTION_USER", "SSOFilter: \u4ece SAML \u65ad\u8a00\u63d0\u53d6\u7684 RemoteUser \u503c = \"{0}\""},
    { "OAM_KEYSTORE_DETAIL",         "SSOFilter: OAMKeystore \u8def\u5f84 = \"{0}\""},
    { "OAM_KEYSTORE_NOT_EXISTS",     "SSOFilter: ssofilter jar \u4f4d\u7f6e\u4e0d\u5b58\u5728 OAMKeystore"}
  }; 
}
