package com.iflytek.morfeiclient.smarthome.device.bean;

import java.io.Serializable;

/**
 * A device type or product item: name, icon URL and purchase URL. Serializable, so it travels as
 * the "device" extra and inside DeviceName.
 */
public class DeviceType implements Serializable {
    private String name;
    private String icon;
    private String buy_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Never null: an item without a purchase URL reports "".
     */
    public String getBuy_url() {
        return buy_url == null ? "" : buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }
}
