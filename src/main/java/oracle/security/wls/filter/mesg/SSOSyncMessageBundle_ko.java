/*
 * Supplies the Korean messages for SSOFilter as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this class by its _ko suffix, and the base class calls
 * getContents once to build its key lookup. getMsgBundle exposes the same static table without
 * going through a bundle instance. Any key not found here is resolved through the bundle's parent
 * chain.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * Korean message bundle
 */
public class  SSOSyncMessageBundle_ko extends ListResourceBundle {
  
  /**
   * Returns the shared static table rather than a fresh array, so every lookup reads the same
   * rows. ListResourceBundle requires each inner array to hold a String key followed by its value.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Hands back the very array object that getContents returns. Code can read the Korean rows
   * directly, without getBundle locale selection or parent fallback.
   */
  public static Object[][] getMsgBundle() {
    return m_contents;
  }
    
  /**
   * Each row is a {key, pattern} pair: the key stays in English and the value is Korean text
   * written as Unicode escapes, which the compiler turns into characters. Patterns such as
   * USER_MATCH take two MessageFormat arguments, {0} and {1}, while most others take one.
   */
  private static final Object[][] m_contents ={ 
    //Messages
    { "SESSION_ID",         	     "SSOFilter: \uc138\uc158 = {0}" },
    { "FILTER_PROPERTIES",           "SSOFilter: \uc8fc\uccb4 \uc77c\uce58 = \"{0}\" CustomHeader = \"{1}\""    }, 
    { "CONFLICTING_HEADERS", 	     "SSOFilter: \ud5e4\ub354\uac00 \ucda9\ub3cc\ud569\ub2c8\ub2e4. OSSO \ubc0f OAM \ud2b9\uc815 \ud5e4\ub354\uac00 \ubaa8\ub450 \ubc1c\uacac\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    { "SESSION_AVAILABLE_MSG",       "SSOFilter: isAuthenticated - \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc138\uc158" },
    { "USER_MATCH",                  "SSOFilter: \uc6d0\uaca9 \uc0ac\uc6a9\uc790 = \"{0}\" \uc138\uc158 \uc0ac\uc6a9\uc790 = \"{1}\"" },
    { "INVALIDATE_SESSION_ID",	     "SSOFilter: \uc138\uc158 {0}\uc744(\ub97c) \ubb34\ud6a8\ud654\ud558\ub294 \uc911" },    
    { "INVALIDATED_MSG", 	     "SSOFilter: \"{0}\" \uc0ac\uc6a9\uc790\uc5d0 \ub300\ud574 \uc9c0\uccb4\ub418\uace0 \uc788\ub294 \uc138\uc158\uc774 \ubb34\ud6a8\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    { "REQ_URI",                     "SSOFilter: URI = {0}" },
    { "REQ_QUERY",                   "SSOFilter : QueryString = {0}" },
    { "REQ_URL",                     "SSOFilter : URL = {0}" },
    { "REDIRECT_URL",                "SSOFilter: {0}(\uc73c)\ub85c \uc7ac\uc9c0\uc815\ud558\ub294 \uc911" },    
    { "INVALID_STATE",               "SSOFilter: \ubd80\uc801\ud569\ud55c SSO-WLS \uc138\uc158 \uc0c1\ud0dc"},
    { "TOKENS_PRESENT_BUT_NO_AUTH", "SSOFilter: SSO \ud1a0\ud070\uc774 \uc81c\uacf5\ub428 - \uc138\uc158\uc5d0 \uc0ac\uc6a9\uc790 \uc5c6\uc74c"},
    { "REMOTE_USER",                 "SSOFilter: RemoteUser = {0}" },    
    { "OSSO_REMOTE_USER",            "SSOFilter: OSSO \ud5e4\ub354\uc758 RemoteUser = {0}" },    
    { "OAM_REMOTE_USER",             "SSOFilter: OAM \ud5e4\ub354\uc758 RemoteUser = {0}" },    
    { "CUSTOM_REMOTE_USER",          "SSOFilter: \uc0ac\uc6a9\uc790 \uc815\uc758\ub41c \ud5e4\ub354\uc758 RemoteUser = {0}" },
    { "FILTER_STATUS",               "SSOFilter: isEnabled = {0}"},
    { "NULL_REQUEST",                "SSOFilter: getRemoteUser()\uc5d0\uc11c \uc218\uc2e0\ub41c Null HttpRequest"},
    { "NULL_REMOTE_USER",            "SSOFilter: \uc6d0\uaca9 \uc0ac\uc6a9\uc790\uac00 \ub110\uc785\ub2c8\ub2e4."},
    { "FILTER_EXCEPTION",            "SSOFilter: \uc694\uccad \ud5e4\ub354\uc5d0\uc11c \uc0ac\uc6a9\uc790\ub97c \uac80\uc0c9\ud558\ub294 \uc911 \uc608\uc678 \uc0ac\ud56d\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
    { "INVALID_ASSERTION",           "SSOFilter: SAML \uac80\uc99d\uc774 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4. "},
    { "SAML_ASSERTION_VALUE",        "SSOFilter: SAML \uac80\uc99d \uac12 = \"{0}\""},
    { "OAM_IDENTITY_ASSERTION_USER", "SSOFilter: SAML \uac80\uc99d\uc5d0\uc11c \uc778\ucd9c\ub41c RemoteUser \uac12 = \"{0}\""},
    { "OAM_KEYSTORE_DETAIL",         "SSOFilter: OAMKeystore \uacbd\ub85c = \"{0}\""},
    { "OAM_KEYSTORE_NOT_EXISTS",     "SSOFilter: ssofilter JAR \uc704\uce58\uc5d0 OAMKeystore\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."}  
  }; 
}
