package com.iflytek.morfeicommon.device.bluetooth;

/**
 * Bluetooth error with a BlueToothConstant error code.
 */
public class BlueToothException extends Exception {
    private final int code;

    public BlueToothException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
