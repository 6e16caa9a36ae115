/*
 * Holds two int counts, master and total, each read by its own getter; because they are primitive,
 * they read 0 rather than null when unset.
 */
package com.iflytek.morfeicommon.response.device;

/**
 * Device counts of the account.
 */
public class DeviceStatisticsInfo {
    private int master;
    private int total;

    public DeviceStatisticsInfo() {
    }

    public int getMaster() {
        return master;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "DeviceStatisticsInfo{" +
                "master=" + master +
                ", total=" + total +
                '}';
    }
}
