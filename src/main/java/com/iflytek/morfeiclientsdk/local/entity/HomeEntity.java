/*
 * Room table row that backs up one home and is keyed by the home_id column. homeId and homeName
 * map to snake_case columns, while uid, image and icon keep their field names as column names, and
 * toString prints every field.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

/**
 * @description  备份home信息
 */
@Entity(primaryKeys = "home_id")
public class HomeEntity {
    /* 用户id */
    public String uid;
    /* homeId */
    @ColumnInfo(name = "home_id")
    public String homeId;
    /* 家庭名称 */
    @ColumnInfo(name = "home_name")
    public String homeName;
    /* 家庭形象 */
    public String image;
    /* 家庭图标 */
    public String icon;

    @Override
    public String toString() {
        return "Home{" +
                "uid='" + uid + '\'' +
                ", homeId='" + homeId + '\'' +
                ", homeName='" + homeName + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
