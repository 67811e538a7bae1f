/*
 * Reads the filter's settings (the enable flag, the exact-match flag and the SSO token header
 * name) inside AccessController.doPrivileged, taking a JVM system property or, failing that, an
 * environment variable of the same name. It also formats log messages from a resource bundle,
 * holds the shared "SSOFilter" logger and decodes MIME encoded-word user names. The synchronized
 * getters share one PrivilegedActionImpl: each sets the key and then runs it, so the locking keeps
 * one caller from swapping the key before another caller's run.
 */
package oracle.security.was.filter;

import com.ibm.websphere.logging.WsLevel;

import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.MimeUtility;

public class SSOFilterUtil {

	/**
	 * Stays null when the bundle cannot be loaded, and then every getMessage overload returns the
	 * bare message code instead of text.
	 */
	private static ResourceBundle resBundle = null;
	private static Logger jlogger;
	private static PrivilegedActionImpl privilegedActionObject;
	

	static {		
		jlogger = Logger.getLogger("SSOFilter");
		privilegedActionObject = new PrivilegedActionImpl();
		
		try{
 
			resBundle = ResourceBundle.getBundle("oracle.security.wls.filter.mesg.SSOSyncMessageBundle");
		}catch (MissingResourceException mre){
			jlogger.warning(mre.getMessage());
		}catch (Exception e){
			jlogger.warning(e.getMessage());
		}
	}	

	/**
	 * The key is shared state, and the setter ignores a null argument, so the previous key stays
	 * in place.
	 */
	private static class PrivilegedActionImpl implements PrivilegedAction<String> {
		private String valueToBeReturned = null;

		public void setValueToBeReturned(String valueToBeReturned) {
			if (null != valueToBeReturned) {
				this.valueToBeReturned = valueToBeReturned;
			}
		}
		
		@Override
		public String run() {
			final String className = this.getClass().getName();
			final String methodName = "run";
			if (null != valueToBeReturned) {
				// A system property takes precedence, and the environment variable is read only
				// when the property is absent; null comes back when neither exists.
				return (null == System.getProperty(valueToBeReturned)) ? 
						System.getenv(valueToBeReturned) :
						System.getProperty(valueToBeReturned);
			} else {
				jlogger.warning("The " + methodName + " in " + className + " expects "
						+ "parameter of type java.lang.String. \n This method has been called "
						+ "with Invalid arguments. Call setValueToBeReturned method with value"
						+ "to be retrieved first.");
			}
			// Only the warning branch reaches here, so this path returns null; the key was already
			// null.
			valueToBeReturned = null;
			return valueToBeReturned;
		}		
	}

	
	public static Logger getLogger() {
		return jlogger;
	}

	
	public static synchronized String getPrincipalNameExactMatchValue() {
		String pmatch = null;
		privilegedActionObject.setValueToBeReturned("sso.filter.name.exact.match");
		pmatch = AccessController.doPrivileged(privilegedActionObject);
		return pmatch;
	}
	
	public static synchronized String getSSOTokenName() {
		String header = null;
		privilegedActionObject.setValueToBeReturned("sso.filter.ssotoken");
		header = AccessController.doPrivileged(privilegedActionObject);
		return header;	
	}

	public static String getMessage(String msgCode) {
		return (resBundle == null) ? msgCode : resBundle.getString(msgCode);
	}
	
	public static String getMessage(String msgCode, String subStr) {
		Object[] args = {subStr};
		return (resBundle == null) ? msgCode : MessageFormat.format(resBundle.getString(msgCode), args);		
	}
	
	/**
	 * Each array element fills the placeholder with its index, so {matchval, headerName} fills {0}
	 * and {1}.
	 */
	public static String getMessage(String msgCode, String [] subStrs) {
		Object[] args = subStrs;
		return (resBundle == null) ? msgCode : MessageFormat.format(resBundle.getString(msgCode), args);		
	}


	/* 
	 * Decodes MIME encoded-word text such as =?UTF-8?B?...?= ;
	 * the input is returned unchanged if decoding fails.
	 */
	public static String decodeMimeEncoding (String encodedStr){
		try {
			encodedStr = MimeUtility.decodeText(encodedStr);
		} catch (UnsupportedEncodingException uee) {
			if (jlogger.isLoggable(Level.SEVERE)) {
				jlogger.log(Level.SEVERE,"SSOFilter Decode:"+encodedStr +": ,Mesg: "+uee.getMessage());
			}
		} catch (Exception e) {
			if (jlogger.isLoggable(Level.SEVERE)) {
				jlogger.log(Level.SEVERE,"SSOFilter: "+e.getMessage());
			}
		}
		if (jlogger.isLoggable(WsLevel.FINEST)) {
			jlogger.log(WsLevel.FINEST,"SSOFilter: Returning Decoded:"+encodedStr+":");
		}
		return encodedStr;
	}

	public static synchronized boolean isFilterEnabled() {
		String isEnabled = null;
		privilegedActionObject.setValueToBeReturned("sso.filter.enable");
		isEnabled = AccessController.doPrivileged(privilegedActionObject);
		if (null == isEnabled){
			// SSO filter is enabled by default
			return true;
		}
		// parseBoolean gives true only for "true" in any case, so a set value such as "yes" or "1"
		// disables the filter.
		return Boolean.parseBoolean(isEnabled);
	}
}
