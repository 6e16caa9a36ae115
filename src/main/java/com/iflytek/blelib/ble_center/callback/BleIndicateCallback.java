/*
 * Abstract listener for switching indications on for one characteristic: a single success or
 * failure result, then each indication payload.
 */
package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.exception.BleException;

public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    /**
     * An indication arrived on the characteristic.
     */
    public abstract void onCharacteristicChanged(byte[] data);
}
