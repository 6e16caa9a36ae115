/*
 * Room table row holding one device keyed by did. It stores the device type id and the whole
 * device serialized as a JSON string, and toString prints all three fields.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.Entity;

@Entity(primaryKeys = "did")
public class DeviceEntity {
    /* 设备id */
    public String did;
    /* 设备类型id */
    public String deviceType;
    /* json格式device */
    public String jsonDeviceString;

    @Override
    public String toString() {
        return "Device{" +
                "did='" + did + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", jsonDeviceString='" + jsonDeviceString + '\'' +
                '}';
    }
}
