/*
 * Serializable holder that pairs a display name with a list of DeviceType entries. The device
 * adapters show the name as a heading and the list as nested rows; setters replace the fields
 * without copying.
 */
package com.iflytek.morfeiclient.smarthome.device.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceName implements Serializable {
    private String Name;
    private ArrayList<DeviceType> list;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public ArrayList<DeviceType> getList() {
        return list;
    }

    public void setList(ArrayList<DeviceType> list) {
        this.list = list;
    }
}
