/*
 * Computes a raw 32-byte HMAC-SHA256 of a string under a string key. On any failure, including a
 * null argument, it prints the message and returns null.
 */
package com.iflytek.morfeiclientsdk.network.http.sign;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static byte[] hmacSha256(String value, String key) {
        byte[] bytes = null;
        try {
            Mac hmacSha256;
            hmacSha256 = Mac.getInstance("HmacSHA256");
            // Key bytes come from the platform default charset, while the value is encoded as
            // UTF-8.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(),
                    "HmacSHA256");
            hmacSha256.init(secretKey);
            bytes = hmacSha256.doFinal(value.getBytes("UTF-8"));
        } catch (Exception e) {
            String error = "Error HmacSHA256 ===========" + e.getMessage();
            System.out.println(error);
        }
        return bytes;
    }
}
