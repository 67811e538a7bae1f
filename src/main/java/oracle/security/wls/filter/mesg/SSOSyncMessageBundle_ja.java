/*
 * Provides the Japanese message table that ResourceBundle.getBundle selects for Japanese locales
 * over the base SSOSyncMessageBundle. It contains the same 26 keys as the base table, and the
 * translated patterns keep the base {0} and {1} slots, so callers pass the same arguments for
 * every locale. getContents feeds ListResourceBundle, and getMsgBundle returns the same array.
 */
package oracle.security.wls.filter.mesg;

import java.util.ListResourceBundle;

/**
 * The _ja suffix links this class to Japanese locales; the Japanese literals below compile
 * correctly only when the source encoding used to build them, such as UTF-8, matches the file.
 */
@SuppressWarnings("serial")
public class SSOSyncMessageBundle_ja extends ListResourceBundle {

  /**
   * ListResourceBundle caches what this returns; a key missing here falls back to the base bundle.
   */
  public Object[][] getContents() {
    return m_contents;
  }
  
  /**
   * Placeholders stay positional, so REDIRECT_URL formatted with "/login" yields SSOFilter:
   * 次にリダイレクト= /login.
   */
  private static final Object[][] m_contents ={
      {"SESSION_ID","SSOFilter: セッション = {0}"},
          {"FILTER_PROPERTIES","SSOFilter: プリンシパルの一致 = \"{0}\" CustomHeader = \"{1}\""},
          {"CONFLICTING_HEADERS","SSOFilter: ヘッダーの競合。OSSOとOAM固有のヘッダーが見つかりました"},
          {"SESSION_AVAILABLE_MSG","SSOFilter: isAuthenticated - セッション可能"},
          {"USER_MATCH","SSOFilter: リモート・ユーザー = \"{0}\" セッション・ユーザー = \"{1}\""},
          {"INVALIDATE_SESSION_ID","SSOFilter: セッションの無効化 = {0}"},
          {"INVALIDATED_MSG","SSOFilter: ユーザーの消えないセッションの無効化 = \"{0}\""},
          {"REQ_URI","SSOFilter: URI = {0}"},
          {"REQ_QUERY","SSOFilter: QueryString = {0}"},
          {"REQ_URL","SSOFilter: URL = {0}"},
          {"REDIRECT_URL","SSOFilter: 次にリダイレクト= {0}"},
          {"INVALID_STATE","SSOFilter: 無効なSSO-WLSセッション状態"},
          {"TOKENS_PRESENT_BUT_NO_AUTH","SSOFilter: SSOトークン存在 - セッション中のユーザーなし"},
          {"REMOTE_USER","SSOFilter: RemoteUser = {0}"},
          {"OSSO_REMOTE_USER","SSOFilter: OSSOヘッダーからのRemoteUser = {0}"},
          {"OAM_REMOTE_USER","SSOFilter: OAMヘッダーからのRemoteUser = {0}"},
          {"CUSTOM_REMOTE_USER","SSOFilter: カスタム定義ヘッダーからのRemoteUser = {0}"},
          {"FILTER_STATUS","SSOFilter: isEnabled = {0}"},
          {"NULL_REQUEST","SSOFilter: getRemoteUser()でNull HttpRequestを受け取りました"},
          {"NULL_REMOTE_USER","SSOFilter: リモート・ユーザーはNullです"},
          {"FILTER_EXCEPTION","SSOFilter: リクエスト・ヘッダーからのユーザーの取得中に例外が発生しました"},
          {"INVALID_ASSERTION","SSOFilter: 無効なSAMLアサーション "},
          {"SAML_ASSERTION_VALUE","SSOFilter: SAMLアサーション値 = \"{0}\""},
          {"OAM_IDENTITY_ASSERTION_USER","SSOFilter: SAMLアサーションからフェッチしたRemoteUser値 = \"{0}\""},
          {"OAM_KEYSTORE_DETAIL","SSOFilter: OAMKeystoreパス = \"{0}\""},
          {"OAM_KEYSTORE_NOT_EXISTS","SSOFilter: OAMKeystoreがssofilter jarの場所にありません"}
};


	/**
	 * Exposes the same static array as getContents, not a copy.
	 */
	public static Object[][] getMsgBundle() {
		return m_contents;
	}
}
