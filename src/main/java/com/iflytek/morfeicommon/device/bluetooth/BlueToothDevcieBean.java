package com.iflytek.morfeicommon.device.bluetooth;

/**
 * A classic Bluetooth device found by a scan: name, MAC address and bond state.
 */
public class BlueToothDevcieBean {
    private String name;
    private String address;
    private int bondState;

    public BlueToothDevcieBean(String name, String address, int bondState) {
        this.name = name;
        this.address = address;
        this.bondState = bondState;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getBondState() {
        return bondState;
    }
}
