/*
 * Room table row storing one flattened result of joining a home with its rooms and devices. The
 * key spans home_id, room_id and device_id together, so one device can appear once for each home
 * and room pair. The room, device and home are each kept as JSON text beside their plain ids. did
 * and deviceType are separate columns next to device_id, and this class sets no link between them.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

/**
 * @description  home -- device 数据信息联合查询后存储表
 */
@Entity(primaryKeys = {"home_id", "room_id", "device_id"})
public class JoinHomeDeviceEntity {

    /* 用户id */
    public String uid;
    /* homeId */
    @ColumnInfo(name = "home_id")
    public String homeId;
    /* 家庭名称 */
    @ColumnInfo(name = "home_name")
    public String homeName;
    /* roomId */
    @ColumnInfo(name = "room_id")
    public String roomId;
    /** deviceId */
    @ColumnInfo(name = "device_id")
    public String deviceId;
    /* json格式room信息 */
    public String jsonRoom;
    /* json格式device信息 */
    public String jsonDevice;
    /* json格式home信息 */
    public String jsonHome;
    /* 家庭形象 */
    public String image;
    /* 家庭图标 */
    public String icon;
    /* 设备id */
    public String did;
    /* 设备类型id */
    public String deviceType;

    @Override
    public String toString() {
        // Prints all twelve fields, including three JSON strings, so the output can be long.
        return "JoinHomeDeviceInfo{" +
                "uid='" + uid + '\'' +
                ", homeId='" + homeId + '\'' +
                ", homeName='" + homeName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", jsonRoom='" + jsonRoom + '\'' +
                ", jsonDevice='" + jsonDevice + '\'' +
                ", jsonHome='" + jsonHome + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", did='" + did + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
