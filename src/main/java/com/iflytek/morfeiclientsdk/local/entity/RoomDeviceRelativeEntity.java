/*
 * Room link table tying one device to one room, one row per room_id and device_id pair, tagged
 * with the owning uid; toString prints the three fields.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

@Entity(primaryKeys = {"room_id", "device_id"})
public class RoomDeviceRelativeEntity {
    /* 用户id */
    public String uid;
    /* roomId */
    @ColumnInfo(name = "room_id")
    public String roomId;
    /* deviceId */
    @ColumnInfo(name = "device_id")
    public String deviceId;

    @Override
    public String toString() {
        return "RoomDeviceRelative{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
