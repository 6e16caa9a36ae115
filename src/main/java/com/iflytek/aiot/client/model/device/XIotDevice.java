package com.iflytek.aiot.client.model.device;

import android.text.TextUtils;

/**
 * Identity of one device: product key and device ID, plus a client ID derived from them.
 */
public class XIotDevice {

    private String mProductKey;     // product key

    private String mClientID;       // client id

    private String mDeviceID;       // device id

    /**
     * constructor
     * @param productKey current product key
     * @param deviceID current device id
     */
    public XIotDevice(String productKey, String deviceID){
        this.mProductKey = productKey;
        this.mDeviceID = deviceID;
        // Default client ID joins the two with a dot, e.g. product key "pk" and device ID "d1"
        // give "pk.d1". A null part appears as "null".
        this.mClientID = this.mProductKey + "." + this.mDeviceID;
    }

    /**
     *
     * @return get product key
     */
    public String getProductKey() {
        return mProductKey;
    }

    /**
     *
     * @return get device id
     */
    public String getDeviceID() {
        return mDeviceID;
    }

    /**
     *
     * @return get client id
     */
    public String getClientID() {
        return mClientID;
    }

    /**
     * set client id
     * @param clientID client id
     */
    public XIotDevice setClientID(String clientID) {
        // Replaces the derived ID; product key and device ID stay unchanged. Returns this for
        // chaining.
        mClientID = clientID;
        return this;
    }

    /**
     * check the validity of the parameters
     * @return true: invalid; false: valid
     */
    public boolean isNullOrEmpty(){
        // Checks only product key and device ID; the client ID is not inspected. True means the
        // device is unusable.
        return TextUtils.isEmpty(mProductKey) || TextUtils.isEmpty(mDeviceID);
    }

    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("XIot Device:").append("");
        builder.append("product key is ").append(this.mProductKey).append(", ");
        builder.append("client id is ").append(this.mClientID).append(", ");
        builder.append("device id is ").append(this.mDeviceID);
        return builder.toString();
    }
}
