/*
 * Provides the Brazilian Portuguese text for SSOFilter log and status messages as a
 * ListResourceBundle. It is chosen for the pt_BR locale, and lookup falls back to pt and then the
 * base bundle for any key absent here. The base class reads the key-value table from getContents.
 * The static getMsgBundle method returns that same table for direct access.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * Brasil Portuguese message bundle
 */
public class  SSOSyncMessageBundle_pt_BR extends ListResourceBundle {
  
  /**
   * ListResourceBundle calls this lazily on the first key lookup and caches the pairs. Returning
   * the static array means the table is built once per class load.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Returns the same object as getContents, so a change made through one reference is visible
   * through the other.
   */
  public static Object[][] getMsgBundle() {
    return m_contents;
  }
    
  /**
   * Keys match the other locale tables one for one, so a message can be fetched by the same key in
   * any language. In MessageFormat syntax a single apostrophe starts quoted text, so any
   * apostrophe added to these Portuguese patterns would need to be written twice.
   */
  private static final Object[][] m_contents ={ 
    //Messages
    { "SESSION_ID",         	     "SSOFilter: Sess\u00e3o = {0}" },
    { "FILTER_PROPERTIES",           "SSOFilter: Correspond\u00eancia Principal = \"{0}\" CustomHeader = \"{1}\""    }, 
    { "CONFLICTING_HEADERS", 	     "SSOFilter: Cabe\u00e7alho em Conflito. Os cabe\u00e7alhos espec\u00edficos OSSO e OAM foram encontrados" },
    { "SESSION_AVAILABLE_MSG",       "SSOFilter: isAuthenticated - Sess\u00e3o Dispon\u00edvel" },
    { "USER_MATCH",                  "SSOFilter: Usu\u00e1rio Remoto = \"{0}\" Usu\u00e1rio da Sess\u00e3o = \"{1}\"" },
    { "INVALIDATE_SESSION_ID",	     "SSOFilter: Invalidando a Sess\u00e3o = {0}" },    
    { "INVALIDATED_MSG", 	     "SSOFilter:Invalidou a Sess\u00e3o de Perman\u00eancia para o usu\u00e1rio = \"{0}\"" },
    { "REQ_URI",                     "SSOFilter: URI = {0}" },
    { "REQ_QUERY",                   "SSOFilter : String de Consulta = {0}" },
    { "REQ_URL",                     "SSOFilter : URL = {0}" },
    { "REDIRECT_URL",                "SSOFilter: Redirecionando para = {0}" },    
    { "INVALID_STATE",               "SSOFilter: Estado de Sess\u00e3o SSO-WLS Inv\u00e1lido"},
    { "TOKENS_PRESENT_BUT_NO_AUTH", "SSOFilter: Tokens do SSO Presentes - Nenhum Usu\u00e1rio na Sess\u00e3o"},
    { "REMOTE_USER",                 "SSOFilter: RemoteUser = {0}" },    
    { "OSSO_REMOTE_USER",            "SSOFilter: RemoteUser dos cabe\u00e7alhos OSSO = {0}" },    
    { "OAM_REMOTE_USER",             "SSOFilter: RemoteUser dos cabe\u00e7alhos OAM = {0}" },    
    { "CUSTOM_REMOTE_USER",          "SSOFilter: RemoteUser do cabe\u00e7alho definido Personalizado = {0}" },
    { "FILTER_STATUS",               "SSOFilter: isEnabled = {0}"},
    { "NULL_REQUEST",                "SSOFilter: Recebeu um HttpRequest Nulo no getRemoteUser()"},
    { "NULL_REMOTE_USER",            "SSOFilter: O Usu\u00e1rio Remoto \u00e9 Nulo"},
    { "FILTER_EXCEPTION",            "SSOFilter : Ocorreu uma exce\u00e7\u00e3o ao recuperar o usu\u00e1rio do cabe\u00e7alho da solicita\u00e7\u00e3o"},
    { "INVALID_ASSERTION",           "SSOFilter : Asser\u00e7\u00e3o SAML inv\u00e1lida "},
    { "SAML_ASSERTION_VALUE",        "SSOFilter : Valor da asser\u00e7\u00e3o SAML = \"{0}\""},
    { "OAM_IDENTITY_ASSERTION_USER", "SSOFilter : Valor RemoteUser extra\u00eddo da Asser\u00e7\u00e3o SAML = \"{0}\""},
    { "OAM_KEYSTORE_DETAIL",         "SSOFilter : Caminho do OAMKeystore = \"{0}\""},
    { "OAM_KEYSTORE_NOT_EXISTS",     "SSOFilter : OAMKeystore n\u00e3o presente no local ssofilter jar"}
  }; 
}
