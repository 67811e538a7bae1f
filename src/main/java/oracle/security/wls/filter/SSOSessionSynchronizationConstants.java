/*
 * Holds the string constants shared across the SSO filter package: header and cookie names, names
 * of configuration switches that SSOFilterUtil reads from system properties or the environment,
 * named identifier strings, MIME encoded-word markers and the identity asserter MBean class names
 * that SSOFilterUtil matches against. Everything is public, static and final, so the class carries
 * no state.
 */
package oracle.security.wls.filter;

/**
 * Class SSOSessionSynchronizationConstants
 *
 * class holding the constants used in package oracle.security.wls.filter
 */

public class SSOSessionSynchronizationConstants {
    public static final String OSSO_HEADER = "Proxy-Remote-User";
    public static final String OAM_HEADER = "REMOTE_USER";
    public static final String OAM_DEFAULT_HEADER = "OAM_REMOTE_USER";
    /**
     * isOAMIDAssertionActiveType compares each asserter active type against this value,
     * case-sensitively.
     */
    public static final String OAM_IDENTITY_ASSERTION_HEADER = "OAM_IDENTITY_ASSERTION";
    public static final String CONFLICTING_HEADERS = "HeaderConflict";
    /**
     * Prefixes SSOFilterUtil's log messages and names its fallback logger.
     */
    public static final String FILTER_SUBSYTEM_NAME = "SSOFilter";
    public static final String QUERY_STRING = "?";
    /**
     * Base name of the bundle SSOFilterUtil loads once in its static initializer.
     */
    public static final String MESG_BUNDLE_CLASS = "oracle.security.wls.filter.mesg.SSOSyncMessageBundle";

    // Filter configuration properties
    public static final String FILTER_ENABLE_FLAG = "sso.filter.enable";
    /**
     * SSOFilterUtil reads the enable and client-cert flags environment first, but this key and the
     * two after it system property first.
     */
    public static final String PRINCIPAL_EXACT_MATCH_FLAG = "sso.filter.name.exact.match";
    public static final String OVERRIDING_HEADER_PROPERTY = "sso.filter.ssotoken";
    public static final String OAM_KEYSTORE_PATH = "sso.filter.oam.keystore";
    public static final String OAM_KEYSTORE_NAME = "oamiap-keystore.jks";
    public static final String OSSO_SESSION_HINT = "OSSO_AUTH";
    public static final String ONLY_FOR_CLIENT_CERT_FLAG = "sso.filter.enforceonlyforclientcert";

    public static final String SESSION_ID = "SESSION_ID";
    public static final String FILTER_PROPERTIES = "FILTER_PROPERTIES";
    /**
     * Unlike its neighbours, whose values repeat their own names, this value is
     * CONFLICTING_HEADERS rather than HEADER_CONFLICTS.
     */
    public static final String HEADER_CONFLICTS = "CONFLICTING_HEADERS";
    public static final String SESSION_AVAILABLE_MSG = "SESSION_AVAILABLE_MSG";
    public static final String USER_MATCH = "USER_MATCH";
    public static final String INVALIDATE_SESSION_ID = "INVALIDATE_SESSION_ID";
    public static final String INVALIDATED_MSG = "INVALIDATED_MSG";
    public static final String REQ_URI = "REQ_URI";
    public static final String REQ_URL = "REQ_URL";
    public static final String REQ_QUERY = "REQ_QUERY";

    public static final String INVALID_STATE = "INVALID_STATE";
    public static final String TOKENS_PRESENT_BUT_NO_AUTH = "TOKENS_PRESENT_BUT_NO_AUTH";

    /**
     * REMOTE_USER and OAM_REMOTE_USER hold the same strings as OAM_HEADER and OAM_DEFAULT_HEADER.
     */
    public static final String REMOTE_USER = "REMOTE_USER";
    public static final String OSSO_REMOTE_USER = "OSSO_REMOTE_USER";
    public static final String OAM_REMOTE_USER = "OAM_REMOTE_USER";
    public static final String CUSTOM_REMOTE_USER = "CUSTOM_REMOTE_USER";
    public static final String REDIRECT_URL = "REDIRECT_URL";
    public static final String FILTER_STATUS = "FILTER_STATUS";
    public static final String NULL_REQUEST = "NULL_REQUEST";
    public static final String NULL_REMOTE_USER = "NULL_REMOTE_USER";
    public static final String FILTER_EXCEPTION = "FILTER_EXCEPTION";
    public static final String SAML_ASSERTION_VALUE = " SAML_ASSERTION_VALUE";
    public static final String OAM_KEYSTORE_DETAIL = "OAM_KEYSTORE_DETAIL";
    public static final String OAM_IDENTITY_ASSERTION_USER = "OAM_IDENTITY_ASSERTION_USER";
    public static final String INVALID_ASSERTION = "INVALID_ASSERTION";
    public static final String OAM_KEYSTORE_NOT_EXISTS = "OAM_KEYSTORE_NOT_EXISTS";
    public static final String OAM_COOKIE = "ObSSOCookie";

    /*
     * Markers of MIME encoded-word values
     */
    public static final String UTF_8_QUOTE_START_TAG = "=?UTF-8?Q?";
    /**
     * In RFC 2047 a B marks a base64-encoded word and a Q a quoted-printable one; each encoded
     * word closes with the end tag below.
     */
    public static final String UTF_8_BASE64_START_TAG = "=?UTF-8?B?";
    public static final String UTF_8_END_TAG = "?=";

    /*
     * Mbean class
     */
    public static final String OSSOIAP_MBEAN = "OSSOIdentityAsserterMBeanImpl";
    public static final String OAMIAP_MBEAN = "OAMIdentityAsserterMBeanImpl";
    /**
     * Compared, ignoring case, against MBeanInfo.getClassName in getAsserterInfo; the two _MBEAN
     * constants above are the last segments of these names.
     */
    public static final String OSSOIAP_CLASS = "oracle.security.wls.iap.OSSOIdentityAsserterMBeanImpl";
    public static final String OAMIAP_CLASS = "oracle.security.wls.oam.providers.asserter.OAMIdentityAsserterMBeanImpl";
}
