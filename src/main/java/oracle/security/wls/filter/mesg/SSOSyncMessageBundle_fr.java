/*
 * Defines the French message table that ResourceBundle.getBundle selects for French locales in
 * preference to the base SSOSyncMessageBundle. It holds the same 26 keys as the base table, with
 * translated patterns whose {0} and {1} placeholders match the base entries in position. Several
 * patterns write a doubled apostrophe, which MessageFormat reduces to one literal apostrophe.
 * getContents exposes the table to ListResourceBundle, and getMsgBundle returns that same array.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * The _fr suffix binds this class to French locales during bundle lookup; keys missing here are
 * taken from the base class.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle_fr extends ListResourceBundle {

  /**
   * ListResourceBundle builds and caches its key map from this array on the first lookup, so later
   * changes to the rows are not picked up by that map.
   */
  public Object[][] getContents() {
    return m_contents;
  }

  /**
   * Doubled apostrophes matter when the pattern passes through MessageFormat: INVALIDATED_MSG
   * formatted with "user1" prints SSOFilter : la session persistante a été invalidée pour
   * l'utilisateur = "user1", with a single apostrophe and the placeholder still substituted.
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","SSOFilter : Session = {0}"},
        {"FILTER_PROPERTIES","SSOFilter : correspondance d''identité utilisateur = \"{0}\" CustomHeader = \"{1}\""},
        {"CONFLICTING_HEADERS","SSOFilter : en-têtes en conflit. Des en-têtes propres à OSSO et OAM ont été détectés"},
        {"SESSION_AVAILABLE_MSG","SSOFilter : isAuthenticated - Session disponible"},
        {"USER_MATCH","SSOFilter : utilisateur distant = \"{0}\" Utilisateur de session = \"{1}\""},
        {"INVALIDATE_SESSION_ID","SSOFilter : invalidation de la session = {0}"},
        {"INVALIDATED_MSG","SSOFilter : la session persistante a été invalidée pour l''utilisateur = \"{0}\""},
        {"REQ_URI","SSOFilter : URI = {0}"},
        {"REQ_QUERY","SSOFilter : QueryString = {0}"},
        {"REQ_URL","SSOFilter : URL = {0}"},
        {"REDIRECT_URL","SSOFilter : réacheminement vers = {0}"},
        {"INVALID_STATE","SSOFilter : état de session SSO-WLS non valide"},
        {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter : jetons SSO présents - aucun utilisateur dans la session"},
        {"REMOTE_USER","SSOFilter : RemoteUser = {0}"},
        {"OSSO_REMOTE_USER","SSOFilter : RemoteUser dans les en-têtes OSSO = {0}"},
        {"OAM_REMOTE_USER","SSOFilter : RemoteUser dans les en-têtes OAM = {0}"},
        {"CUSTOM_REMOTE_USER","SSOFilter : RemoteUser dans l''en-tête personnalisé défini = {0}"},
        {"FILTER_STATUS","SSOFilter : isEnabled = {0}"},
        {"NULL_REQUEST","SSOFilter : demande HttpRequest NULL reçue dans getRemoteUser()"},
        {"NULL_REMOTE_USER","SSOFilter : l'utilisateur distant est NULL"},
        {"FILTER_EXCEPTION","SSOFilter : une exception est survenue lors de l'extraction de l'utilisateur à partir de l'en-tête de demande"},
        {"INVALID_ASSERTION","SSOFilter : assertion SAML non valide "},
        {"SAML_ASSERTION_VALUE","SSOFilter : valeur de l''assertion SAML = \"{0}\""},
        {"OAM_IDENTITY_ASSERTION_USER","SSOFilter : valeur de l''élément RemoteUser extraite à partir de l''assertion SAML = \"{0}\""},
        {"OAM_KEYSTORE_DETAIL","SSOFilter : chemin de l''élement OAMKeystore = \"{0}\""},
        {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter : l'élément OAMKeystore ne figure pas dans l'emplacement JAR SSOFilter"}
      };

  /**
   * Gives direct callers the same array instance that getContents returns.
   */
  public static Object[][] getMsgBundle() {
      return m_contents;
  }
}
