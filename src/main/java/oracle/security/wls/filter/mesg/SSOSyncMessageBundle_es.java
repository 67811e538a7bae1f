/*
 * Provides the Spanish message table that ResourceBundle.getBundle chooses for Spanish locales
 * instead of the base SSOSyncMessageBundle. It carries the same 26 keys as the base table, and
 * each translated pattern keeps the positional {0} or {1} slots of its base entry, so one call
 * site serves every language. ListResourceBundle reads the table through getContents, while
 * getMsgBundle returns that same array to code that reads it directly.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the class name is what the locale lookup matches for Spanish; the class must
 * sit in the same package as the base bundle.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle_es extends ListResourceBundle {

  /**
   * Read once and cached by ListResourceBundle; a key removed here falls back to the base bundle's
   * English pattern rather than failing.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * The patterns are formatted by position, so USER_MATCH's {0} stays the remote user and {1} the
   * session user; for instance, REDIRECT_URL with "/login" becomes SSOFilter: Redireccionando a =
   * /login.
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","Identificador de sesión {0}"},
        {"FILTER_PROPERTIES","SSOFilter: Coincidencia Principal = \"{0}\" CustomHeader = \"{1}\""},
        {"CONFLICTING_HEADERS","SSOFilter: Conflicto de Cabeceras. Se han encontrado dos cabeceras específicas de OSSO y OAM"},
        {"SESSION_AVAILABLE_MSG","SSOFilter: isAuthenticated: Sesión Disponible"},
        {"USER_MATCH","SSOFilter: Usuario Remoto = \"{0}\" Usuario de Sesión = \"{1}\""},
        {"INVALIDATE_SESSION_ID","SSOFilter: Invalidando la sesión = {0}"},
        {"INVALIDATED_MSG","SSOFilter: Se ha invalidado la sesión de espera para el usuario = \"{0}\""},
        {"REQ_URI","SSOFilter: URI = {0}"},
        {"REQ_QUERY","SSOFilter : QueryString = {0}"},
        {"REQ_URL","SSOFilter : URL = {0}"},
        {"REDIRECT_URL","SSOFilter: Redireccionando a = {0}"},
        {"INVALID_STATE","SSOFilter: Estado de Sesión SSO-WLS No Válida"},
        {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter: Tokens SSO Presentes: No Hay Ningún Usuario en la Sesión"},
        {"REMOTE_USER","SSOFilter: RemoteUser = {0}"},
        {"OSSO_REMOTE_USER","SSOFilter: RemoteUser de cabeceras OSSO = {0}"},
        {"OAM_REMOTE_USER","SSOFilter: RemoteUser de cabeceras OAM = {0}"},
        {"CUSTOM_REMOTE_USER","SSOFilter: RemoteUser de cabecera personalizada = {0}"},
        {"FILTER_STATUS","SSOFilter: isEnabled = {0}"},
        {"NULL_REQUEST","SSOFilter: Se ha recibido un valor HttpRequest nulo en getRemoteUser()"},
        {"NULL_REMOTE_USER","SSOFilter: El usuario remoto es nulo"},
        {"FILTER_EXCEPTION","SSOFilter: se ha producido una excepción al recuperar el usuario de la cabecera de la solicitud"},
        {"INVALID_ASSERTION","SSOFilter: afirmación de SAML no válida "},
        {"SAML_ASSERTION_VALUE","SSOFilter: valor de afirmación de SAML = \"{0}\""},
        {"OAM_IDENTITY_ASSERTION_USER","SSOFilter: el valor RemoteUser recuperado de la afirmación de SAML = \"{0}\""},
        {"OAM_KEYSTORE_DETAIL","SSOFilter: ruta de acceso de OAMKeystore = \"{0}\""},
        {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter: OAMKeystore no está presente en la ubicación del archivo jar ssofilter"}
      };

  /**
   * Returns the same static array used by getContents, so both accessors see one table.
   */
  public static Object[][] getMsgBundle() {
      return m_contents;
  }
}
