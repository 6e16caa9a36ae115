package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.data.BleDevice;

import java.util.List;

/**
 * Progress of one scan, delivered on the main thread.
 */
public abstract class BleScanCallback {

    /**
     * @param success false if the scan could not start (adapter off, a scan already running)
     */
    public abstract void onScanStarted(boolean success);

    /**
     * A device matching the scan rule was seen for the first time in this scan.
     */
    public abstract void onScanning(BleDevice bleDevice);

    /**
     * The scan ended (timeout, cancel or failure) with all matching devices seen.
     */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
