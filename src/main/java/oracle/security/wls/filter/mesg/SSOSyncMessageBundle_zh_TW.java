/*
 * Defines the zh_TW message bundle for SSOFilter as a ListResourceBundle whose single static table
 * serves both lookup paths. ResourceBundle.getBundle loads this class for the zh_TW locale and
 * reads the rows through getContents. Callers that want the raw array call the static getMsgBundle
 * instead. Both return the same object, so the table is built once when the class loads. A missing
 * key falls back to parent bundles only on the getBundle path.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 *  TW Chinese message bundle
 */
public class  SSOSyncMessageBundle_zh_TW extends ListResourceBundle {
  
  /**
   * Called by ListResourceBundle when it first needs a key. The base class turns these rows into
   * its lookup map, so an entry lacking a key or a value breaks that load.
   */
  public Object[][] getContents() {
    return m_contents;
  }
  
  /**
   * Gives the raw zh_TW table without locale resolution. Because it is the same array as
   * getContents returns, no copying happens on either path.
   */
  public static Object[][] getMsgBundle() {
    return m_contents;
  }
    
  /**
   * Each row pairs an English key with a Unicode-escaped zh_TW pattern. The keys follow the same
   * order and set as the other locale tables here. Patterns keep MessageFormat placeholders:
   * USER_MATCH and FILTER_PROPERTIES use {0} and {1}, and keys such as INVALID_STATE or
   * NULL_REMOTE_USER take no arguments.
   */
  private static final Object[][] m_contents ={ 
    //Messages
    { "SESSION_ID",         	     "SSOFilter: \u968e\u6bb5\u4f5c\u696d = {0}" },
    { "FILTER_PROPERTIES",           "SSOFilter: \u4e3b\u8981\u9805\u76ee\u6bd4\u5c0d = \"{0}\" CustomHeader = \"{1}\""    }, 
    { "CONFLICTING_HEADERS", 	     "SSOFilter: \u885d\u7a81\u7684\u6a19\u982d. \u767c\u73fe\u540c\u6642\u6709 OSSO \u548c OAM \u7279\u5b9a\u6a19\u982d" },
    { "SESSION_AVAILABLE_MSG",       "SSOFilter: isAuthenticated - \u968e\u6bb5\u4f5c\u696d\u53ef\u4f9b\u4f7f\u7528" },
    { "USER_MATCH",                  "SSOFilter: \u9060\u7aef\u4f7f\u7528\u8005 = \"{0}\" \u968e\u6bb5\u4f5c\u696d\u4f7f\u7528\u8005 = \"{1}\"" },
    { "INVALIDATE_SESSION_ID",	     "SSOFilter: \u6b63\u5728\u9a57\u8b49\u70ba\u7121\u6548\u7684\u968e\u6bb5\u4f5c\u696d = {0}" },    
    { "INVALIDATED_MSG", 	     "SSOFilter: \u5df2\u5c07\u4e0b\u5217\u4f7f\u7528\u8005\u7684\u5ef6\u9072\u968e\u6bb5\u4f5c\u696d\u9a57\u8b49\u70ba\u7121\u6548 = \"{0}\"" },
    { "REQ_URI",                     "SSOFilter: URI = {0}" },
    { "REQ_QUERY",                   "SSOFilter: QueryString = {0}" },
    { "REQ_URL",                     "SSOFilter: URL = {0}" },
    { "REDIRECT_URL",                "SSOFilter: \u91cd\u5c0e\u81f3 = {0}" },    
    { "INVALID_STATE",               "SSOFilter: \u7121\u6548\u7684 SSO-WLS \u968e\u6bb5\u4f5c\u696d\u72c0\u614b"},
    { "TOKENS_PRESENT_BUT_NO_AUTH", "SSOFilter: SSO \u8a18\u865f\u5b58\u5728 - \u968e\u6bb5\u4f5c\u696d\u4e2d\u6c92\u6709\u4f7f\u7528\u8005"},
    { "REMOTE_USER",                 "SSOFilter: RemoteUser = {0}" },    
    { "OSSO_REMOTE_USER",            "SSOFilter: OSSO \u6a19\u982d\u7684 RemoteUser = {0}" },    
    { "OAM_REMOTE_USER",             "SSOFilter: OAM \u6a19\u982d\u7684 RemoteUser = {0}" },    
    { "CUSTOM_REMOTE_USER",          "SSOFilter: \u81ea\u8a02\u5b9a\u7fa9\u6a19\u982d\u7684 RemoteUser = {0}" },
    { "FILTER_STATUS",               "SSOFilter: isEnabled = {0}"},
    { "NULL_REQUEST",                "SSOFilter: \u6536\u5230\u7684 getRemoteUser() \u4e2d\u7684 HttpRequest \u70ba\u7a7a\u503c"},
    { "NULL_REMOTE_USER",            "SSOFilter: \u9060\u7aef\u4f7f\u7528\u8005\u70ba\u7a7a\u503c"},
    { "FILTER_EXCEPTION",            "SSOFilter : \u5f9e\u8981\u6c42\u6a19\u982d\u64f7\u53d6\u4f7f\u7528\u8005\u6642\u767c\u751f\u7570\u5e38\u60c5\u6cc1"},
    { "INVALID_ASSERTION",           "SSOFilter : \u7121\u6548\u7684 SAML \u5ba3\u544a "},
    { "SAML_ASSERTION_VALUE",        "SSOFilter : SAML \u5ba3\u544a\u503c = \"{0}\""},
    { "OAM_IDENTITY_ASSERTION_USER", "SSOFilter : \u5f9e SAML \u5ba3\u544a\u64f7\u53d6\u7684 RemoteUser \u503c = \"{0}\""},
    { "OAM_KEYSTORE_DETAIL",         "SSOFilter : OAMKeystore \u8def\u5f91 = \"{0}\""},
    { "OAM_KEYSTORE_NOT_EXISTS",     "SSOFilter : SSOFilter JAR \u4f4d\u7f6e\u6c92\u6709 OAMKeystore"}
  }; 
}
