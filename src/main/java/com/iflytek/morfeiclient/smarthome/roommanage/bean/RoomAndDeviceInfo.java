package com.iflytek.morfeiclient.smarthome.roommanage.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A room with the devices shown in it. The device list starts empty, so a room whose devices
 * were never set still reports an empty list, never null.
 */
public class RoomAndDeviceInfo implements Serializable {
    private String id;
    private String name;
    private ArrayList<RoomDeviceInfo> data = new ArrayList<>();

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

    public ArrayList<RoomDeviceInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RoomDeviceInfo> data) {
        this.data = data;
    }
}
