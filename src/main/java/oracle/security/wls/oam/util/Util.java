package oracle.security.wls.oam.util;

import com.bea.common.logger.spi.LoggerSpi;

import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.MimeUtility;
import javax.security.auth.login.AppConfigurationEntry;

/**
 * Shared helpers for system properties, localized messages, MIME decoding and login module flags.
 */
public class Util {

  /**
   * Contains localizable string titles that have to be externalized.
   */
  private static final String resourceFileName =
      "oracle.security.wls.oam.util.OAMProviderResourceBundle";
  
  private static final ResourceBundle resourceBundle =
      ResourceBundle.getBundle(resourceFileName);
  /**
   * This is null rather than an empty array, so getMessage(key) skips MessageFormat and returns
   * the pattern text as stored. For example, a doubled quote '' stays doubled instead of becoming
   * one quote.
   */
  private static final Object[] EMPTY_PARAM_LIST = null;
  
  
  /**
   * This is true only for non-null text that is neither empty nor the literal "null". Whitespace
   * such as " " passes.
   */
  public static boolean validate(String value) {
    if ((value != null) && (!value.equals("")) && (!value.equals("null"))) {
      return true;
    }
    return false;
  }

  /**
   * Gets login module control flag
   * @param lmFlag
   * @return
   */
  public static AppConfigurationEntry.LoginModuleControlFlag getLoginModuleControlFlag(String lmFlag) {
    // Input is compared exactly against each flag's toString(). Null and any unmatched text fall
    // back to OPTIONAL.
    if (lmFlag == null) {
      return AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
    } else if (AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT.toString().equals(lmFlag)) {
      return AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
    } else if (AppConfigurationEntry.LoginModuleControlFlag.REQUIRED.toString().equals(lmFlag)) {
      return AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
    } else if (AppConfigurationEntry.LoginModuleControlFlag.REQUISITE.toString().equals(lmFlag)) {
      return AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
    } else {
      return AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
    }
  }


  /**
   * Read system property  with <code>property</code> in a
   * privileged block. 
   * 
   * @param property
   * 
   * @return The value for <code> property</code>
   */
  public static String readProperty(final String property) {
    // The read runs in a privileged block so it succeeds under a security manager even when the
    // caller lacks permission to read the property. An unset property gives null.
    String val = (String)AccessController.doPrivileged (new PrivilegedAction (){
          public Object run (){
            return System.getProperty(property);
          }
        });
    return val;
  }
  
  /**
   * Read system property  <code>property</code> in a
   * privileged block and use <code>def</code> as the default if property is not found.
   * 
   * @param property
   * @param def the default
   * 
   * @return The value for system property  <code>property</code> or
   * <code>def</code> if property is not found
   */
  public static String readProperty(final String property, String def) {
    String val = readProperty(property);
    // Only an unset property takes the default, and an empty value is returned as is.
    return (val == null) ? def : val; 
  }
  

  /**
   * Get the message corresonding to key in OAMProviderResourceBundle resource bundle.
   * 
   * If the key+.MSGID exists , the message id is prepended to the message.
   * 
   * @param key the key for message formatting
   * @return the message
   */
  public static String getMessage(String key) {
    return getMessage(key, EMPTY_PARAM_LIST);
  }
  
  /**
   * Get the formatted message corresonding to messageKey in OAMProviderResourceBundle resource bundle.
   * <code>params</code> are formatted using the pattern associated with the
   * messageKey ( using java.text.MessageFormat#format() ).
   * 
   * If the messageKey+.MSGID exists , the message id is prepended to the message.
   * 
   * @param messageKey the key for message formatting
   * @param param1 Value to be included within the formatted message
   * @return the formatted message
   */
  public static String getMessage(String messageKey, Object param1){
    Object[] parameters = new Object[] {param1};
    return getMessage(messageKey, parameters);
  }
  
  /**
   * Get the formatted message corresonding to messageKey in OAMProviderResourceBundle resource bundle.
   * <code>params</code> are formatted using the pattern associated with the
   * messageKey ( using MessageFormat#format() ).
   * 
   * If the messageKey+.MSGID exists , the message id is prepended to the message.
   * 
   * @param messageKey the key for message formatting
   * @param param1 Value to be included within the formatted message
   * @param param2 Value to be included within the formatted message
   *
   * @return the formatted message
   */
  public static String getMessage(String messageKey, Object param1, Object param2 )
  {
    Object parameters[] = new Object[] {param1, param2};
    return getMessage(messageKey, parameters);
  }
  
  
  /**
   * Get the formatted message corresonding to messageKey in OAMProviderResourceBundle resource bundle.
   * <code>params</code> are formatted using the pattern associated with the
   * messageKey ( using MessageFormat#format() ).
   * 
   * If the messageKey+.MSGID exists , the message id is prepended to the message.
   * 
   * @param messageKey the key for message formatting
   * @param params Values to be included within the formatted message
   *
   * @return the formatted message
   */
  public static String getMessage(String messageKey, Object params[])
  {
    // This throws MissingResourceException if messageKey is absent. When key.MSGID exists it is
    // prefixed with a colon, so MSGID "M1" and message "Denied" give "M1:Denied". An absent MSGID
    // is ignored.
    String message = resourceBundle.getString(messageKey);
    if( params != null )
    {
      message = MessageFormat.format(message, params);
    }
    String msgIdKey =  messageKey + ".MSGID";
    try
    {
      message = resourceBundle.getString(msgIdKey) + ":" + message;
    }
    catch( Exception re )
    {
      // ignore
    }
    
    return message;
  }
  

  /**
   * Decodes MIME encoded text; returns null if decoding fails.
   */
  public static String decode(String encodedString, Logger logger) {
    // This returns null when decoding fails, after logging the failure at SEVERE, so callers must
    // handle null.
    String decodedString = null;
    try {
      decodedString = MimeUtility.decodeText(encodedString);
    }
    catch (UnsupportedEncodingException ue){
      logger.log(Level.SEVERE,ue.getMessage(),ue);
    } 
    catch (Exception e) {
      logger.log ( Level.SEVERE,e.getMessage(),e) ;
    }
  return decodedString;
  }

  /**
   * Returns a LoggerSpi that discards all messages.
   */
  public static LoggerSpiImpl getLoggerSpiImpl() {
    return new LoggerSpiImpl();
  }
  /**
   * Every method discards its message and isDebugEnabled is false, so callers guarded by it never
   * build debug text.
   */
  private static class LoggerSpiImpl implements LoggerSpi {
    public boolean isDebugEnabled() {
      return false;
    }
    public void debug( Object msg) { }
    public void debug( Object msg, Throwable th) { }
    public void info( Object msg) { }
    public void info( Object msg, Throwable th) { }
    public void warn( Object msg) { }
    public void warn( Object msg, Throwable th) { }
    public void error( Object msg) { }
    public void error( Object msg, Throwable th) { }
    public void severe( Object msg) { }
    public void severe( Object msg, Throwable th) { }
  }

}
