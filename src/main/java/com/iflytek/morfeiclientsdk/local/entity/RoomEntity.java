/*
 * Room table row backing up one room, keyed by room_id. It records the home it belongs to in the
 * home_id column and the full room as JSON text, and toString prints all four fields.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

/**
 * @description  备份room信息
 */
@Entity(primaryKeys = "room_id")
public class RoomEntity{
    /* 用户id */
    public String uid;
    /* roomId */
    @ColumnInfo(name = "room_id")
    public String roomId;
    /* homeId */
    @ColumnInfo(name = "home_id")
    public String homeId;
    /* json格式room信息 */
    public String jsonRoom;

    @Override
    public String toString() {
        return "Room{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", homeId='" + homeId + '\'' +
                ", jsonRoom='" + jsonRoom + '\'' +
                '}';
    }
}
