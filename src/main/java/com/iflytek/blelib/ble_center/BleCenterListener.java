/*
 * Callback base for BLE central events: scanning, connection, MTU change, write, read, notify and
 * indicate results. Every method has an empty body, so a subclass overrides only the events it
 * needs and ignores the rest.
 */
package com.iflytek.blelib.ble_center;

import android.bluetooth.BluetoothGatt;

import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.ble_center.exception.BleException;

import java.util.List;

public abstract class BleCenterListener {
    public void onDisConnected(BleDevice device){
    }

    public void onScanning(BleDevice device) {
    }

    public void onScanFinish(List<BleDevice> scanResultList) {
    }

    public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
    }

    /**
     * Connect, write, read and onNotifyFail failures report a state code with a description. MTU,
     * notify and indicate failures instead pass a BleException.
     */
    public void onConnectFail(int state_code, String desc) {
    }

    public void onSetMTUFailure(BleException exception) {
    }

    public void onMtuChanged(int mtu) {
    }

    public void onWriteSuccess() {
    }

    public void onWriteFailure(int state_code, String desc) {
    }

    /**
     * This callback delivers notified data as a String, while the characteristic-changed callbacks
     * deliver raw bytes.
     */
    public void onNotifyData(String data) {
    }

    public void onNotifyFail(int stateCode, String desc) {
    }

    public void onReadSuccess(String data) {
    }

    public void onReadFailure(int state_code, String desc) {
    }

    public void onNotifySuccess() {
    }

    public void onNotifyFailure(BleException exception) {
    }

    public void onNotifyCharacteristicChanged(byte[] data) {
    }

    public void onIndicateSuccess() {
    }

    public void onIndicateFailure(BleException exception) {
    }

    public void onIndicateCharacteristicChanged(byte[] data) {
    }
}
