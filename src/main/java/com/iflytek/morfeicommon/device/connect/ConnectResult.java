/*
 * Holds the result of a device connection as an error code plus a Data record and turns both into
 * JSON. Data carries the network identity (ssid, mac, ip) and, when built with the seven-argument
 * constructor, device credentials that are signed once at construction with HMAC-SHA1 over a
 * timestamped string. ConnectResult.getJson nests Data.getJson under "data" and returns the whole
 * object as text.
 */
package com.iflytek.morfeicommon.device.connect;

import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectResult {

    /**
     * Written to the JSON under the key "code", not "errorCode".
     */
    private int errorCode;
    private Data data;

    public ConnectResult(int errorCode, Data data) {
        this.errorCode = errorCode;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Requires data to be non-null, since data.getJson() is called directly; if a JSONException is
     * thrown, result is never assigned and null is returned.
     */
    public String getJson() {
        JSONObject object = new JSONObject();
        String result = null;
        try {
            object.put("code", errorCode);
            object.put("data", data.getJson());
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String toString() {
        return "ConnectResult{" +
                "errorCode=" + errorCode +
                ", data=" + data +
                '}';
    }

    /**
     * Only the seven-argument constructor computes sign and timestamp; setters change fields
     * without re-signing, so sign always reflects the values given at construction.
     */
    public static class Data {
        private String ssid;
        private String mac;
        private String ip;
        private String productKey;
        private String deviceName;
        private String deviceId;
        private String deviceSecret;
        private String sign;
        /**
         * No setter exists, so "hmac_sha1" is what getJson always emits as sign_method.
         */
        private String signMethod = "hmac_sha1";
        /**
         * Assigned only inside sign(); stays 0 for objects made with the three-argument
         * constructor, and 0 is then written as "timestamp".
         */
        private long timestamp;

        /**
         * Skips sign(), so sign and the credential fields stay null; org.json's put drops keys
         * whose value is null, leaving them out of getJson's output.
         */
        public Data(String ssid, String mac, String ip) {
            this.ssid = ssid;
            this.mac = mac;
            this.ip = ip;
        }

        public Data(String ssid, String mac, String ip, String productKey, String deviceName, String deviceId, String deviceSecret) {
            this.ssid = ssid;
            this.mac = mac;
            this.ip = ip;
            this.productKey = productKey;
            this.deviceName = deviceName;
            this.deviceId = deviceId;
            this.deviceSecret = deviceSecret;
            // Must run after every field above is assigned, because sign() reads deviceName,
            // deviceId, productKey and deviceSecret.
            sign();
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceSecret() {
            return deviceSecret;
        }

        public void setDeviceSecret(String deviceSecret) {
            this.deviceSecret = deviceSecret;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "ssid='" + ssid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", ip='" + ip + '\'' +
                    ", productKey='" + productKey + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", deviceSecret='" + deviceSecret + '\'' +
                    ", sign='" + sign + '\'' +
                    ", signMethod='" + signMethod + '\'' +
                    '}';
        }

        /**
         * JSON keys differ from field names: deviceName goes under "ro.serialno", productKey under
         * "ro.iflytek.product_key", deviceId under "ro.iflytek.device_id", and "type" is always
         * the constant "SN"; deviceSecret is never written.
         */
        public JSONObject getJson() {
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("ssid", ssid);
                object.put("mac", mac);
                object.put("ip", ip);
                object.put("ro.serialno", deviceName);
                object.put("ro.iflytek.product_key", productKey);
                object.put("ro.iflytek.device_id", deviceId);
                object.put("sign_method", signMethod);
                object.put("sign", sign);
                object.put("type", "SN");
                object.put("timestamp", timestamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object;
        }

        /**
         * Builds a name-value string and signs it. For example, deviceName "d1", deviceId "42",
         * timestamp 1000 and productKey "pk" give
         * "device_named1device_id42timestamp1000product_keypk". That string and deviceSecret go to
         * CommonUtil.HmacSHA1Encrypt, and the bytes are hex-encoded into sign.
         */
        private void sign() {
            // Taken first so that the same timestamp value is used in the signed string and in the
            // JSON sent alongside it.
            timestamp = System.currentTimeMillis();
            String content = "device_name" +
                    deviceName +
                    "device_id" +
                    deviceId +
                    "timestamp" +
                    timestamp +
                    "product_key" +
                    productKey;
            DebugLog.LogD("ConnectResult", "content：" + content);
            try {
                sign = CommonUtil.bytesToHex(CommonUtil.HmacSHA1Encrypt(content, deviceSecret));
            } catch (Exception e) {
                // On failure sign stays null while timestamp has already been set.
                e.printStackTrace();
            }
        }
    }
}
