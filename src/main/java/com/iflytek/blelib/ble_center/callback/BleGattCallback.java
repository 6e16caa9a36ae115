package com.iflytek.blelib.ble_center.callback;

import android.bluetooth.BluetoothGatt;

import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.ble_center.exception.BleException;

/**
 * Connection events of one device, delivered on the main thread.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /**
     * Every attempt (the first one and the reconnects) failed.
     */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /**
     * Connected and services discovered.
     */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * @param isActiveDisConnected true if the disconnect was asked for by this side
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
