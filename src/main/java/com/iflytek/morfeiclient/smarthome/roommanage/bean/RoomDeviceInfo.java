package com.iflytek.morfeiclient.smarthome.roommanage.bean;

import java.io.Serializable;

/**
 * One device as the smart-home screens show it: its ids, name, icon, type, control page URL and
 * room, plus the selection, status ("ON"/"OFF") and delay (seconds) the scene editors set on it.
 * Serializable, so it travels in Intent extras, alone or inside an ArrayList.
 */
public class RoomDeviceInfo implements Serializable {
    private String did;
    private String name;
    private String icon;
    private String type;
    private String url;
    private String room_id;
    private String room_name;
    private boolean ischecked;
    private String status;
    private int delay;
    private boolean is_direct;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * True for a device bound directly to the account, which the user may delete.
     */
    public boolean getIs_direct() {
        return is_direct;
    }

    public void setIs_direct(boolean is_direct) {
        this.is_direct = is_direct;
    }
}
