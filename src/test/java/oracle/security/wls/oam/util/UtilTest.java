/*
 * Unit tests for Util's control-flag parsing, text validation and encoded-word decoding, and for
 * OAMMTUtil's tenant-callback helpers; decode logs through a local logger.
 */
package oracle.security.wls.oam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.logging.Logger;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;

import oracle.security.jps.callback.TenantCallback;

import org.junit.Test;

public class UtilTest {
  private static final Logger LOGGER = Logger.getLogger("UtilTest");

  @Test
  public void controlFlagMatchesFlagTextExactlyElseOptional() {
    // Only a flag's own toString text maps to that flag; other text, such as the bare REQUIRED,
    // and null both fall back to OPTIONAL.
    assertSame(LoginModuleControlFlag.SUFFICIENT, Util.getLoginModuleControlFlag(LoginModuleControlFlag.SUFFICIENT.toString()));
    assertSame(LoginModuleControlFlag.REQUIRED, Util.getLoginModuleControlFlag(LoginModuleControlFlag.REQUIRED.toString()));
    assertSame(LoginModuleControlFlag.REQUISITE, Util.getLoginModuleControlFlag(LoginModuleControlFlag.REQUISITE.toString()));
    assertSame(LoginModuleControlFlag.OPTIONAL, Util.getLoginModuleControlFlag("REQUIRED"));
    assertSame(LoginModuleControlFlag.OPTIONAL, Util.getLoginModuleControlFlag(null));
  }

  @Test
  public void validateRejectsNullEmptyAndNullText() {
    // Null, the empty string and the literal text null are invalid; a single space is valid, so
    // the text is not trimmed.
    assertFalse(Util.validate(null));
    assertFalse(Util.validate(""));
    assertFalse(Util.validate("null"));
    assertTrue(Util.validate(" "));
  }

  @Test
  public void decodeReadsEncodedWordsAndGivesNullOnFailure() {
    // The B (base64) and Q (quoted-printable) MIME encoded-word forms decode to the same name.
    // Plain text comes back unchanged, and an unknown charset gives null instead of throwing.
    assertEquals("Jos\u00e9", Util.decode("=?UTF-8?B?Sm9zw6k=?=", LOGGER));
    assertEquals("Jos\u00e9", Util.decode("=?UTF-8?Q?Jos=C3=A9?=", LOGGER));
    assertEquals("plain", Util.decode("plain", LOGGER));
    assertNull(Util.decode("=?x-no-such-charset?B?YWJj?=", LOGGER));
  }

  @Test
  public void tenantCallbackIsRecognisedAndFilled() {
    TenantCallback callback = new TenantCallback();
    Callback other = new NameCallback("user");
    // Only a TenantCallback is recognised, and populate sets its tenant name to the given value.
    assertTrue(OAMMTUtil.isTenantCallback(callback));
    assertFalse(OAMMTUtil.isTenantCallback(other));
    OAMMTUtil.populateTenantCallback(callback, "acme");
    assertEquals("acme", callback.getTenantName());
  }
}
