package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One family (id, name, background image). The entry that opens the family settings also
 * carries the ids, names and images of all families as parallel lists.
 */
public class FamilyDataUtil implements Parcelable {
    private String id;
    private String name;
    private String image;
    private List<String> familyIds;
    private List<String> familyNames;
    private List<String> familyImages;

    public FamilyDataUtil() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getFamilyIds() {
        return familyIds;
    }

    public void setFamilyIds(List<String> familyIds) {
        this.familyIds = familyIds;
    }

    public List<String> getFamilyNames() {
        return familyNames;
    }

    public void setFamilyNames(List<String> familyNames) {
        this.familyNames = familyNames;
    }

    public List<String> getFamilyImages() {
        return familyImages;
    }

    public void setFamilyImages(List<String> familyImages) {
        this.familyImages = familyImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order. A null list stays null;
     * any other list comes back as a changeable ArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeStringList(this.familyIds);
        dest.writeStringList(this.familyNames);
        dest.writeStringList(this.familyImages);
    }

    protected FamilyDataUtil(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.familyIds = in.createStringArrayList();
        this.familyNames = in.createStringArrayList();
        this.familyImages = in.createStringArrayList();
    }

    public static final Creator<FamilyDataUtil> CREATOR = new Creator<FamilyDataUtil>() {
        @Override
        public FamilyDataUtil createFromParcel(Parcel source) {
            return new FamilyDataUtil(source);
        }

        @Override
        public FamilyDataUtil[] newArray(int size) {
            return new FamilyDataUtil[size];
        }
    };
}
