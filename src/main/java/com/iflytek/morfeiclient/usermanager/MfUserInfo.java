/*
 * Plain holder for five user strings that can travel in an Intent or Bundle as a Parcelable:
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.iflytek.morfeiclient.usermanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user as the screens pass it on (the app's copy of the SDK's UserInfo).
 */
public class MfUserInfo implements Parcelable {
    /**
     * Any of these may be null; writeString and readString carry null through.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String phone;
    private String username;

    public MfUserInfo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.username);
    }

    /**
     * Reading out of order shifts values between fields; for example, swapping the avatar and
     * phone reads would put the phone number in avatar.
     */
    protected MfUserInfo(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.username = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * that name.
     */
    public static final Creator<MfUserInfo> CREATOR = new Creator<MfUserInfo>() {
        @Override
        public MfUserInfo createFromParcel(Parcel source) {
            return new MfUserInfo(source);
        }

        @Override
        public MfUserInfo[] newArray(int size) {
            return new MfUserInfo[size];
        }
    };
}
