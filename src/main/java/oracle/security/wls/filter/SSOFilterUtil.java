/*
 * Reads the SSO filter's switches from environment variables and system properties, formats
 * messages from a resource bundle, decodes MIME encoded-word text and asks the MBean server for
 * the first configured OSSO or OAM identity asserter. A static initializer sets up the shared
 * logger and bundle once per class load, and the other methods use them; when the bundle cannot be
 * loaded, the message methods return the code itself. Every environment and property read runs
 * inside a privileged action so it works under a security manager. The MBean lookup goes from the
 * server to the domain security configuration, then the default realm, then its authentication
 * providers, and the outcome is returned as a ProviderInfo.
 */
package oracle.security.wls.filter;

import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.MimeUtility;
import javax.management.Descriptor;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanInfoSupport;

import oracle.as.jmx.framework.PortableMBeanFactory;

import weblogic.logging.LoggingHelper;
import weblogic.logging.WLLevel;

/**
 * Class SSOFilterUtil
 *
 * A Static Util class for use with the SSO Filter
 *
 */
public class SSOFilterUtil {
    /**
     * Shared by all static methods; it is the server logger, or a logger named after the filter
     * subsystem when the server returns none.
     */
    private static Logger jlogger = null;
    /**
     * Stays null when loading fails; the getMessage overloads test for that and hand back the code
     * unchanged.
     */
    private static ResourceBundle resBundle = null;
    static {
        try {
            jlogger = LoggingHelper.getServerLogger();
            // Fallback so that later logging calls still have a logger when the server logger is
            // null.
            if (jlogger == null)
                jlogger = Logger.getLogger(SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME);
            // A missing bundle lands in the first catch, leaving resBundle null.
            resBundle = ResourceBundle.getBundle(SSOSessionSynchronizationConstants.MESG_BUNDLE_CLASS);

        } catch (MissingResourceException mre) {
            jlogger.warning(mre.getMessage());
        } catch (Exception e) {
            jlogger.warning(e.getMessage());
        }
    }

    /**
     * Class: ProviderInfo
     */
    public final static class ProviderInfo {
        /**
         * Holds what getAsserterInfo found; these defaults describe the case where no matching
         * asserter exists: not configured, an empty active-type array and null strings.
         */
        private boolean isConfigured = false;
        /**
         * Starts as an empty array so an OSSO match or a failed lookup still yields an array to
         * loop over; only an OAM match replaces it.
         */
        private String[] activeTypes = new String[0];
        private String name = null;
        private String trustStoreLocation = null;
        private String mtuidCompatibility;

        /**
         * Package-private, so code outside this package can read a ProviderInfo but not create
         * one.
         */
        ProviderInfo() {

        }

        /**
         * Returns if provider is configured
         *
         * @return boolean
         */
        public boolean isConfigured() {
            return isConfigured;
        }

        /**
         * Returns active type for provider
         *
         * @return String[]
         */
        public String[] getActiveTypes() {
            return activeTypes;
        }

        /**
         * Returns truststore location
         *
         * @return
         */
        public String getTrustStoreLocation() {
            return trustStoreLocation;
        }

        /**
         * Returns name
         *
         * @return
         */
        public String getName() {
            return name;
        }

        /**
         * Sets name
         *
         * @param name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Sets truststore location.
         *
         * @param trustStoreLocation
         */
        public void setTrustStoreLocation(String trustStoreLocation) {
            this.trustStoreLocation = trustStoreLocation;
        }

        /**
         * Sets active types
         *
         * @param activeTypes
         */
        public void setActiveTypes(String[] activeTypes) {
            // Keeps the caller's array itself, with no copy, so later changes to that array show
            // through getActiveTypes.
            this.activeTypes = activeTypes;
        }

        /**
         * Sets flag if provider is configured
         *
         * @param isConfigured
         */
        public void setIsConfigured(boolean isConfigured) {
            this.isConfigured = isConfigured;
        }

        /**
         * Returns mtuid compatible
         *
         * @return
         */
        public String getMTUIDCompatibility() {
            return mtuidCompatibility;
        }

        /**
         * Sets mtuid compatible.
         *
         * @param mtuidCompatible
         */
        public void setMTUIDCompatibility(String mtuidCompatible) {
            this.mtuidCompatibility = mtuidCompatible;
        }
    }

    /**
     * Return boolean value for SSOFilter enable
     *
     * @return boolean
     */
    public static boolean isFilterEnabled() {
        String isEnabled = null;

        isEnabled = (String) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                // Environment variable wins over the system property of the same name; the string
                // getters below use the reverse order.
                return (null == System.getenv(SSOSessionSynchronizationConstants.FILTER_ENABLE_FLAG) ? System.getProperty(SSOSessionSynchronizationConstants.FILTER_ENABLE_FLAG) : System
                        .getenv(SSOSessionSynchronizationConstants.FILTER_ENABLE_FLAG));
            }
        });

        // Unset in both places means enabled; otherwise parseBoolean is true only for "true" in
        // any case, so "yes" or "1" disables the filter.
        if (null == isEnabled)
            return true;

        return Boolean.parseBoolean(isEnabled);
    }

    /**
     * Gets the Flag for exact match between UserName and PrincipalName
     *
     * @return String
     */
    public static String getPrincipalNameExactMatchValue() {
        String pmatch = null;

        pmatch = (String) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                // System property first, then environment; the raw string is returned, null when
                // neither is set, and interpreting it is left to the caller.
                return (null == System.getProperty(SSOSessionSynchronizationConstants.PRINCIPAL_EXACT_MATCH_FLAG) ? System.getenv(SSOSessionSynchronizationConstants.PRINCIPAL_EXACT_MATCH_FLAG) : System
                        .getProperty(SSOSessionSynchronizationConstants.PRINCIPAL_EXACT_MATCH_FLAG));
            }
        });

        return pmatch;
    }

    /**
     * Returns OAM keystore path
     *
     * @return
     */
    public static String getOAMKeystorePathValue() {
        String oamKeyStore = null;

        oamKeyStore = (String) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                // Same property-then-environment order; null means no keystore path was configured
                // in either place.
                return (null == System.getProperty(SSOSessionSynchronizationConstants.OAM_KEYSTORE_PATH) ? System.getenv(SSOSessionSynchronizationConstants.OAM_KEYSTORE_PATH) : System.getProperty(SSOSessionSynchronizationConstants.OAM_KEYSTORE_PATH));
            }
        });

        return oamKeyStore;
    }

    /**
     * Get the Override Header value for the SSO token
     *
     * @return String
     */
    public static String getSSOTokenName() {
        String header = null;

        header = (String) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                return (null == System.getProperty(SSOSessionSynchronizationConstants.OVERRIDING_HEADER_PROPERTY) ? System.getenv(SSOSessionSynchronizationConstants.OVERRIDING_HEADER_PROPERTY) : System
                        .getProperty(SSOSessionSynchronizationConstants.OVERRIDING_HEADER_PROPERTY));
            }
        });

        return header;
    }

    /**
     * Returns Message for msgCode
     *
     * @param msgCode Message String usually representing an error
     * @return Message String
     */
    public static String getMessage(String msgCode) {
        // With no bundle the code is the message; with a bundle, a code absent from it makes
        // getString throw MissingResourceException.
        return resBundle == null ? msgCode : resBundle.getString(msgCode);
    }

    /**
     * Returns Message for msgCode
     *
     * @param msgCode Message String usually representing an error
     * @param subStr
     * @return Message String
     */
    public static String getMessage(String msgCode, String subStr) {
        // The single value fills {0}; for example a pattern "User {0} not found" with subStr
        // "user1" becomes "User user1 not found".
        Object[] args = { subStr };
        return resBundle == null ? msgCode : MessageFormat.format(resBundle.getString(msgCode), args);
    }

    /**
     * Returns Message for msgCode
     *
     * @param msgCode Message String usually representing an error
     * @param subStrs
     * @return Message String
     */
    public static String getMessage(String msgCode, String[] subStrs) {
        // A String[] passes directly as the Object[] arguments, so subStrs[0] fills {0},
        // subStrs[1] fills {1}, and so on.
        Object[] args = subStrs;
        return resBundle == null ? msgCode : MessageFormat.format(resBundle.getString(msgCode), args);
    }

    /**
     * Decodes string
     *
     * @param encodedStr
     * @return String
     */
    public static String decodeMimeEncoding(String encodedStr) {

        try {
            // Decodes RFC 2047 encoded-words, such as those opened by the UTF-8 markers in the
            // constants class.
            encodedStr = MimeUtility.decodeText(encodedStr);
        } catch (UnsupportedEncodingException uee) {
            // On any exception the text is returned as it came in, after a severe log entry.
            if (jlogger.isLoggable(Level.SEVERE)) {
                jlogger.log(Level.SEVERE, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + " Decode:" + encodedStr + ": ,Mesg: " + uee.getMessage());
            }
        } catch (Exception e) {
            if (jlogger.isLoggable(Level.SEVERE)) {
                jlogger.log(Level.SEVERE, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ": " + e.getMessage());
            }
        }
        if (jlogger.isLoggable(WLLevel.DEBUG)) {
            jlogger.log(WLLevel.DEBUG, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ": Returning Decoded:" + encodedStr + ":");
        }
        return encodedStr;
    }

    /**
     * Get Logger reference
     *
     * @return
     */
    public static Logger getLogger() {
        return jlogger;
    }

    /**
     * Return if active types have OAM_IDENTITY_ASSERTION
     *
     * @param activeTypes
     * @return
     */
    public static boolean isOAMIDAssertionActiveType(String[] activeTypes) {
        // Exact, case-sensitive comparison against OAM_IDENTITY_ASSERTION; an empty array gives
        // false.
        for (String activeType : activeTypes) {
            if (activeType.equals(SSOSessionSynchronizationConstants.OAM_IDENTITY_ASSERTION_HEADER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns provider information
     *
     * @return ProviderInfo
     */
    public static ProviderInfo getAsserterInfo() {
        // Returned even when the lookup fails, so callers get a not-configured default instead of
        // an exception.
        ProviderInfo providerInfo = new ProviderInfo();

        if (jlogger.isLoggable(WLLevel.DEBUG)) {
            jlogger.log(WLLevel.DEBUG, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ": isSSOAssetersConfigured()");
        }

        ObjectName[] providers = null;
        try {
            MBeanServer mbs = getDomainMBeanServer();
            if (jlogger.isLoggable(WLLevel.DEBUG)) {
                jlogger.log(WLLevel.DEBUG, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ": Got MbeanServer= " + mbs);
            }
            // Without an MBean server the default ProviderInfo is returned as is.
            if (null != mbs) {
                // Walks from the domain's SecurityConfiguration MBean to its default realm, then
                // to that realm's authentication provider MBeans.
                ObjectName realm = (ObjectName) mbs.getAttribute(getDomainSecurityConfiguration(mbs), "DefaultRealm");
                providers = (ObjectName[]) mbs.getAttribute(realm, "AuthenticationProviders");
                if (providers != null) {
                    for (ObjectName provider : providers) {
                        String name = (String) mbs.getAttribute(provider, "Name");
                        MBeanInfo info = mbs.getMBeanInfo(provider);
                        String className = info.getClassName();
                        if (jlogger.isLoggable(WLLevel.DEBUG)) {
                            ModelMBeanInfoSupport mis = (ModelMBeanInfoSupport) mbs.getMBeanInfo(provider);
                            Descriptor beanDesc = mis.getMBeanDescriptor();
                            String beanName = (String) beanDesc.getFieldValue("Name");
                            jlogger.log(WLLevel.DEBUG, SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + "  Instance: " + name + ", class: " + className + ", BeanName: " + beanName);
                        }
                        // Matching uses the MBean implementation class name, ignoring case, not
                        // the configured provider name.
                        if (className.equalsIgnoreCase(SSOSessionSynchronizationConstants.OSSOIAP_CLASS) || className.equalsIgnoreCase(SSOSessionSynchronizationConstants.OAMIAP_CLASS)) {
                            providerInfo.setName(name);
                            providerInfo.setIsConfigured(true);
                            // Only the OAM asserter supplies active types, a trust store and a
                            // compatibility mode; an OSSO match leaves those at their defaults.
                            if (className.equalsIgnoreCase(SSOSessionSynchronizationConstants.OAMIAP_CLASS)) {
                                providerInfo.setActiveTypes((String[]) mbs.getAttribute(provider, "ActiveTypes"));
                                providerInfo.setTrustStoreLocation((String) mbs.getAttribute(provider, "TrustStore"));
                                providerInfo.setMTUIDCompatibility((String) mbs.getAttribute(provider, "InternalCompatibilityMode"));
                            }
                            // The first matching provider in realm order wins; later OSSO or OAM
                            // asserters are not examined.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Fields set before the failure stay set; for example, if reading ActiveTypes throws
            // after setIsConfigured(true), the result is configured, with an empty active-type
            // array and no trust store.
            jlogger.severe(SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ":Exception:" + "isSSOAssertersConfig() " + e.getMessage());
        }
        return providerInfo;
    }

    /**
     * return boolean value for Header checking enforcement
     *
     * @return boolean
     */
    public static boolean getOnlyForClientCertFlag() {
        String isClientCertOnly = null;

        isClientCertOnly = (String) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                // Same environment-then-property order and default as isFilterEnabled, so unset
                // means true.
                return (null == System.getenv(SSOSessionSynchronizationConstants.ONLY_FOR_CLIENT_CERT_FLAG) ? System.getProperty(SSOSessionSynchronizationConstants.ONLY_FOR_CLIENT_CERT_FLAG) : System
                        .getenv(SSOSessionSynchronizationConstants.ONLY_FOR_CLIENT_CERT_FLAG));
            }
        });

        if (null == isClientCertOnly)
            return true;

        return Boolean.parseBoolean(isClientCertOnly);
    }

    /**
     * Helper method to get Security Configuration, <DOMAIN> NAME
     *
     * @param mbeanS
     * @return ObjectName
     */
    private static ObjectName getDomainSecurityConfiguration(MBeanServer mbeanS) {
        // Looks up the server itself when called without one.
        if (null == mbeanS)
            mbeanS = getDomainMBeanServer();

        ObjectName sc = null;
        try {
            // The server's default domain serves as the domain name, so a default domain of
            // base_domain gives com.bea:Name=base_domain,Type=SecurityConfiguration.
            sc = new ObjectName("com.bea:Name=" + mbeanS.getDefaultDomain() + ",Type=SecurityConfiguration");
        } catch (MalformedObjectNameException e) {
            // Returns null on a malformed name; getAsserterInfo then fails in getAttribute and
            // ends in its catch.
            jlogger.severe(SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ":Exception:" + "getDomainSecurityConfiguration() " + e.getMessage());
        }
        return sc;
    }

    /**
     * Returns MBeanServer
     *
     * @return
     */
    private static MBeanServer getDomainMBeanServer() {
        MBeanServer mMBeanServer = null;
        try {

            // A new factory is built on each call; failures are logged and null is returned, which
            // getAsserterInfo treats as no server.
            PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();

            mMBeanServer = portableMBeanFactory.getMBeanServer();
        } catch (Exception e) {
            jlogger.severe(SSOSessionSynchronizationConstants.FILTER_SUBSYTEM_NAME + ":Exception:" + "getDomainMBeanServer() " + e.getMessage());
        }
        return mMBeanServer;
    }

}
