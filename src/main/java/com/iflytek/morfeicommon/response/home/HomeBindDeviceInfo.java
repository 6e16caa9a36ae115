/*
 * Describes a master device in a home by its did and options, with the devices under it held as an
 * array of DeviceDetailAndStateInfo. It reuses that class's Option type for the name and image.
 */
package com.iflytek.morfeicommon.response.home;

import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;

import java.util.Arrays;

/**
 * Master device bound in a home, with the sub devices of a gateway.
 */
public class HomeBindDeviceInfo {
    private String did;
    private DeviceDetailAndStateInfo.Option options;
    /**
     * May be null; toString then shows sub_devices=null.
     */
    private DeviceDetailAndStateInfo[] sub_devices;

    public HomeBindDeviceInfo() {
    }

    public String getDid() {
        return did;
    }

    public DeviceDetailAndStateInfo.Option getOptions() {
        return options;
    }

    public DeviceDetailAndStateInfo[] getSub_devices() {
        return sub_devices;
    }

    @Override
    public String toString() {
        return "HomeBindDeviceInfo{" +
                "did='" + did + '\'' +
                ", options=" + options +
                ", sub_devices=" + Arrays.toString(sub_devices) +
                '}';
    }
}
