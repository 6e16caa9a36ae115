/*
 * Holds a user's uid, username, nickname, avatar and phone as strings with getters only. The
 * nickname and avatar carry the same names as the two fields an UpdateUserInfo body sends, and
 * toString prints all five quoted, with null for any that is unset.
 */
package com.iflytek.morfeicommon.response.user;

/**
 * User account.
 */
public class UserInfo {
    private String uid;
    private String username;
    private String nickname;
    private String avatar;
    private String phone;

    public UserInfo() {
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
