/*
 * Builds reversible tokens carrying an id and a creation time, plus MD5-based derived values and
 * MAC formatting. Session ids and app keys share one scheme. encode base64-wraps
 * "reversedId-currentMillis", reverses that text, and base64-wraps it again. decode and
 * generateSessionTime undo these steps in reverse order.
 */
package com.belrevex.lepao.common.util;

import com.belrevex.util.StringUtil;

import org.apache.commons.lang.StringUtils;

public class CipherUtils {

    public static final String PLATFORM_KEY = "PLATFORM_KEY_PLACEHOLDER";

    public static final String JOIN = "-";

    public static String generateSessionId(Long userId) {
        return encode(userId);
    }

    public static Integer generateUserId(String sessionId) {
        return decode(sessionId);
    }

    /**
     * Undoing the outer base64 and the reversal yields "reversedId-time", e.g. "321-T" for id 123,
     * and the part after "-" is parsed as the millisecond timestamp.
     */
    public static Long generateSessionTime(String sessionId) {
        return Long
                .valueOf(StringUtil.decodeBase64(
                        StringUtils.reverse(StringUtil.decodeBase64(sessionId))).split(JOIN)[1]);
    }

    public static String generateAppKey(Long appId) {
        return encode(appId);
    }

    public static Integer generateAppId(String text) {
        return decode(text);
    }

    /**
     * @param id 用户id或应用id
     * @return String
     */
    private static String encode(Long id) {
        //CHECKSTYLE:OFF
        return StringUtil.encodeBase64(StringUtils.reverse(StringUtil.encodeBase64(StringUtils
                .reverse(String.valueOf(id)) + JOIN + System.currentTimeMillis())));
        //CHECKSTYLE:ON
    }

    /**
     * @param text KEY
     * @return Integer
     */
    private static Integer decode(String text) {
        // Steps: outer decode, reverse, and decode again to get "reversedId-time" (e.g. "321-T"
        // for id 123). Reversing that gives the reversed time, "-", then "123", and index 1 is
        // "123". Ids outside the int range make Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(StringUtils.reverse(
                StringUtil.decodeBase64(
                        StringUtils.reverse(StringUtil.decodeBase64(text)).split(JOIN)[0]))
                .split(JOIN)[1]);
    }

    public static String decodeBase64(String text, int number) {
        String temp = text;
        //CHECKSTYLE:OFF
        for (int i = 0; i < number; ++i) {
            temp = StringUtil.decodeBase64(temp);
        }
        //CHECKSTYLE:ON
        return temp;
    }

    public static String encodeBase64(String text, int number) {
        String temp = text;
        //CHECKSTYLE:OFF
        for (int i = 0; i < number; ++i) {
            temp = StringUtil.encodeBase64(temp);
        }
        //CHECKSTYLE:ON
        return temp;
    }

    /**
     * Takes the MD5 of mac and appends bundleId and a fixed suffix. Each char is XORed with the
     * six-char key repeated cyclically and only its low byte is kept, then the result is
     * base64-encoded.
     */
    public static String generateUdid(String bundleId, String mac) {
        //CHECKSTYLE:OFF
        char[] key = {'x', 'x', 'x', 'x', 'x', 'x'};
        //CHECKSTYLE:ON
        StringBuffer sb = new StringBuffer();
        sb.append(StringUtil.encryptToMd5(mac));
        sb.append(bundleId + "UDID_SALT_PLACEHOLDER");
        byte[] chars = new byte[sb.length()];
        for (int i = 0; i < sb.length(); ++i) {
            chars[i] =
                    (byte) (sb.charAt(i) ^ key[i % key.length]);
        }
        return StringUtil.encodeBase64(new String(chars));
    }

    /**
     * Treats the input as plain text wrapped in base64 three times and MD5s it. If that decoding
     * throws, a 32-char input is taken as an existing MD5 hash and returned as is; any other input
     * is MD5ed directly.
     */
    public static String generateMd5Password(String transmitPassword) {
        String md5Password;
        try {
            //CHECKSTYLE:OFF
            md5Password =
                    StringUtil.encryptToMd5(decodeBase64(transmitPassword, 3));
            //CHECKSTYLE:ON
        } catch (Exception e) {
            if (isMd5Encoded(transmitPassword)) {
                md5Password = transmitPassword;
            } else {
                md5Password = StringUtil.encryptToMd5(transmitPassword);
            }
        }
        return md5Password;
    }

    public static String generateSignKey(Integer appId) {
        return StringUtil.encryptToMd5(StringUtil.encryptToMd5(StringUtil.encryptToMd5(String
                .valueOf(appId))));
    }

    /**
     * Requires exactly 12 characters, else IllegalArgumentException. Uppercases and inserts ":"
     * after each odd index except the last, so "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6".
     */
    public static String formatMac(String mac) {
        if (mac.length() != 12) {
            throw new IllegalArgumentException();
        }
        StringBuilder sb = new StringBuilder();
        char[] chars = mac.toUpperCase().toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            sb.append(chars[i]);
            if (i % 2 == 1 && i != chars.length - 1) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    private static boolean isMd5Encoded(String text) {
        return text.length() == 32;
    }

    public static void main(String[] args) {
        System.out.println(generateUserId("PT1BT3lrVE0yY1RONGdqTjJNVE10RXpO"));
        System.out.println(System.currentTimeMillis());
    }
}
