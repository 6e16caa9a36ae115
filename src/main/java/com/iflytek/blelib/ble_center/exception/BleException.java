package com.iflytek.blelib.ble_center.exception;

/**
 * Why a BLE operation failed: a code and a readable description.
 */
public class BleException {

    /** The operation got no answer in time. */
    public static final int ERROR_CODE_TIMEOUT = 100;
    /** The GATT layer answered with a failure status. */
    public static final int ERROR_CODE_GATT = 101;
    /** Any other failure (adapter off, not connected, characteristic missing, ...). */
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static BleException timeout(String what) {
        return new BleException(ERROR_CODE_TIMEOUT, what + " timeout");
    }

    public static BleException gatt(String what, int gattStatus) {
        return new BleException(ERROR_CODE_GATT, what + " failed, gatt status: " + gattStatus);
    }

    public static BleException other(String description) {
        return new BleException(ERROR_CODE_OTHER, description);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
