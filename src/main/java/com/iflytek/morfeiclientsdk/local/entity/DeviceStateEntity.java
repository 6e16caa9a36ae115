/*
 * Room table row holding one attribute value of one device, together with the owning uid; toString
 * prints all four fields.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.Entity;

/**
 * The composite key makes a device hold at most one value per attribute; uid is not part of the
 * key.
 */
@Entity(primaryKeys = {"did", "attribute"})
public class DeviceStateEntity {
    /* 用户id */
    public String uid;
    /* 设备id */
    public String did;
    /* attributeKey */
    public String attribute;
    /* 属性值 */
    public String value;

    @Override
    public String toString() {
        return "DeviceStateInfo{" +
                "uid='" + uid + '\'' +
                ", did='" + did + '\'' +
                ", attribute='" + attribute + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
