/*
 * Carries the Italian message table that ResourceBundle.getBundle returns for Italian locales
 * instead of the base SSOSyncMessageBundle. It repeats the 26 keys of the base table with
 * translated patterns, and keeps each {0} and {1} slot in its base role so arguments line up
 * across languages. ListResourceBundle consumes the table through getContents, and getMsgBundle
 * exposes the same array to direct readers.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * Its _it suffix is the name the locale lookup matches for Italian; any key not found here
 * resolves from the parent base bundle.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle_it extends ListResourceBundle {

  /**
   * Read lazily and cached by ListResourceBundle; every row must have a non-null key and value, or
   * that load throws NullPointerException.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Where a pattern writes a doubled apostrophe, MessageFormat emits one, so INVALIDATED_MSG with
   * "user1" gives SSOFilter: sessione in attesa invalidata per l'utente = "user1";
   * FILTER_PROPERTIES takes the principal match as {0} and the custom header as {1}.
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","SSOFilter: sessione = {0}"},
        {"FILTER_PROPERTIES","SSOFilter: corrispondenza principal = \"{0}\" CustomHeader = \"{1}\""},
        {"CONFLICTING_HEADERS","SSOFilter: intestazioni in conflitto. Rilevate intestazioni specifiche sia OSSO sia OAM"},
        {"SESSION_AVAILABLE_MSG","SSOFilter: isAuthenticated - Sessione disponibile"},
        {"USER_MATCH","SSOFilter: utente remoto = \"{0}\" utente sessione = \"{1}\""},
        {"INVALIDATE_SESSION_ID","SSOFilter: annullamento della convalida della sessione = {0}"},
        {"INVALIDATED_MSG","SSOFilter: sessione in attesa invalidata per l''utente = \"{0}\""},
        {"REQ_URI","SSOFilter: URI = {0}"},
        {"REQ_QUERY","SSOFilter : QueryString = {0}"},
        {"REQ_URL","SSOFilter : URL = {0}"},
        {"REDIRECT_URL","SSOFilter: reindirizzamento a = {0}"},
        {"INVALID_STATE","SSOFilter: stato sessione SSO-WLS non valido"},
        {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter: token SSO presenti - Nessun utente nella sessione"},
        {"REMOTE_USER","SSOFilter: RemoteUser = {0}"},
        {"OSSO_REMOTE_USER","SSOFilter: RemoteUser da intestazioni OSSO = {0}"},
        {"OAM_REMOTE_USER","SSOFilter: RemoteUser da intestazioni OAM = {0}"},
        {"CUSTOM_REMOTE_USER","SSOFilter: RemoteUser da intestazione definita personalizzata = {0}"},
        {"FILTER_STATUS","SSOFilter: isEnabled = {0}"},
        {"NULL_REQUEST","SSOFilter: ricevuta HttpRequest nulla in getRemoteUser()"},
        {"NULL_REMOTE_USER","SSOFilter: utente remoto nullo"},
        {"FILTER_EXCEPTION","SSOFilter: si è verificata un'eccezione durante il recupero dell'utente dall'intestazione della richiesta"},
        {"INVALID_ASSERTION","SSOFilter: asserzione SAML non valida "},
        {"SAML_ASSERTION_VALUE","SSOFilter: valore asserzione SAML = \"{0}\""},
        {"OAM_IDENTITY_ASSERTION_USER","SSOFilter: valore RemoteUser recuperato tramite fetch dall''asserzione SAML = \"{0}\""},
        {"OAM_KEYSTORE_DETAIL","SSOFilter: percorso OAMKeystore = \"{0}\""},
        {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter: OAMKeystore non presente nella posizione del file JAR di ssofilter"}
      };

  /**
   * Returns the shared static array, the same one getContents supplies.
   */
  public static Object[][] getMsgBundle() {
      return m_contents;
  }
}
