package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One row per user, keyed by uid. toString prints all five fields, including the private phone,
 * username, nickname and avatar.
 */
@Entity
public class UserEntity {
    /** 用户id */
    @PrimaryKey
    public String uid;

    private String phone;

    private String username;

    private String nickname;

    private String avatar;

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
