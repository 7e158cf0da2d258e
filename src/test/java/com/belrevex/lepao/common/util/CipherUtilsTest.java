/*
 * Checks the round trips of CipherUtils: a session id back to its user id and creation time, and
 * an app key back to its app id. It also checks how the MD5 password helper handles its three
 * kinds of input. Fixed expected outputs pin the device id, sign key and MAC format, and Base64 is
 * checked at more than one level of encoding.
 */
package com.belrevex.lepao.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CipherUtilsTest {

	@Test
	public void sessionIdGivesBackUserIdAndTime() {
		long before = System.currentTimeMillis();
		String sessionId = CipherUtils.generateSessionId(12345L);
		assertEquals(Integer.valueOf(12345), CipherUtils.generateUserId(sessionId));
		long time = CipherUtils.generateSessionTime(sessionId);
		// The time carried in the session id must fall between the moments just before and just
		// after it was made.
		assertTrue(time >= before && time <= System.currentTimeMillis());
		// A fixed session id made earlier must still give back user 17, so changing the format
		// breaks ids already handed out.
		assertEquals(Integer.valueOf(17), CipherUtils.generateUserId("PT1BT3lrVE0yY1RONGdqTjJNVE10RXpO"));
	}

	@Test
	public void appKeyGivesBackAppId() {
		assertEquals(Integer.valueOf(908), CipherUtils.generateAppId(CipherUtils.generateAppKey(908L)));
	}

	@Test
	public void md5PasswordFromBase64Md5OrPlainText() {
		String md5OfSecret = "5eb65d433a752f20d1da4eb86c784c8a";
		// Three-level Base64 of the plain text gives the MD5 of the plain text, and a 32-digit MD5
		// hex string is returned unchanged.
		assertEquals(md5OfSecret, CipherUtils.generateMd5Password(CipherUtils.encodeBase64("secret", 3)));
		assertEquals(md5OfSecret, CipherUtils.generateMd5Password(md5OfSecret));
		// Text that is neither of those forms is hashed as it stands.
		assertEquals("b0da87e1ae1d2353541d9dd6e321ec00", CipherUtils.generateMd5Password("plain password!"));
	}

	@Test
	public void deviceAndSigningHelpers() {
		assertEquals("SBpIQR1LTh1ASh0dHUtOSUxLGUAbTk9KGk0bG0gcQUgbFxVWGh0UCh0OHQBWFB0IGRctPDE8Jys5NCwnKDQ5Oz0wNzQ8PSo=",
				CipherUtils.generateUdid("com.belrevex.lepao", "001122AABBCC"));
		// Lowercase hex is uppercased, and a colon is put between each pair of digits.
		assertEquals("00:11:22:AA:BB:CC", CipherUtils.formatMac("001122aabbcc"));
		assertEquals("63d9b90d9808e4ddc24c2331ddd6775d", CipherUtils.generateSignKey(7));
		String encoded = CipherUtils.encodeBase64("乐泡", 2);
		// Decoding one level of a twice-encoded string leaves the once-encoded form; decoding two
		// levels gives back the UTF-8 text.
		assertEquals("5LmQ5rOh", CipherUtils.decodeBase64(encoded, 1));
		assertEquals("乐泡", CipherUtils.decodeBase64(encoded, 2));
	}

	@Test(expected = IllegalArgumentException.class)
	public void formatMacRejectsWrongLength() {
		// Ten hex digits instead of twelve are rejected.
		CipherUtils.formatMac("001122AABB");
	}

}
