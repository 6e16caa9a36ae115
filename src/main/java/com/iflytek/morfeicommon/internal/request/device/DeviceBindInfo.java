/*
 * Carries a device's binding identity in seven fields set once by the full constructor; the empty
 * constructor leaves the strings null and timestamp at 0.
 */
package com.iflytek.morfeicommon.internal.request.device;

/**
 * Signed identity of a device, sent to look up or create its binding; device_name is the serial number.
 */
public class DeviceBindInfo {
    private String type;
    private String product_key;
    private String device_name;
    private String device_id;
    private String sign;
    private long timestamp;
    private String sign_method;

    public DeviceBindInfo() {
    }

    /**
     * serialNo is stored as device_name, and the other arguments fill the fields in order.
     */
    public DeviceBindInfo(String type, String productKey, String serialNo, String deviceId, String sign, long timestamp, String signMethod) {
        this.type = type;
        this.product_key = productKey;
        this.device_name = serialNo;
        this.device_id = deviceId;
        this.sign = sign;
        this.timestamp = timestamp;
        this.sign_method = signMethod;
    }

    /**
     * Prints every field, sign included, in declaration order with strings in quotes.
     */
    @Override
    public String toString() {
        return "DeviceBindInfo{" +
                "type='" + type + '\'' +
                ", product_key='" + product_key + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_id='" + device_id + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp=" + timestamp +
                ", sign_method='" + sign_method + '\'' +
                '}';
    }
}
