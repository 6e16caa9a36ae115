/*
 * Carries upgrade details from UpgradePresenter to UpgradeActivity as a Parcelable Intent extra.
 * Setters return this so that calls can be chained. The Parcel constructor rebuilds the object by
 * reading the fields in the same order writeToParcel wrote them.
 */
package com.iflytek.morfeiclient.usermanager.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于升级对话框传递参数的类
 *
 */
public class UpgradeInfo implements Parcelable{

    private int upgradeType;
    private String upgradeTitle;
    private String upgradeFeature;

    private String apkUrl;
    private String apkMD5;
    private long apkSize;

    /**
     * Only type and URL are set here; title, feature and MD5 stay null and size stays 0 until
     * their setters are called.
     */
    public UpgradeInfo(int upgradeType, String apkUrl) {
        setUpgradeType(upgradeType).setApkUrl(apkUrl);
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public UpgradeInfo setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
        return this;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public UpgradeInfo setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
        return this;
    }

    public String getUpgradeFeature() {
        return upgradeFeature;
    }

    public UpgradeInfo setUpgradeFeature(String upgradeFeature) {
        this.upgradeFeature = upgradeFeature;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public UpgradeInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public UpgradeInfo setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
        return this;
    }

    public long getApkSize() {
        return apkSize;
    }

    public UpgradeInfo setApkSize(long apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /**
     * The reads must match writeToParcel field for field: an int, four strings, then a long.
     * Swapping two string reads would, for example, put the URL into apkMD5.
     */
    protected UpgradeInfo(Parcel in) {
        upgradeType = in.readInt();
        // readString restores the null that writeString wrote, so an unset title or feature stays
        // null on the receiving side and UpgradeActivity falls back to its defaults.
        upgradeTitle = in.readString();
        upgradeFeature = in.readString();
        apkUrl = in.readString();
        apkMD5 = in.readString();
        apkSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(upgradeType);
        dest.writeString(upgradeTitle);
        dest.writeString(upgradeFeature);
        dest.writeString(apkUrl);
        dest.writeString(apkMD5);
        dest.writeLong(apkSize);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcelable mechanism looks up CREATOR by name when getParcelableExtra rebuilds the
     * object.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };

    @Override
    public String toString() {
        // Used in UpgradeActivity's launch log; after the header, all six fields follow on one
        // line separated by spaces.
        StringBuilder sb = new StringBuilder("UpgradeInfo:\n");
        sb.append("     upgradeType:").append(upgradeType);
        sb.append("     upgradeTitle:").append(upgradeTitle);
        sb.append("     upgradeFeature:").append(upgradeFeature);
        sb.append("     apkUrl:").append(apkUrl);
        sb.append("     apkMD5:").append(apkMD5);
        sb.append("     apkSize:").append(apkSize);
        return sb.toString();
    }
}
