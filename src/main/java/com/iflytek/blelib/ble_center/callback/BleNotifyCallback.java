/*
 * Abstract listener for switching notifications on for one characteristic: a single success or
 * failure result, then each notification payload.
 */
package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /**
     * A notification arrived on the characteristic.
     */
    public abstract void onCharacteristicChanged(byte[] data);
}
