package com.iflytek.blelib.ble_peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Events of the peripheral side (GATT server and advertiser) reported by BlePerpheralManager.
 */
public interface BlePeripheralListener {

    void onConnectionStateChange(BluetoothDevice device, int status, int newState);

    /**
     * A central read the read characteristic; the listener answers it.
     */
    void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                     BluetoothGattCharacteristic characteristic);

    /**
     * A framed write from a central was reassembled completely.
     */
    void onWriteData(BluetoothDevice device, String data);

    void startBroadcastSuccess();

    void startBroadcastFail(int errorCode);
}
