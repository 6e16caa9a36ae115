package com.iflytek.morfeiclient.smarthome.tv.bean;

/**
 * A TV found by a speaker's discovery: its device name and product key, and whether it is the
 * one selected in the list.
 */
public class Baofeng {
    private String deviceName;
    private String productKey;
    private boolean check;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
