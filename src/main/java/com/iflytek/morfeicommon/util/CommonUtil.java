/*
 * Gathers static helpers: MD5 and HMAC-SHA1 digests with a lowercase hex encoder, a device id
 * lookup, a network check, and a builder that turns a command map into a service-call JSON object.
 * md5 feeds its digest through bytesToHex, while the other helpers stand alone. On failure, md5
 * and the JSON builder return null and the id lookup returns an empty string, while
 * HmacSHA1Encrypt throws.
 */
package com.iflytek.morfeicommon.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {
    private static final String TAG = "CommonUtil";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 digest of the UTF-8 bytes of text as lowercase hex; null for null text.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing UTF-8 bytes gives the same text the same 32-character result whatever the
            // device's default charset is.
            return bytesToHex(digest.digest(text.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Uses two hex characters per byte, so 16 digest bytes give 32 characters; an empty array
        // gives an empty string.
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into a value from 0 to 255; for example byte
            // -1 becomes 255, whose high nibble 15 and low nibble 15 give ff.
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }

    /**
     * HMAC-SHA1 of content keyed with key (both UTF-8).
     */
    public static byte[] HmacSHA1Encrypt(String content, String key) throws Exception {
        // A null key or null content throws NullPointerException, which reaches the caller because
        // the method declares Exception.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        return mac.doFinal(content.getBytes(UTF_8));
    }

    /**
     * Device id: the telephony device id when it can be read, otherwise ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            DebugLog.LogE(TAG, "getIMEI | " + e.getMessage());
        }
        // Runs when the telephony lookup returned null or empty, or threw, and falls back to the
        // secure setting.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                DebugLog.LogE(TAG, "getIMEI | " + e.getMessage());
            }
        }
        // Never returns null: when both lookups fail, the result is an empty string.
        return deviceId == null ? "" : deviceId;
    }

    public static boolean hasInternet(Context context) {
        // Returns false when there is no connectivity service or no active network; otherwise the
        // active network's connected flag decides.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Wraps a service call for device did: the map's "name" entry becomes service.name and every
     * other entry goes into service.input, with a fresh random messageId, version "1.0" and a
     * millisecond timestamp. Returns null if any JSON put fails.
     */
    public static JSONObject commandToServiceJSON(String did, Map<String, Object> command) {
        JSONObject data;
        try {
            data = new JSONObject();
            JSONObject serviceValue = new JSONObject();
            JSONObject inputValue = new JSONObject();
            for (Map.Entry<String, Object> item : command.entrySet()) {
                // The match is exact and case-sensitive, so a key such as Name goes into input;
                // with no name entry, the service object carries only input.
                if ("name".equals(item.getKey())) {
                    serviceValue.put("name", item.getValue());
                } else {
                    inputValue.put(item.getKey(), item.getValue());
                }
            }
            serviceValue.put("input", inputValue);
            // Makes a new UUID on each call, so two calls with the same map still differ in
            // messageId as well as in timestamp.
            data.put("messageId", UUID.randomUUID().toString());
            data.put("version", "1.0");
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("did", did);
            data.put("device", deviceObject);
            data.put("service", serviceValue);
            data.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }
}
