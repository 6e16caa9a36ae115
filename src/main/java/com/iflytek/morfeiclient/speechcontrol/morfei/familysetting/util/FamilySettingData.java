/*
 * Holds a list of home names and two String-to-String maps, and makes them Parcelable so they can
 * travel in an Intent or Bundle. writeToParcel writes the list first. It then writes each map as
 * an entry count followed by alternating key and value strings. The Parcel constructor reads the
 * values back in that same order, and CREATOR exposes that constructor to Android. The setters
 * store the objects they are given, so the caller and this object share them.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilySettingData implements Parcelable {
    public List<String> getmHomeNameList() {
        return mHomeNameList;
    }

    public void setmHomeNameList(List<String> mHomeNameList) {
        this.mHomeNameList = mHomeNameList;
    }

    public Map<String, String> getmMapNameId() {
        return mMapNameId;
    }

    public void setmMapNameId(Map<String, String> mMapNameId) {
        this.mMapNameId = mMapNameId;
    }

    public Map<String, String> getmMapNameImg() {
        return mMapNameImg;
    }

    public void setmMapNameImg(Map<String, String> mMapNameImg) {
        this.mMapNameImg = mMapNameImg;
    }

    private List<String> mHomeNameList;
    private Map<String, String> mMapNameId;
    private Map<String, String> mMapNameImg;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both maps must be set before writing, because size() and entrySet() are called on them
     * directly. Example: a map with "a"→"1" and "b"→"2" is written as 2, then "a", "1", "b", "2",
     * in entrySet order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createStringArrayList turns back into null on
        // the reading side.
        dest.writeStringList(this.mHomeNameList);
        dest.writeInt(this.mMapNameId.size());
        for (Map.Entry<String, String> entry : mMapNameId.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeInt(this.mMapNameImg.size());
        for (Map.Entry<String, String> entry : mMapNameImg.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Leaves every field null, so both maps must be set before the object is parceled.
     */
    public FamilySettingData() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Swapping either side's order misreads every
     * value that follows.
     */
    protected FamilySettingData(Parcel in) {
        this.mHomeNameList = in.createStringArrayList();

        int mMapNameIdSize = in.readInt();
        // Sized to the entry count read just before it.
        mMapNameId = new HashMap<String, String>(mMapNameIdSize);
        for (int i = 0; i < mMapNameIdSize; i++){
            String key = in.readString();
            String value = in.readString();
            this.mMapNameId.put(key, value);
        }

        int mMapNameImgSize = in.readInt();
        mMapNameImg = new HashMap<String, String>(mMapNameImgSize);
        for (int i = 0; i < mMapNameImgSize; i++){
            String key = in.readString();
            String value = in.readString();
            this.mMapNameImg.put(key, value);
        }
    }

    public static final Parcelable.Creator<FamilySettingData> CREATOR = new Parcelable.Creator<FamilySettingData>() {
        @Override
        public FamilySettingData createFromParcel(Parcel source) {
            return new FamilySettingData(source);
        }

        @Override
        public FamilySettingData[] newArray(int size) {
            return new FamilySettingData[size];
        }
    };
}
