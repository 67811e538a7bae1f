/*
 * Holds the German message table that ResourceBundle.getBundle picks for German locales in place
 * of the base SSOSyncMessageBundle. It keeps the same 26 keys as the base table, with translated
 * patterns whose {0} and {1} slots keep the same meaning, so callers pass the same arguments
 * whatever the locale. getContents feeds the table to ListResourceBundle, and getMsgBundle returns
 * the same array for direct reads.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * The _de suffix is what ties this class to German locales in the bundle lookup, so renaming the
 * class would break that match.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle_de extends ListResourceBundle {

  /**
   * ListResourceBundle calls this lazily and caches the result; any key absent here is resolved
   * from the parent base bundle instead.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * FILTER_PROPERTIES and USER_MATCH take two positional arguments, so swapping their slots
   * changes what the German text reports for an unchanged call; for example, REDIRECT_URL with
   * "/login" yields SSOFilter: Umleitung zu = /login.
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","SSOFilter: Session = {0}"},
        {"FILTER_PROPERTIES","SSOFilter: Principal-Übereinstimmung = \"{0}\" CustomHeader = \"{1}\""},
        {"CONFLICTING_HEADERS","SSOFilter: Unvereinbare Header. Sowohl OSSO- als auch OAM-spezifische Header aufgetreten"},
        {"SESSION_AVAILABLE_MSG","SSOFilter: isAuthenticated - Session verfügbar"},
        {"USER_MATCH","SSOFilter: Remote-Benutzer = \"{0}\" Session-Benutzer = \"{1}\""},
        {"INVALIDATE_SESSION_ID","SSOFilter: Session = {0} wird invalidiert"},
        {"INVALIDATED_MSG","SSOFilter:Lingering Session für Benutzer = \"{0}\" wurde invalidiert"},
        {"REQ_URI","SSOFilter: URI = {0}"},
        {"REQ_QUERY","SSOFilter : QueryString = {0}"},
        {"REQ_URL","SSOFilter : URL = {0}"},
        {"REDIRECT_URL","SSOFilter: Umleitung zu = {0}"},
        {"INVALID_STATE","SSOFilter: Ungültiger SSO-WLS-Session-Status"},
        {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter: SSO-Token vorhanden - Kein Benutzer in Session"},
        {"REMOTE_USER","SSOFilter: RemoteUser = {0}"},
        {"OSSO_REMOTE_USER","SSOFilter: RemoteUser aus OSSO-Headern = {0}"},
        {"OAM_REMOTE_USER","SSOFilter: RemoteUser aus OAM-Headern = {0}"},
        {"CUSTOM_REMOTE_USER","SSOFilter: RemoteUser aus benutzerdefiniertem Header = {0}"},
        {"FILTER_STATUS","SSOFilter: isEnabled = {0}"},
        {"NULL_REQUEST","SSOFilter: HttpRequest-Wert NULL in getRemoteUser() erhalten"},
        {"NULL_REMOTE_USER","SSOFilter: Remote-Benutzer ist NULL"},
        {"FILTER_EXCEPTION","SSOFilter: Beim Abrufen des Benutzers aus dem Anforderungs-Header ist eine Exception aufgetreten"},
        {"INVALID_ASSERTION","SSOFilter: SAML-Assertion ungültig "},
        {"SAML_ASSERTION_VALUE","SSOFilter: SAML-Assertion-Wert = \"{0}\""},
        {"OAM_IDENTITY_ASSERTION_USER","SSOFilter: Der aus der SAML-Assertion abgerufene Wert für RemoteUser = \"{0}\""},
        {"OAM_KEYSTORE_DETAIL","SSOFilter: OAMKeystore-Pfad = \"{0}\""},
        {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter: OAMKeystore unter JAR-Speicherort von SSOFilter nicht vorhanden"}
      };

  /**
   * Hands out the same static array as getContents, not a copy.
   */
  public static Object[][] getMsgBundle() {
      return m_contents;
  }
}
