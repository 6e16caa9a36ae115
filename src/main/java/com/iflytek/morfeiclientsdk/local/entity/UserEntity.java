/*
 * Room table row for one user, keyed by uid. uid is a public field, while phone, username,
 * nickname and avatar are private and reached through getters and setters; toString prints all
 * five.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class UserEntity {
    /** 用户id */
    @PrimaryKey
    public String uid;

    /**
     * Room maps a private field only through a matching getter and setter, so renaming one of
     * these accessors without the other breaks the column mapping.
     */
    private String phone;

    private String username;

    private String nickname;

    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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
