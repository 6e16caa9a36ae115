/*
 * Describes a room by its id, name and home_id, plus an array of devices. It can be built from a
 * name plus device ids, which wraps each id in a DeviceDetailAndStateInfo holding only the did. It
 * can also be filled field by field through its setters.
 */
package com.iflytek.morfeicommon.response.home;

import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;

import java.util.Arrays;

/**
 * Room of a home with its devices.
 */
public class RoomAndDeviceInfo {
    private String id;
    private String name;
    private String home_id;
    private DeviceDetailAndStateInfo[] devices;

    public RoomAndDeviceInfo() {
    }

    /**
     * A room holding the devices with the given ids; no ids leave devices null.
     */
    public RoomAndDeviceInfo(String name, String[] deviceIds) {
        this.name = name;
        // An empty array is treated the same as null, so devices stays null rather than becoming a
        // zero-length array.
        if (deviceIds != null && deviceIds.length > 0) {
            devices = new DeviceDetailAndStateInfo[deviceIds.length];
            for (int i = 0; i < deviceIds.length; i++) {
                // Keeps the order of deviceIds; a null id gives a device whose did is null.
                devices[i] = new DeviceDetailAndStateInfo(deviceIds[i]);
            }
        }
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

    /**
     * home_id has a setter but no getter.
     */
    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public DeviceDetailAndStateInfo[] getDevices() {
        return devices;
    }

    public void setDevices(DeviceDetailAndStateInfo[] devices) {
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "RoomAndDeviceInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", home_id='" + home_id + '\'' +
                ", devices=" + Arrays.toString(devices) +
                '}';
    }
}
