/*
 * Abstract listener for one MTU request: the failure, or the MTU granted.
 */
package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.exception.BleException;

public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
