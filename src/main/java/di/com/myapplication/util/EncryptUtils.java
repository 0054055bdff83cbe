/*
 * Signs a string with HMAC-SHA1 through the JCA Mac class. Any failure, including a null argument,
 * gives null instead of a throw.
 */
package di.com.myapplication.util;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * HMAC-SHA1 of data (UTF-8) keyed by key (UTF-8), as upper-case hex; null when key is empty.
     */
    public static String encryptHmacSHA1ToString(String data, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            byte[] bytes = mac.doFinal(data.getBytes(utf8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two hex digits, so the 20-byte MAC gives 40 characters; & 0xff
                // stops sign extension.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
