/*
 * Holds one row of the device list built by VcDataTreatUtil.dealDataWithoutState: room and device
 * identity, parsed network, bluetooth and voice state, and binding data. Besides plain getters and
 * setters, it implements Parcelable. writeToParcel writes the fields in one fixed order, which the
 * Parcel constructor reads back in the same order. It also implements Comparable, ordering rows by
 * bind time so that Collections.sort puts the oldest bindings first, with rows that lack a bind
 * time ahead of them.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.morfeiclient.util.ValueUtil;

import java.util.Date;
import java.util.List;

/**
 * 语音控制我的设备界面的列表数据
 */
public class VcEpRecyclerviewInfo implements Parcelable,Comparable<VcEpRecyclerviewInfo>{

    //房间ID
    private String roomId;
    //设备id
    private String did;
    //设备名称
    private String deviceName;
    //房间名称
    private String roomName;
    //拼接设备和房间名称
    private String roomDeviceName;
    //wifi名称
    private String wifiName;
    //wifi状态
    private int wifiState;
    //蓝牙音响名称
    private String bluetoothName;
    //蓝牙连接状态
    private String bluetoothState;
    //自己蓝牙开关状态
    private int blueToothSwitch;
    //自己蓝牙名称
    private String ownBlueToothName;
    //交互状态
    private String interactive;
    //夜间模式状态
    private String nightModeState;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //多久没人讲话了，语音交互状态时才有
    private int aiuiDuration;
    //音量
    private int volume;
    //设备序列号
    private String sn;
    //蓝牙MAC地址
    private String bluetoothMac;
    //wifi MAC地址
    private String wifiMac;
    //固件版本
    private String versionId;
    //绑定时间
    private String bindTime;
    //声纹
    private List<String> voicePrintNames;
    //用户id
    private List<String> uids;

    /**
     * Id of the room the device was listed under in the home data.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDeviceName() {
        return roomDeviceName;
    }

    /**
     * dealDataWithoutState sets this to room name plus 的 plus device name; setRoomName and
     * setDeviceName do not update it, so a change to either needs this set again.
     */
    public void setRoomDeviceName(String roomDeviceName) {
        this.roomDeviceName = roomDeviceName;
    }

    public String getWifiName() {
        return wifiName;
    }

    /**
     * Filled only when the reported connectivity is 1; otherwise it stays null.
     */
    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getWifiState() {
        return wifiState;
    }

    /**
     * Raw connectivity value from the reported state, 0 when absent.
     */
    public void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothState() {
        return bluetoothState;
    }

    /**
     * Set to connected only when a connected bluetooth peer with a name was reported; otherwise it
     * stays null.
     */
    public void setBluetoothState(String bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    public int getBlueToothSwitch() {
        return blueToothSwitch;
    }

    /**
     * Raw bluetoothSwitch value from the reported state, 0 when absent.
     */
    public void setBlueToothSwitch(int blueToothSwitch) {
        this.blueToothSwitch = blueToothSwitch;
    }

    public String getOwnBlueToothName() {
        return ownBlueToothName;
    }

    public void setOwnBlueToothName(String ownBlueToothName) {
        this.ownBlueToothName = ownBlueToothName;
    }

    public String getInteractive() {
        return interactive;
    }

    public void setInteractive(String interactive) {
        this.interactive = interactive;
    }

    public String getNightModeState() {
        return nightModeState;
    }

    public void setNightModeState(String nightModeState) {
        this.nightModeState = nightModeState;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAiuiDuration() {
        return aiuiDuration;
    }

    /**
     * Set only in aiui interactive mode and only with a value above 0, so 0 means no duration was
     * reported.
     */
    public void setAiuiDuration(int aiuiDuration) {
        this.aiuiDuration = aiuiDuration;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * 0 when the reported state has no volume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getBindTime() {
        return bindTime;
    }

    /**
     * This string is what compareTo parses; a null or empty value sorts the row ahead of every row
     * that has one.
     */
    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public List<String> getVoicePrintNames() {
        return voicePrintNames;
    }

    public void setVoicePrintNames(List<String> voicePrintNames) {
        this.voicePrintNames = voicePrintNames;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    @Override
    public String toString() {
        // Covers every field including both lists; null fields appear as the text null.
        return "VcEpRecyclerviewInfo{" +
                "roomId='" + roomId + '\'' +
                ", did='" + did + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomDeviceName='" + roomDeviceName + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", wifiState=" + wifiState +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", bluetoothState='" + bluetoothState + '\'' +
                ", blueToothSwitch=" + blueToothSwitch +
                ", ownBlueToothName='" + ownBlueToothName + '\'' +
                ", interactive='" + interactive + '\'' +
                ", nightModeState='" + nightModeState + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", aiuiDuration=" + aiuiDuration +
                ", volume=" + volume +
                ", sn='" + sn + '\'' +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", versionId='" + versionId + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", voicePrintNames=" + voicePrintNames +
                ", uids=" + uids +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; all fields are strings, ints or string
        // lists.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: each value must be read back
        // at the same position and with the same type, so a new field has to be added at the same
        // spot in both.
        dest.writeString(this.roomId);
        dest.writeString(this.did);
        dest.writeString(this.deviceName);
        dest.writeString(this.roomName);
        dest.writeString(this.roomDeviceName);
        dest.writeString(this.wifiName);
        dest.writeInt(this.wifiState);
        dest.writeString(this.bluetoothName);
        dest.writeString(this.bluetoothState);
        dest.writeInt(this.blueToothSwitch);
        dest.writeString(this.ownBlueToothName);
        dest.writeString(this.interactive);
        dest.writeString(this.nightModeState);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.aiuiDuration);
        dest.writeInt(this.volume);
        dest.writeString(this.sn);
        dest.writeString(this.bluetoothMac);
        dest.writeString(this.wifiMac);
        dest.writeString(this.versionId);
        dest.writeString(this.bindTime);
        dest.writeStringList(this.voicePrintNames);
        dest.writeStringList(this.uids);
    }

    /**
     * Used by dealDataWithoutState; every string and list starts null and every int starts at 0
     * until a setter runs.
     */
    public VcEpRecyclerviewInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading wifiState before wifiName, for
     * example, would shift every later value.
     */
    protected VcEpRecyclerviewInfo(Parcel in) {
        this.roomId = in.readString();
        this.did = in.readString();
        this.deviceName = in.readString();
        this.roomName = in.readString();
        this.roomDeviceName = in.readString();
        this.wifiName = in.readString();
        this.wifiState = in.readInt();
        this.bluetoothName = in.readString();
        this.bluetoothState = in.readString();
        this.blueToothSwitch = in.readInt();
        this.ownBlueToothName = in.readString();
        this.interactive = in.readString();
        this.nightModeState = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.aiuiDuration = in.readInt();
        this.volume = in.readInt();
        this.sn = in.readString();
        this.bluetoothMac = in.readString();
        this.wifiMac = in.readString();
        this.versionId = in.readString();
        this.bindTime = in.readString();
        // createStringArrayList builds a new list on each read, so the rebuilt object does not
        // share lists with the one that was written.
        this.voicePrintNames = in.createStringArrayList();
        this.uids = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<VcEpRecyclerviewInfo> CREATOR = new Parcelable.Creator<VcEpRecyclerviewInfo>() {
        @Override
        public VcEpRecyclerviewInfo createFromParcel(Parcel source) {
            return new VcEpRecyclerviewInfo(source);
        }

        @Override
        public VcEpRecyclerviewInfo[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new VcEpRecyclerviewInfo[size];
        }
    };

    /**
     * 按绑定时间排序
     */
    @Override
    public int compareTo(@NonNull VcEpRecyclerviewInfo vcEpRecyclerviewInfo) {
        // Dates are compared only when both bind times are non-empty. Then a later time returns 1,
        // an earlier one −1 and an equal one 0. An empty bind time sorts before a non-empty one,
        // and two empty bind times compare as 0.
        if(!TextUtils.isEmpty(getBindTime()) && !TextUtils.isEmpty(vcEpRecyclerviewInfo.getBindTime())){
            // Both strings go through ValueUtil.convdate, and the resulting dates are compared.
            Date date1 = ValueUtil.convdate(getBindTime());
            Date date2 = ValueUtil.convdate(vcEpRecyclerviewInfo.getBindTime());
            // Any positive or negative result is reduced to 1 or −1.
            int compare = date1.compareTo(date2);
            if (compare > 0) {
                return 1;
            } else if (compare < 0) {
                return -1;
            } else {
                return 0;
            }
        }else if(!TextUtils.isEmpty(getBindTime())){
            // For example, row X with a bind time compared with row Y without one returns 1, so
            // Collections.sort puts X after Y.
            return 1;
        }else{
            // Example: rows with times T2, none and T1, where T1 is earlier, sort to none, T1, T2.
            return TextUtils.isEmpty(vcEpRecyclerviewInfo.getBindTime()) ? 0 : -1;
        }

    }
}
