/*
 * Room table row storing one flattened room-to-device join result, keyed by room_id and device_id,
 * so a device is stored once per room. homeId is a plain column outside the key. The room and the
 * device are kept as JSON text, with did and deviceType stored beside them.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

/**
 * @description   room -- device 数据信息联合查询后存储表
 */
@Entity(primaryKeys = {"room_id", "device_id"})
public class JoinRoomDeviceEntity {
    /* 用户id */
    public String uid;
    /* roomId */
    @ColumnInfo(name = "room_id")
    public String roomId;
    /* homeId */
    @ColumnInfo(name = "home_id")
    public String homeId;
    /* deviceId */
    @ColumnInfo(name = "device_id")
    public String deviceId;
    /* json格式room信息 */
    public String jsonRoom;
    /* json格式device信息 */
    public String jsonDevice;
    /* 设备id */
    public String did;
    /* 设备类型id */
    public String deviceType;

    @Override
    public String toString() {
        // Prints all eight fields, including both JSON strings.
        return "JoinRoomDeviceInfo{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", homeId='" + homeId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", jsonRoom='" + jsonRoom + '\'' +
                ", jsonDevice='" + jsonDevice + '\'' +
                ", did='" + did + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
