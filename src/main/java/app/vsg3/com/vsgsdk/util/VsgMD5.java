/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or "" when MD5 is unavailable.
 */
package app.vsg3.com.vsgsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VsgMD5 {

    // 字符串的 MD5，32位小写
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff removes sign extension and %02x pads to two digits, so byte -1 gives "ff"
                // and byte 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
