package com.iflytek.morfeicommon.device.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Pairing helpers that call BluetoothDevice methods by reflection.
 */
public class ClsUtils {

    /**
     * Sets the PIN used to answer a pairing request.
     */
    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String pin) throws Exception {
        Method setPinMethod = btClass.getMethod("setPin", byte[].class);
        Object result = setPinMethod.invoke(btDevice, new Object[]{pin.getBytes("UTF-8")});
        return Boolean.TRUE.equals(result);
    }

    /**
     * Starts bonding with the device.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        Object result = createBondMethod.invoke(btDevice);
        return Boolean.TRUE.equals(result);
    }

    /**
     * Confirms (or rejects) the passkey of a pairing request.
     */
    public static boolean setPairingConfirmation(Class<?> btClass, BluetoothDevice btDevice, boolean isConfirm)
            throws Exception {
        Method confirmMethod = btClass.getMethod("setPairingConfirmation", boolean.class);
        Object result = confirmMethod.invoke(btDevice, isConfirm);
        return Boolean.TRUE.equals(result);
    }
}
