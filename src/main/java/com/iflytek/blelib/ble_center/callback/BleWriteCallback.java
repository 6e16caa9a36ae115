package com.iflytek.blelib.ble_center.callback;

import com.iflytek.blelib.ble_center.exception.BleException;

public abstract class BleWriteCallback {

    /**
     * One packet was written.
     *
     * @param current   number of the packet, from 1
     * @param total     number of packets of this write
     * @param justWrite the bytes of this packet
     */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /**
     * The write stopped; packets after the failed one are not sent.
     */
    public abstract void onWriteFailure(BleException exception);
}
