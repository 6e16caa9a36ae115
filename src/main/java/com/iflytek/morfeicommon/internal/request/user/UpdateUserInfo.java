/*
 * Holds a new nickname and avatar together; the two-argument constructor sets both at once, the
 * no-argument one leaves both null, and no setters exist to change them later.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a user info update.
 */
public class UpdateUserInfo {
    private String nickname;
    private String avatar;

    public UpdateUserInfo() {
    }

    public UpdateUserInfo(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "UpdateUserInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
