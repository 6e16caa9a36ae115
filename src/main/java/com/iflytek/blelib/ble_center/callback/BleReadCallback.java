/*
 * Abstract listener for one characteristic read: the bytes read, or the failure.
 */
package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
